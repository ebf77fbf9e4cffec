/*
 * Binds one Patrolmodule.ResultBean to a row: the item's photo goes to ivPhoto through
 * ViewBindingAdapter.loadImage2 and its modulename to the row's TextView. The row has no click
 * handling, and ivRemove is captured and exposed but not bound to any data. Only setItem marks
 * state dirty (bit 0x1) and requests a rebind, while invalidateAll sets the full-refresh bit 0x8.
 * executeBindings takes and clears those bits under the object lock and refreshes both views when
 * either bit is set.
 */
package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.patrolmodule.ui.ListMyFragment;
import com.alviren.viewmodel.ViewBindingAdapter;
import com.zenroro.R;
import com.zenroro.base.utils.TimeUtil;

public class ItemPatrolmoduleAddBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ivRemove carries no binding tag, so mapBindings locates it by id and stores it at index
        // 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove, 3);
    }
    // views
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private Patrolmodule.ResultBean mItem;
    @Nullable
    private ListMyFragment.AdapterPresenter mPresenter;
    @Nullable
    private TimeUtil mTimeUtil;

    // System Fields
    private long mDirtyFlags = -1L;

    public ItemPatrolmoduleAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: indices 0 to 2 come from tagged views and index 3 from the id lookup above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[1];
        this.ivPhoto.setTag(null);
        // Its tag is left as is because the view was found by id, not by a binding tag.
        this.ivRemove = (ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a full refresh so the first pass fills both item views even if no item was
        // ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value. 0x8 lies inside the 0x9 mask tested in
                // executeBindings, so a full refresh rebinds the item views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than the three handled returns false and changes nothing. A value of the wrong
     * class fails at its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setItem((Patrolmodule.ResultBean) variable);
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

    public void setItem(@Nullable Patrolmodule.ResultBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: if setItem runs before the first pass, the flags go from 0x8 to 0x9. That
            // passes the 0x9 test, so the photo and module name are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public Patrolmodule.ResultBean getItem() {
        return mItem;
    }

    /**
     * Stores the presenter without marking anything dirty or requesting a rebind, and no binding
     * step reads it.
     */
    public void setPresenter(@Nullable ListMyFragment.AdapterPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public ListMyFragment.AdapterPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Only keeps the reference; nothing is marked dirty or rebound.
     */
    public void setTimeUtil(@Nullable TimeUtil TimeUtil) {
        this.mTimeUtil = TimeUtil;
    }
    @Nullable
    public TimeUtil getTimeUtil() {
        return mTimeUtil;
    }

    /**
     * Always false, since the constructor registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setter running during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Patrolmodule.ResultBean item = mItem;
        java.lang.String itemPhoto = null;
        java.lang.String itemModulename = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item both strings stay null, and those nulls go to the photo loader
                // and the text setter.
                if (item != null) {
                    // read item.photo
                    itemPhoto = item.getPhoto();
                    // read item.modulename
                    itemModulename = item.getModulename();
                }
        }
        // Reached on an item change (0x1) or a full refresh (0x8); this layout has no listener
        // step.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.loadImage2(this.ivPhoto, itemPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModulename);
        }
    }
    @NonNull
    public static ItemPatrolmoduleAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_patrolmodule_add under root; attachToRoot decides whether the row is
     * added to it.
     */
    @NonNull
    public static ItemPatrolmoduleAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPatrolmoduleAddBinding)DataBindingUtil.<ItemPatrolmoduleAddBinding>inflate(inflater, R.layout.item_patrolmodule_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPatrolmoduleAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPatrolmoduleAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.item_patrolmodule_add, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPatrolmoduleAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPatrolmoduleAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/item_patrolmodule_add_0 is accepted; any other tag,
        // null included, throws RuntimeException.
        if (!"layout/item_patrolmodule_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPatrolmoduleAddBinding(bindingComponent, view);
    }
}
