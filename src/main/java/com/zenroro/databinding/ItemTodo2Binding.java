package com.zenroro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.R;
import com.zenroro.base.utils.TimeUtil;

public class ItemTodo2Binding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // contentLayout and rlTitle are found by resource id and placed in slots 7 and 8, after
        // slots 0 to 6, which hold the tagged bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.rl_title, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    public final android.widget.LinearLayout rlTitle;
    @NonNull
    public final android.widget.TextView tvArea;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.TextView tvTouser;
    // variables
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mAdaptertype;
    @Nullable
    private com.alviren.todo.ui.ListToDoFragment.AdapterPresenter mPresenter;
    @Nullable
    private com.alviren.todo.model.Todo.ResultBean mItem;
    @Nullable
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private TimeUtil mTimeUtil;
    // dirty flags: 0x1 item, 0x2 presenter, 0x20 full rebind
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemTodo2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 9 slots: 0 is the root, 1 tvTitle2, 2 tvTitle, 3 the image, 4 tvTouser, 5
        // tvAuthor, 6 tvArea, 7 contentLayout and 8 rlTitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the tag-located views below have their tags
        // reset to null.
        this.contentLayout = (android.widget.RelativeLayout) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlTitle = (android.widget.LinearLayout) bindings[8];
        this.tvArea = (android.widget.TextView) bindings[6];
        this.tvArea.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[5];
        this.tvAuthor.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTitle2 = (android.widget.TextView) bindings[1];
        this.tvTitle2.setTag(null);
        this.tvTouser = (android.widget.TextView) bindings[4];
        this.tvTouser.setTag(null);
        // Associates this binding with the root so DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than ORing it, since that bit alone makes executeBindings
                // run every branch.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
            if (2 == variableId) {
                setAdaptertype((android.support.v7.widget.RecyclerView.Adapter) variable);
            }
            else if (5 == variableId) {
                setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
            }
            else if (4 == variableId) {
                setItem((com.alviren.todo.model.Todo.ResultBean) variable);
            }
            else if (7 == variableId) {
                setPresenter((com.alviren.todo.ui.ListToDoFragment.AdapterPresenter) variable);
            }
            else if (12 == variableId) {
                setTimeUtil((TimeUtil) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit, notification or rebind follows, and the same holds for
     * setLayoutManager and setTimeUtil.
     */
    public void setAdaptertype(@Nullable android.support.v7.widget.RecyclerView.Adapter Adaptertype) {
        this.mAdaptertype = Adaptertype;
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter getAdaptertype() {
        return mAdaptertype;
    }
    public void setItem(@Nullable com.alviren.todo.model.Todo.ResultBean Item) {
        // Stored before the bit is set, so the pass started by requestRebind reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.model.Todo.ResultBean getItem() {
        return mItem;
    }
    public void setPresenter(@Nullable com.alviren.todo.ui.ListToDoFragment.AdapterPresenter Presenter) {
        // Setting the presenter marks 0x2, but no block in executeBindings tests that bit. The new
        // presenter takes effect at the next click.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.ui.ListToDoFragment.AdapterPresenter getPresenter() {
        return mPresenter;
    }
    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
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
        // Copying and clearing the flags under one lock lets a setter racing this pass leave its
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All six strings stay null when the item is null, so each TextView gets null text and
        // loadImg gets null.
        java.lang.String itemCreatetime = null;
        java.lang.String itemZhaoPian1 = null;
        java.lang.String itemResultText = null;
        com.alviren.todo.model.Todo.ResultBean item = mItem;
        com.alviren.todo.ui.ListToDoFragment.AdapterPresenter presenter = mPresenter;
        java.lang.String itemTime = null;
        java.lang.String itemStatusname = null;
        java.lang.String itemHandlenuserText = null;

        // 0x21 is 0x1 (item) | 0x20 (full rebind). For example, setPresenter alone leaves 0x2, and
        // 0x2 & 0x21 = 0, so no item field is read and no view changes.
        if ((dirtyFlags & 0x21L) != 0) {
            if (item != null) {
                // read item.createtime
                itemCreatetime = item.getCreatetime();
                // read item.zhaoPian1
                itemZhaoPian1 = item.getZhaoPian1();
                // read item.resultText
                itemResultText = item.getResultText();
                // read item.time
                itemTime = item.getTime();
                // read item.statusname
                itemStatusname = item.getStatusname();
                // read item.handlenuserText
                itemHandlenuserText = item.getHandlenuserText();
            }
        }
        // The click listener is attached once, on the full-rebind pass; it reads the fields when
        // clicked, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The views receive the fields as follows: tvArea shows time, tvAuthor shows
            // createtime, tvTitle shows statusname, tvTitle2 shows resultText and tvTouser shows
            // handlenuserText.
            com.alviren.todo.ui.ListToDoFragment.loadImg(this.mboundView3, itemZhaoPian1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, itemTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, itemCreatetime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemStatusname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle2, itemResultText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTouser, itemHandlenuserText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.alviren.todo.ui.ListToDoFragment.AdapterPresenter presenter = mPresenter;
        // item
        com.alviren.todo.model.Todo.ResultBean item = mItem;
        // Both fields are copied into locals first, so another thread cannot null the presenter
        // between the check and the call. A null presenter drops the click; a null item is passed
        // through.
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(item);
        }
    }
    /**
     * Inflates item_todo2 through DataBindingUtil with the default component; with attachToRoot
     * true, the view is added to root.
     */
    @NonNull
    public static ItemTodo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTodo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTodo2Binding>inflate(inflater, R.layout.item_todo2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTodo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, then passes the view to bind for
     * the tag check.
     */
    @NonNull
    public static ItemTodo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_todo2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTodo2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTodo2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_todo2_0. A view from any other layout throws a
        // RuntimeException that reports the tag found.
        if (!"layout/item_todo2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTodo2Binding(bindingComponent, view);
    }
}
