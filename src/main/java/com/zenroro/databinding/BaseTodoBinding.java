package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviren.todo.model.Todo;
import com.zenroro.R;

public class BaseTodoBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots in the array that mapBindings fills, so slots 3 to 7 are views
        // found by id; slots 0 to 2 are the views whose tags the constructor resets.
        sViewsWithIds.put(R.id.neirong, 3);
        sViewsWithIds.put(R.id.base_lablename, 4);
        sViewsWithIds.put(R.id.button_no_camera, 5);
        sViewsWithIds.put(R.id.loc, 6);
        sViewsWithIds.put(R.id.base_submit_btn, 7);
    }
    // views
    @NonNull
    public final TextView baseLablename;
    @NonNull
    public final Button baseSubmitBtn;
    @NonNull
    public final ImageView buttonNoCamera;
    @NonNull
    public final TextView loc;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout neirong;
    @NonNull
    public final EditText neirong1;
    @NonNull
    public final RecyclerView recyclerViewPhoto;
    // variables
    @Nullable
    private RecyclerView.Adapter mSelectadapter;
    @Nullable
    private Todo.ResultBean2 mTodo;

    public BaseTodoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 8 is the array size, matching slots 0 to 7 cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.baseLablename = (TextView) bindings[4];
        this.baseSubmitBtn = (Button) bindings[7];
        this.buttonNoCamera = (ImageView) bindings[5];
        this.loc = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags on views 0 to 2 served only to locate them during mapBindings, so they are
        // reset to null here.
        this.mboundView0.setTag(null);
        this.neirong = (LinearLayout) bindings[3];
        this.neirong1 = (EditText) bindings[1];
        this.neirong1.setTag(null);
        this.recyclerViewPhoto = (RecyclerView) bindings[2];
        this.recyclerViewPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving just bit 0x8. Both masks in
                // executeBindings (0xd and 0xa) include that bit, so the next pass rebinds every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a rebind is pending; because the field starts as all ones,
            // this holds true before the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare; a value of the wrong type for a known id
     * fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 11 : // selectadapter
                setSelectadapter((RecyclerView.Adapter) variable);
                break;
            case 13 : // todo
                setTodo((Todo.ResultBean2) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The adapter is not observed, so this setter is the only path that sets bit 0x2.
     */
    public void setSelectadapter(@Nullable RecyclerView.Adapter selectadapter) {
        this.mSelectadapter = selectadapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.Adapter getSelectadapter() {
        return mSelectadapter;
    }
    public void setTodo(@Nullable Todo.ResultBean2 todo) {
        updateRegistration(0, todo);
        this.mTodo = todo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Todo.ResultBean2 getTodo() {
        return mTodo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTodo((Todo.ResultBean2) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets bit 0x1, and 9 (result) sets 0x4. Both fall inside mask 0xd,
     * so the text is refreshed; any other id returns false and requests nothing.
     */
    private boolean onChangeTodo(Todo.ResultBean2 Todo, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 9: { // result
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter selectadapter = mSelectadapter;
        Todo.ResultBean2 todo = mTodo;
        String ToDoTodoResult = null;

        if (((dirtyFlags & 0xdL) != 0)) {



                if (todo != null) {
                    // read Todo.result
                    ToDoTodoResult = todo.getResult();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.neirong1, ToDoTodoResult);
        }
        // 0xa covers only the adapter bit 0x2 and the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            com.alviren.viewmodel.ViewBindingAdapter.setAdapter(this.recyclerViewPhoto, selectadapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): todo
        flag 1 (0x2L): selectadapter
        flag 2 (0x4L): todo.result
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static BaseTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaseTodoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.base_todo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then runs the same tag check through bind.
        return bind(inflater.inflate(R.layout.base_todo, null, false), bindingComponent);
    }
    @NonNull
    public static BaseTodoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseTodoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the base_todo layout root is accepted; anything else throws
        // RuntimeException with the tag in the message.
        if (!"layout/base_todo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseTodoBinding(bindingComponent, view);
    }
}
