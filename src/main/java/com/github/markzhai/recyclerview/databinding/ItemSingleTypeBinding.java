// Binding of item_single_type, the default row of databinding-rv-adapter's SingleTypeAdapter, in the form of
// the app's generated bindings: its text view shows the item and its root hands the item to the presenter's
// onItemClick when tapped.
package com.github.markzhai.recyclerview.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.markzhai.recyclerview.BR;
import com.github.markzhai.recyclerview.R;
import com.github.markzhai.recyclerview.SingleTypeAdapter;

/**
 * Keeps a mask of pending work. The setters OR bits into it and request a rebind; executeBindings
 * takes the mask, clears it under the lock and updates only the views that the set bits touch.
 */
public class ItemSingleTypeBinding extends ViewDataBinding {

    /**
     * Both tables are null because this layout includes no other layout and keeps no id-mapped
     * views, so mapBindings finds the two views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private Object mItem;
    /**
     * May be null; a tap then does nothing, because the click listener checks it first.
     */
    @Nullable
    private SingleTypeAdapter.Presenter mPresenter;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback = new View.OnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View v) {
            // Read at click time, so the latest item and presenter are used.
            SingleTypeAdapter.Presenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onItemClick(mItem);
            }
        }
    };
    // dirty flags: 0x1 item, 0x2 presenter, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemSingleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 2 sizes the array: index 0 is the root LinearLayout and index 1 the
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the click listener is attached even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the item and presenter bits. That is harmless,
            // because 0x4 alone makes executeBindings set both the listener and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the constructor leaves
            // 0x4 pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a generic adapter can offer
        // both variables to any binding. A presenter of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem(variable);
        } else if (BR.presenter == variableId) {
            setPresenter((SingleTypeAdapter.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Object Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR-ing keeps bits already pending, so an item and a presenter set before the next
            // frame are bound in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Object getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable SingleTypeAdapter.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Nothing in executeBindings tests 0x2; a new presenter takes effect because the click
            // listener reads mPresenter when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public SingleTypeAdapter.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: the layout observes no fields, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since mCallback is final and never needs re-setting.
            this.mboundView0.setOnClickListener(mCallback);
        }
        // 0x5 = full rebind or item changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // An Integer item of 5 shows "5", and a null item clears the text instead of showing
            // "null".
            this.mboundView1.setText(mItem == null ? null : String.valueOf(mItem));
        }
    }

    @NonNull
    public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSingleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSingleTypeBinding>inflate(inflater, R.layout.item_single_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSingleTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSingleTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the one the library writes when it inflates item_single_type, so a view from
        // any other layout fails here at once and is never bound.
        if (!"layout/item_single_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSingleTypeBinding(bindingComponent, view);
    }
}
