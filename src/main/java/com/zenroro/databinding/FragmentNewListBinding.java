/*
 * Binds a ListViewModel, a layout manager and an adapter to three views: a StatefulLayout, a
 * SwipeRefreshLayout and a RecyclerView named list. Setters set one dirty bit each and request a
 * rebind. executeBindings clears the bits under the lock and updates only the views whose inputs
 * changed. The ObservableBoolean viewModel.viewStyle.isRefreshing is registered during
 * executeBindings, not in a setter, because it is reached through the view model. Its changes come
 * back via onFieldChange and drive the refresh indicator. The inflate and bind methods check the
 * root tag before building an instance.
 */
package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gturedi.views.StatefulLayout;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.alviren.viewmodel.ListViewModel;
import com.zenroro.R;

public class FragmentNewListBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final StatefulLayout stateful;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private ListViewModel mViewModel;

    public FragmentNewListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used only for viewModel.viewStyle.isRefreshing.
        super(bindingComponent, root, 1);
        // 3 is the array size, matching slots 0 to 2 below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);
        this.stateful = (StatefulLayout) bindings[0];
        this.stateful.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to every mask in executeBindings (0x19, 0x18, 0x12 and 0x14), so
                // after invalidateAll all bindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 5, 1 and 16 go to their setters; any other id returns false, and a value of the wrong
     * type fails its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 5 : // layoutManager
                setLayoutManager((RecyclerView.LayoutManager) variable);
                break;
            case 1 : // adapter
                setAdapter((RecyclerView.Adapter) variable);
                break;
            case 16 : // viewModel
                setViewModel((ListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    /**
     * Sets only bit 0x8. Listening to isRefreshing is set up later, in executeBindings, once the
     * new viewStyle has been read.
     */
    public void setViewModel(@Nullable ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public ListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleIsRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (all properties) sets bit 0x1 and asks for a rebind; other ids return false.
     */
    private boolean onChangeViewModelViewStyleIsRefreshing(ObservableBoolean viewModelViewStyleIsRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared together under the lock, so changes made during
        // binding mark the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand<Integer> viewModelOnLoadMoreCommand = null;
        ListViewModel.ViewStyle viewModelViewStyle = null;
        boolean viewModelViewStyleIsRefreshingGet = false;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        ReplyCommand viewModelOnRefreshCommand = null;
        RecyclerView.Adapter adapter = mAdapter;
        ListViewModel viewModel = mViewModel;
        ObservableBoolean viewModelViewStyleIsRefreshing = null;

        // 0x19 covers an isRefreshing change, a new viewModel and invalidateAll, which are the
        // cases where the refreshing value must be read again.
        if (((dirtyFlags & 0x19L) != 0)) {


            // 0x18 leaves out bit 0x1, so a mere isRefreshing toggle does not re-read or rebind
            // the two commands.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
            }

                // A null viewModel or a null viewStyle leaves the observable null at each later
                // step.
                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.isRefreshing
                    viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing;
                }
                // Re-registers slot 0 on every pass through this block. A null value, or a new
                // ObservableBoolean, drops the listener on the old one, so its later changes are
                // ignored.
                updateRegistration(0, viewModelViewStyleIsRefreshing);


                // A missing observable leaves the value false, so the indicator is turned off.
                if (viewModelViewStyleIsRefreshing != null) {
                    // read viewModel.viewStyle.isRefreshing.get()
                    viewModelViewStyleIsRefreshingGet = viewModelViewStyleIsRefreshing.get();
                }
        }
        // 0x12 covers the layoutManager bit 0x2 and the invalidate bit.
        if ((dirtyFlags & 0x12L) != 0) {

            this.list.setLayoutManager(layoutManager);
        }
        // Both commands are handed over even when they are null, which happens when viewModel is
        // null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.onLoadMoreCommand(this.list, viewModelOnLoadMoreCommand);
            com.kelin.mvvmlight.bindingadapter.swiperefresh.ViewBindingAdapter.onRefreshCommand(this.swipeRefreshLayout, viewModelOnRefreshCommand);
        }
        // 0x14 covers the adapter bit 0x4 and the invalidate bit.
        if ((dirtyFlags & 0x14L) != 0) {

            com.alviren.viewmodel.ViewBindingAdapter.setAdapter(this.list, adapter);
        }
        // Example: isRefreshing.set(true) sets bit 0x1 through onFieldChange. Then 0x1 & 0x19 is
        // non-zero, so setRefreshing(true) runs, while 0x1 & 0x18 = 0 keeps the commands
        // untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.swipeRefreshLayout.setRefreshing(viewModelViewStyleIsRefreshingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.isRefreshing
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static FragmentNewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands fragment_new_list to DataBindingUtil along with the caller's parent and attach
        // choice.
        return (FragmentNewListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_new_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_new_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNewListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the fragment_new_list root with a RuntimeException naming
        // the tag found.
        if (!"layout/fragment_new_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewListBinding(bindingComponent, view);
    }
}
