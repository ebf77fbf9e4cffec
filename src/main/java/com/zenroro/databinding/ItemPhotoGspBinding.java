/*
 * Binds a LinearLayout row with a photo ImageView and a selection ImageView to a Gsp.ResultBean
 * item and a ListGspFragment presenter. The item and presenter setters store the value, OR a bit
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the
 * lock, reads the item's photo and loads it into ivPhoto. Two click listeners share
 * _internalCallbackOnClick and are told apart by source id: 2 for the photo and 1 for the
 * selection view. A TimeUtil can be stored and read back, but setting it schedules no rebind.
 */
package com.zenroro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.base.utils.TimeUtil;

public class ItemPhotoGspBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings finds the three views by binding tag alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView ivPhoto;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView vSelected;
    // variables
    @Nullable
    private TimeUtil mTimeUtil;
    @Nullable
    private com.alviren.todo.model.Gsp.ResultBean mItem;
    @Nullable
    private com.alviren.todo.ui.ListGspFragment.AdapterPresenter mPresenter;
    // dirty flags: 0x1 item, 0x2 presenter, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemPhotoGspBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 3 slots: 0 is the root LinearLayout, 1 is ivPhoto and 2 is vSelected,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPhoto = (android.widget.ImageView) bindings[1];
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vSelected = (android.widget.ImageView) bindings[2];
        this.vSelected.setTag(null);
        // Associates this binding with the root so later DataBindingUtil lookups on the view find
        // it.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright, since that bit alone makes executeBindings run every
                // branch.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 7 and 12 map to item, presenter and TimeUtil. Any other id returns false, and a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
            if (4 == variableId) {
                setItem((com.alviren.todo.model.Gsp.ResultBean) variable);
            }
            else if (7 == variableId) {
                setPresenter((com.alviren.todo.ui.ListGspFragment.AdapterPresenter) variable);
            }
            else if (12 == variableId) {
                setTimeUtil((TimeUtil) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable com.alviren.todo.model.Gsp.ResultBean Item) {
        // The value is stored before the bit is set, so the rebind it requests sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.model.Gsp.ResultBean getItem() {
        return mItem;
    }
    public void setPresenter(@Nullable com.alviren.todo.ui.ListGspFragment.AdapterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.ui.ListGspFragment.AdapterPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Unlike the other two setters, this only stores the value. No dirty bit, property
     * notification or rebind follows.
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
        // Copying and clearing the flags under one lock means a setter racing with this pass
        // leaves new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alviren.todo.model.Gsp.ResultBean item = mItem;
        com.alviren.todo.ui.ListGspFragment.AdapterPresenter presenter = mPresenter;
        // Stays null when the item is null, so loadImage then receives null.
        java.lang.String itemPhoto = null;
        // 0x9 is 0x1 (item) | 0x8 (full rebind). For example, setItem followed by setPresenter
        // leaves 0x3, and 0x3 & 0x9 = 0x1, so the photo is read and reloaded. A presenter-only 0x2
        // skips both blocks.
        if ((dirtyFlags & 0x9L) != 0) {

            if (item != null) {
                // read item.photo
                itemPhoto = item.getPhoto();
            }
        }
        // Listeners are attached only on the full-rebind pass. They read the fields at click time,
        // so later item or presenter changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivPhoto.setOnClickListener(mCallback3);
            this.vSelected.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.alviren.viewmodel.ViewBindingAdapter.loadImage(this.ivPhoto, itemPhoto);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mPresenter and mItem into locals before the null check, so a setter
        // on another thread cannot swap them mid-call. An unmatched source id does nothing.
        switch(sourceId) {
            // Source 2 comes from the ivPhoto listener and calls onItemClickPhoto; a null item is
            // passed through unchanged.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.alviren.todo.ui.ListGspFragment.AdapterPresenter presenter = mPresenter;
                // item
                com.alviren.todo.model.Gsp.ResultBean item = mItem;
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);



                if (presenterJavaLangObjectNull) {
                    presenter.onItemClickPhoto(item);
                }
                break;
            }
            // Source 1 comes from the vSelected listener and calls onItemClick with the current
            // item, which may be null.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.alviren.todo.ui.ListGspFragment.AdapterPresenter presenter = mPresenter;
                // item
                com.alviren.todo.model.Gsp.ResultBean item = mItem;
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);



                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(item);
                }
                break;
            }
        }
    }
    /**
     * Inflates item_photo_gsp through DataBindingUtil with the default component; with
     * attachToRoot true, the view is added to root.
     */
    @NonNull
    public static ItemPhotoGspBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhotoGspBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemPhotoGspBinding>inflate(inflater, com.zenroro.R.layout.item_photo_gsp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPhotoGspBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then hands the view to bind for
     * the tag check.
     */
    @NonNull
    public static ItemPhotoGspBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenroro.R.layout.item_photo_gsp, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPhotoGspBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhotoGspBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_photo_gsp_0. Any other tag, including null,
        // throws a RuntimeException naming the tag found.
        if (!"layout/item_photo_gsp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotoGspBinding(bindingComponent, view);
    }
}
