package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviren.todo.model.Todo;
import com.alviren.todo.ui.ListMyFragment;
import com.zenroro.R;
import com.zenroro.base.utils.TimeUtil;

public class ItemTodoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the content_layout id to binding slot 6, so mapBindings can place that view although it
     * has no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle2;
    @Nullable
    private Todo.ResultBean mItem;
    @Nullable
    private ListMyFragment.AdapterPresenter mPresenter;
    @Nullable
    private TimeUtil mTimeUtil;
    /**
     * Routes clicks on the row root to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Pending-work bits: 0x1 means the item changed, 0x2 means the presenter changed and 0x8 means
     * a full refresh; executeBindings reads them and resets them to zero.
     */
    private long mDirtyFlags;

    public ItemTodoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set while the views are mapped; invalidateAll at the end replaces them
        // with 0x8.
        mDirtyFlags = -1L;
        // Fills 7 slots: slots 0 to 5 come from tagged views and slot 6 from the id lookup in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentLayout = (RelativeLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag only served to locate this view during mapping, so it is cleared; contentLayout
        // was found by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.tvArea = (TextView) bindings[5];
        this.tvArea.setTag(null);
        this.tvAuthor = (TextView) bindings[3];
        this.tvAuthor.setTag(null);
        this.tvCreateTime = (TextView) bindings[4];
        this.tvCreateTime.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTitle2 = (TextView) bindings[1];
        this.tvTitle2.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId when the row is clicked.
        mCallback4 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits; 0x8 lies inside the 0x9 mask,
            // so both the listener and the texts are redone.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setItem((Todo.ResultBean) variable);
                break;
            case 7:
                setPresenter((ListMyFragment.AdapterPresenter) variable);
                break;
            case 12:
                setTimeUtil((TimeUtil) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: the pending flags go from 0 to 0x1, so the next pass refills the texts (0x1 & 0x9
     * != 0) but does not reattach the listener (0x1 & 0x8 == 0).
     */
    public void setItem(@Nullable Todo.ResultBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Todo.ResultBean getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable ListMyFragment.AdapterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ListMyFragment.AdapterPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    public void setTimeUtil(@Nullable TimeUtil TimeUtil) {
        this.mTimeUtil = TimeUtil;
    }

    @Nullable
    public TimeUtil getTimeUtil() {
        return mTimeUtil;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during this pass sets a
        // fresh bit that the next pass picks up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCreatetime = null;
        String itemFromusername = null;
        String itemTime = null;
        String itemTitle = null;
        String itemTypename = null;
        Todo.ResultBean item = mItem;
        com.alviren.todo.ui.ListMyFragment.AdapterPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null item all five strings stay null, and the text views are given null text.
            if (item != null) {
                // read item.createtime
                itemCreatetime = item.getCreatetime();
                // read item.fromusername
                itemFromusername = item.getFromusername();
                // read item.time
                itemTime = item.getTime();
                // read item.title
                itemTitle = item.getTitle();
                // read item.typename
                itemTypename = item.getTypename();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvArea, itemTime);
            TextViewBindingAdapter.setText(this.tvAuthor, itemCreatetime);
            TextViewBindingAdapter.setText(this.tvCreateTime, itemFromusername);
            TextViewBindingAdapter.setText(this.tvTitle, itemTypename);
            TextViewBindingAdapter.setText(this.tvTitle2, itemTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The fields are read at click time, so the latest presenter and item are used; a null
        // item is passed as is.
        final com.alviren.todo.ui.ListMyFragment.AdapterPresenter presenter = mPresenter;
        // presenter != null
        final boolean presenterJavaLangObjectNull = (presenter) != (null);
        final com.alviren.todo.model.Todo.ResultBean item = mItem;

        // With no presenter the click is ignored.
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(item);
        }
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemTodoBinding) DataBindingUtil.<ItemTodoBinding>inflate(inflater, R.layout.item_todo, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the returned root is detached.
        return bind(inflater.inflate(R.layout.item_todo, null, false), component);
    }

    @NonNull
    public static ItemTodoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTodoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view inflated from item_todo carries this tag; any other view fails here instead
        // of failing later with a cast error.
        if (!"layout/item_todo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTodoBinding(component, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 matches the index read for contentLayout in the constructor.
        sViewsWithIds.put(R.id.content_layout, 6);
    }
}
