/*
 * Connects the item_yhyc row layout to a Yhyc.ResultBean and a list presenter. The constructor
 * finds the row's views, and the item and presenter setters record a dirty bit and request a
 * rebind. executeBindings then writes three of the item's strings into text views. The row root's
 * click listener forwards the current item to the presenter's onItemClick. The setters and
 * executeBindings share mDirtyFlags under the object lock.
 */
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

import com.alviren.todo.ui.ListYhycFragment;
import com.alviren.yhyc.model.Yhyc;
import com.zenroro.R;
import com.zenroro.base.utils.TimeUtil;

public class ItemYhycBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives content_layout slot 4 and tv_title slot 5, so mapBindings places these views by id.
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
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle2;
    @Nullable
    private Yhyc.ResultBean mItem;
    @Nullable
    private ListYhycFragment.AdapterPresenter mPresenter;
    @Nullable
    private TimeUtil mTimeUtil;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 item changed, 0x2 presenter changed, 0x8 full refresh; executeBindings resets them
     * to zero.
     */
    private long mDirtyFlags;

    public ItemYhycBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Six slots: 0 to 3 come from tagged views, 4 and 5 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentLayout = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArea = (TextView) bindings[3];
        this.tvArea.setTag(null);
        this.tvAuthor = (TextView) bindings[2];
        this.tvAuthor.setTag(null);
        // tvTitle was found by id and receives no text in executeBindings, so its tag is not
        // cleared.
        this.tvTitle = (TextView) bindings[5];
        this.tvTitle2 = (TextView) bindings[1];
        this.tvTitle2.setTag(null);
        setRootTag(root);
        // The id 1 is passed back as sourceId on a click.
        mCallback1 = new OnClickListener(this, 1);
        // Runs the first pass, which attaches the listener and fills the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 0x8, which the 0x9 mask also covers, so one pass
            // redoes the listener and all texts.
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
                setItem((Yhyc.ResultBean) variable);
                break;
            case 7:
                setPresenter((ListYhycFragment.AdapterPresenter) variable);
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
     * Example: the flags become 0x1, which passes the 0x9 test but not the 0x8 test, so only the
     * texts are refreshed.
     */
    public void setItem(@Nullable Yhyc.ResultBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Yhyc.ResultBean getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable ListYhycFragment.AdapterPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ListYhycFragment.AdapterPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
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
        // Snapshot-and-clear under the lock keeps a concurrent setter's bit for the next pass
        // instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCreatetime = null;
        String itemFilename = null;
        String itemCreateusername = null;
        Yhyc.ResultBean item = mItem;
        com.alviren.todo.ui.ListYhycFragment.AdapterPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x9L) != 0) {
            // A null item leaves the three strings null, so the text views get null text.
            if (item != null) {
                // read item.createtime
                itemCreatetime = item.getCreatetime();
                // read item.filename
                itemFilename = item.getFilename();
                // read item.createusername
                itemCreateusername = item.getCreateusername();
            }
        }
        // The listener is attached only on a full refresh, since mCallback1 never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvArea, itemCreateusername);
            TextViewBindingAdapter.setText(this.tvAuthor, itemCreatetime);
            TextViewBindingAdapter.setText(this.tvTitle2, itemFilename);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time and skips the call when no presenter is set; a null item
        // is passed through.
        final com.alviren.todo.ui.ListYhycFragment.AdapterPresenter presenter = mPresenter;
        // presenter != null
        final boolean presenterJavaLangObjectNull = (presenter) != (null);
        final com.alviren.yhyc.model.Yhyc.ResultBean item = mItem;

        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(item);
        }
    }

    @NonNull
    public static ItemYhycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemYhycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemYhycBinding) DataBindingUtil.<ItemYhycBinding>inflate(inflater, R.layout.item_yhyc, root, attachToRoot, component);
    }

    @NonNull
    public static ItemYhycBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemYhycBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, returning a detached root.
        return bind(inflater.inflate(R.layout.item_yhyc, null, false), component);
    }

    @NonNull
    public static ItemYhycBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemYhycBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects views not inflated from item_yhyc before the constructor casts their children.
        if (!"layout/item_yhyc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemYhycBinding(component, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
}
