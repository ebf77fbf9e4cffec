/*
 * Binds one Surveillance.ResultBean to a list row. The item's photo goes to ivPhoto through
 * ViewBindingAdapter.loadImage2 and its name goes to the row's TextView. A click on the root
 * LinearLayout is passed to the presenter's onItemClick along with the current item. Setters
 * record changes as bits in mDirtyFlags and call requestRebind: 0x1 for the item, 0x2 for the
 * presenter and 0x8 for a full refresh. executeBindings later takes and clears those bits under
 * the object lock, then refreshes only the views the bits cover.
 */
package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alviren.surveillance.activity.ListMyFragment;
import com.alviren.surveillance.model.Surveillance;
import com.alviren.viewmodel.ViewBindingAdapter;
import com.zenroro.R;
import com.zenroro.base.utils.TimeUtil;

public class ItemJkmoduleBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here, so mapBindings finds views only through their binding tags and never by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private Surveillance.ResultBean mItem;
    @Nullable
    private ListMyFragment.AdapterPresenter mPresenter;
    @Nullable
    private TimeUtil mTimeUtil;
    // listeners
    @Nullable    private final android.view.View.OnClickListener mCallback;

    // System Fields
    private long mDirtyFlags = -1L;

    /**
     * Resolves the three tagged views from root, creates the click callback with source id 1 and
     * schedules a first full bind.
     */
    public ItemJkmoduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 tells the base class this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[1];
        // Each tag is cleared once its view is captured, because the tag served only to locate the
        // view.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback is assigned, so the first executeBindings sees the full-refresh bit
        // and attaches a non-null listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the -1 start value. 0x8 alone reaches every
                // branch of executeBindings, because both the 0x9 item mask and the 0x8 listener
                // check include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than the three handled returns false and leaves state unchanged. A value of the
     * wrong class fails at its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setItem((Surveillance.ResultBean) variable);
            }
            else if (7 == variableId) {
                setPresenter((ListMyFragment.AdapterPresenter) variable);
            }
            else if (12 == variableId) {
                setTimeUtil((TimeUtil) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable Surveillance.ResultBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The field is written before the bit is set, so the pass triggered by requestRebind
            // reads the new item. Example: if setItem runs before the first pass, the flags go
            // from 0x8 to 0x9, and that pass refreshes both item views and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public Surveillance.ResultBean getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable ListMyFragment.AdapterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view reads the presenter during binding. The click handler reads mPresenter only
            // when a click arrives, so a click uses whichever presenter is set at that moment.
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
     * Only stores the reference; no dirty bit is set, no change is notified and no rebind is
     * requested.
     */
    public void setTimeUtil(@Nullable TimeUtil TimeUtil) {
        this.mTimeUtil = TimeUtil;
    }
    @Nullable
    public TimeUtil getTimeUtil() {
        return mTimeUtil;
    }

    /**
     * Reports false for every change, since this binding registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals keeps this pass on one item even if a setter swaps it
        // meanwhile.
        Surveillance.ResultBean item = mItem;
        ListMyFragment.AdapterPresenter presenter = mPresenter;
        java.lang.String itemPhoto = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item both strings stay null, and those nulls are passed on to the
                // photo loader and the text setter.
                if (item != null) {
                    // read item.photo
                    itemPhoto = item.getPhoto();
                    // read item.name
                    itemName = item.getName();
                }
        }
        // The 0x9 mask catches an item change (0x1) or a full refresh (0x8). A presenter-only
        // change (0x2) skips these views.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.loadImage2(this.ivPhoto, itemPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
        // The listener is attached only on a full refresh, which covers the first pass after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        ListMyFragment.AdapterPresenter presenter = mPresenter;
        // item
        Surveillance.ResultBean item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter the click is ignored. The item is passed as is, so onItemClick
        // receives null if no item was set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(item);
        }
    }
    /**
     * Uses the default component; attachToRoot decides whether the inflated row is added to root.
     */
    @NonNull
    public static ItemJkmoduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJkmoduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemJkmoduleBinding)DataBindingUtil.<ItemJkmoduleBinding>inflate(inflater, R.layout.item_jkmodule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemJkmoduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJkmoduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.item_jkmodule, null, false), bindingComponent);
    }
    @NonNull
    public static ItemJkmoduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemJkmoduleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/item_jkmodule_0 is accepted; any other tag, null
        // included, throws RuntimeException.
        if (!"layout/item_jkmodule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJkmoduleBinding(bindingComponent, view);
    }
}
