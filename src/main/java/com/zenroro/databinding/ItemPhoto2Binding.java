/*
 * Binds a RelativeLayout row with one ImageView to a String item and a SingleTypeAdapter
 * presenter. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose bits are set. The click listener is attached on the full-rebind pass and reads mPresenter
 * and mItem when the click happens. Instances come from the static inflate and bind methods, which
 * require the root view to carry this layout's tag.
 */
package com.zenroro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemPhoto2Binding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables stay null because this layout has no included layouts and no views found
     * by id alone, so mapBindings locates views by their binding tags only.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView vSelected;
    // variables
    @Nullable
    private String mItem;
    @Nullable
    private com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter mPresenter;
    // dirty flags: 0x1 item, 0x2 presenter, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemPhoto2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root tree and fills an array of 2 slots indexed by binding tag:
        // slot 0 is the root RelativeLayout and slot 1 is the ImageView, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vSelected = (android.widget.ImageView) bindings[1];
        this.vSelected.setTag(null);
        // Associates this binding with the root view so that later DataBindingUtil lookups on that
        // view can find it.
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the listener and loads
        // the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them, because 0x4 alone already makes
                // executeBindings run every branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setItem((String) variable);
            }
            else if (7 == variableId) {
                setPresenter((com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable String Item) {
        // The field is written before the dirty bit is set, so the pass started by requestRebind
        // reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getItem() {
        return mItem;
    }
    public void setPresenter(@Nullable com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A setter that runs during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {

            this.vSelected.setOnClickListener(mCallback7);
        }
        // 0x5 is 0x1 (item) | 0x4 (full rebind). For example, after setPresenter alone the flags
        // are 0x2 and 0x2 & 0x5 == 0, so loadImage is skipped; the presenter is read only on
        // click.
        if ((dirtyFlags & 0x5L) != 0) {

            com.alviren.viewmodel.ViewBindingAdapter.loadImage(this.vSelected, item);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter presenter = mPresenter;
        // item
        java.lang.String item = mItem;
        // Both fields are copied into locals once, so a setter on another thread cannot swap them
        // between the null check and the call. A null presenter makes the click do nothing; a null
        // item is passed through as is.
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(item);
        }
    }
    /**
     * Inflates item_photo2 through DataBindingUtil with the default component. When attachToRoot
     * is true, the view is added to root.
     */
    @NonNull
    public static ItemPhoto2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhoto2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemPhoto2Binding>inflate(inflater, com.zenroro.R.layout.item_photo2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then checks the tag and builds
     * the binding through bind.
     */
    @NonNull
    public static ItemPhoto2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenroro.R.layout.item_photo2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPhoto2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhoto2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_photo2_0. A view from another layout, or one
        // whose tag was changed, throws a RuntimeException that reports the tag found.
        if (!"layout/item_photo2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhoto2Binding(bindingComponent, view);
    }
}
