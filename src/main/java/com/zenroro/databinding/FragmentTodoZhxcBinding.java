package com.zenroro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alviren.todo.viewmodel.ImageViewModel;
import com.alviren.viewmodel.ViewBindingAdapter;
import com.zenroro.R;

/**
 * Holds one final reference per view of the layout plus the bound variables; views with no
 * expressions are still exposed so callers can reach them without findViewById.
 */
public class FragmentTodoZhxcBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to their slot in the
     * bindings array, so mapBindings can find them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView baseField;
    @NonNull
    public final android.widget.TextView baseFieldName;
    @NonNull
    public final android.widget.TextView baseLablename;
    @NonNull
    public final android.widget.TextView baseLablename11;
    @NonNull
    public final android.widget.TextView baseLablename12;
    @NonNull
    public final android.widget.TextView baseLablename2;
    @NonNull
    public final android.widget.TextView baseLablename3;
    @NonNull
    public final android.widget.TextView baseLablename4;
    @NonNull
    public final android.widget.TextView baseLablename5;
    @NonNull
    public final android.widget.TextView baseLablename6;
    @NonNull
    public final android.widget.Button baseSubmitBtn;
    @NonNull
    public final android.widget.Button baseSubmitBtn2;
    @NonNull
    public final android.widget.ImageView buttonNoCamera;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView loc;
    /**
     * The six private views below are only written by executeBindings, which is why they need no
     * public access.
     */
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @NonNull
    private final android.widget.TextView orgName;
    @NonNull
    private final android.widget.TextView createTime;
    @NonNull
    private final android.widget.TextView userName;
    @NonNull
    private final android.widget.TextView description;
    @NonNull
    private final android.widget.ImageView photo;
    /**
     * Slot 23 is found through sViewsWithIds and no expression touches it, so the constructor
     * leaves its tag alone.
     */
    @NonNull
    public final android.widget.LinearLayout neirong;
    @NonNull
    public final android.widget.EditText neirong1;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewPhoto;
    @NonNull
    public final com.gturedi.views.StatefulLayout stateful;
    @NonNull
    public final android.widget.ImageView vSelected;
    // variables
    @Nullable
    private com.alviren.todo.ui.TodoFragment.Presenter mPresenter;
    /**
     * Adapter for recyclerViewPhoto; it is separate from mAdapter, which drives the list view.
     */
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mSelectadapter;
    @Nullable
    private com.alviren.todo.viewmodel.TodoViewModel mTodoViewModel;
    @Nullable
    private com.zenroro.zhxc.model.PatrolProblemList.ResultBean mPatrolproblem;
    /**
     * Applied only to the list view, never to recyclerViewPhoto.
     */
    @Nullable
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    /**
     * Adapter for the list view, set through the shared ViewBindingAdapter rather than directly.
     */
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mAdapter;
    /**
     * Supplies the image URL for photo; inside executeBindings the local named viewModel holds
     * mTodoViewModel instead, and this one is viewModel1.
     */
    @Nullable
    private com.alviren.todo.viewmodel.ImageViewModel mViewModel;
    // cached click listeners, reused across rebinds
    private OnClickListenerImpl1 mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener;
    /**
     * One instance serves both photo and vSelected, so both views call the same presenter method.
     */
    private OnClickListenerImpl mPresenterOnClickMapSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener;
    private android.databinding.InverseBindingListener neirong1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of todoViewModel.todo.result
            //         is todoViewModel.todo.setResult((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(neirong1);
            // localize variables for thread safety
            // todoViewModel.todo
            com.alviren.todo.model.Todo.ResultBean2 viewModelTodo = null;
            // todoViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // todoViewModel.todo != null
            boolean viewModelTodoJavaLangObjectNull = false;
            // todoViewModel
            com.alviren.todo.viewmodel.TodoViewModel viewModel = mTodoViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTodo = viewModel.getTodo();

                viewModelTodoJavaLangObjectNull = (viewModelTodo) != (null);
                if (viewModelTodoJavaLangObjectNull) {


                    viewModelTodo.setResult(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, matching the null sIncludes annotation.
        sIncludes = null;
        // Slots 15 to 25 come from these ids, while slots 0 to 14 are found through the tags the
        // layout carries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateful, 15);
        sViewsWithIds.put(R.id.base_lablename2, 16);
        sViewsWithIds.put(R.id.base_lablename3, 17);
        sViewsWithIds.put(R.id.base_lablename4, 18);
        sViewsWithIds.put(R.id.base_lablename5, 19);
        sViewsWithIds.put(R.id.base_lablename, 20);
        sViewsWithIds.put(R.id.base_lablename6, 21);
        sViewsWithIds.put(R.id.base_lablename12, 22);
        sViewsWithIds.put(R.id.neirong, 23);
        sViewsWithIds.put(R.id.base_lablename11, 24);
        sViewsWithIds.put(R.id.loc, 25);
    }

    /**
     * Must receive a root inflated from fragment_todo_zhxc; bind checks the tag before calling
     * this.
     */
    public FragmentTodoZhxcBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills 26 slots, one per view the class cares about, indexed as the casts below expect; a
        // layout change that renumbers slots breaks these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.baseField = (android.widget.TextView) bindings[5];
        // Clearing each bound view's tag after lookup stops the lookup markers from staying on the
        // views.
        this.baseField.setTag(null);
        this.baseFieldName = (android.widget.TextView) bindings[1];
        this.baseFieldName.setTag(null);
        this.baseLablename = (android.widget.TextView) bindings[20];
        this.baseLablename11 = (android.widget.TextView) bindings[24];
        this.baseLablename12 = (android.widget.TextView) bindings[22];
        this.baseLablename2 = (android.widget.TextView) bindings[16];
        this.baseLablename3 = (android.widget.TextView) bindings[17];
        this.baseLablename4 = (android.widget.TextView) bindings[18];
        this.baseLablename5 = (android.widget.TextView) bindings[19];
        this.baseLablename6 = (android.widget.TextView) bindings[21];
        this.baseSubmitBtn = (android.widget.Button) bindings[13];
        this.baseSubmitBtn.setTag(null);
        this.baseSubmitBtn2 = (android.widget.Button) bindings[14];
        this.baseSubmitBtn2.setTag(null);
        this.buttonNoCamera = (android.widget.ImageView) bindings[12];
        this.buttonNoCamera.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[7];
        this.list.setTag(null);
        this.loc = (android.widget.TextView) bindings[25];
        // Slot 0 is the layout's root view.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.orgName = (android.widget.TextView) bindings[2];
        this.orgName.setTag(null);
        this.createTime = (android.widget.TextView) bindings[3];
        this.createTime.setTag(null);
        this.userName = (android.widget.TextView) bindings[4];
        this.userName.setTag(null);
        this.description = (android.widget.TextView) bindings[6];
        this.description.setTag(null);
        this.photo = (android.widget.ImageView) bindings[8];
        this.photo.setTag(null);
        this.neirong = (android.widget.LinearLayout) bindings[23];
        this.neirong1 = (android.widget.EditText) bindings[10];
        this.neirong1.setTag(null);
        this.recyclerViewPhoto = (android.support.v7.widget.RecyclerView) bindings[11];
        this.recyclerViewPhoto.setTag(null);
        this.stateful = (com.gturedi.views.StatefulLayout) bindings[15];
        this.vSelected = (android.widget.ImageView) bindings[9];
        this.vSelected.setTag(null);
        // Lets later lookups of this root find this binding instance.
        setRootTag(root);
        // Schedules the first full bind, so views show the current variable values even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags, setting only 0x200; every mask in
            // executeBindings includes 0x200, so this one bit refreshes every view and also
            // installs the text watcher.
            mDirtyFlags = 512L;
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

    /**
     * The ids tested here are the same ids each setter passes to notifyPropertyChanged; an unknown
     * id returns false, and a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((com.alviren.todo.ui.TodoFragment.Presenter) variable);
        } else if (11 == variableId) {
            setSelectadapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        } else if (14 == variableId) {
            setTodoViewModel((com.alviren.todo.viewmodel.TodoViewModel) variable);
        } else if (6 == variableId) {
            setPatrolproblem((com.zenroro.zhxc.model.PatrolProblemList.ResultBean) variable);
        } else if (5 == variableId) {
            setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
        } else if (1 == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        } else if (16 == variableId) {
            setViewModel((com.alviren.todo.viewmodel.ImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value outside the lock, marks bit 0x2 inside it, notifies observers of id 7, then
     * asks for a rebind; the other setters follow the same order with their own bit and id.
     */
    public void setPresenter(@Nullable com.alviren.todo.ui.TodoFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.ui.TodoFragment.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x4 only reaches recyclerViewPhoto's adapter in executeBindings.
     */
    public void setSelectadapter(@Nullable android.support.v7.widget.RecyclerView.Adapter Selectadapter) {
        this.mSelectadapter = Selectadapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter getSelectadapter() {
        return mSelectadapter;
    }
    public void setTodoViewModel(@Nullable com.alviren.todo.viewmodel.TodoViewModel TodoViewModel) {
        this.mTodoViewModel = TodoViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.viewmodel.TodoViewModel getTodoViewModel() {
        return mTodoViewModel;
    }
    /**
     * Bit 0x10 refreshes the six text views filled from the record.
     */
    public void setPatrolproblem(@Nullable com.zenroro.zhxc.model.PatrolProblemList.ResultBean Patrolproblem) {
        this.mPatrolproblem = Patrolproblem;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.zenroro.zhxc.model.PatrolProblemList.ResultBean getPatrolproblem() {
        return mPatrolproblem;
    }
    /**
     * Bit 0x20 only reapplies the list's layout manager.
     */
    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    /**
     * Bit 0x40 only reapplies the list's adapter.
     */
    public void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    /**
     * Bit 0x80 reloads the photo image from the new URL.
     */
    public void setViewModel(@Nullable com.alviren.todo.viewmodel.ImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.viewmodel.ImageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTodoViewModelTodo((com.alviren.todo.model.Todo.ResultBean2) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that a rebind is needed; false means the event touched
     * nothing bound here.
     */
    private boolean onChangeTodoViewModelTodo(com.alviren.todo.model.Todo.ResultBean2 TodoViewModelTodo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads flags and variables once, computes all values first, then touches views, so a setter
     * running during the bind only sets new bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a bit set after this point
            // triggers another bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.imageUrl
        java.lang.String viewModelImageUrl = null;
        // read patrolproblem.createtime
        java.lang.String patrolproblemCreatetime = null;
        // presenter::onClickHandleSubmit
        android.view.View.OnClickListener presenterOnClickHandleSubmitAndroidViewViewOnClickListener = null;
        // read todoViewModel.todo.result
        java.lang.String viewModelTodoResult = null;
        // read patrolproblem.problems
        java.lang.String patrolproblemProblems = null;
        // read patrolproblem.username
        java.lang.String patrolproblemUsername = null;
        // read patrolproblem.objname
        java.lang.String patrolproblemObjname = null;
        // value for layoutManager
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        // read patrolproblem
        com.zenroro.zhxc.model.PatrolProblemList.ResultBean patrolproblem = mPatrolproblem;
        // value for adapter
        android.support.v7.widget.RecyclerView.Adapter adapter = mAdapter;
        // presenter::onClickMapSubmit
        android.view.View.OnClickListener presenterOnClickMapSubmitAndroidViewViewOnClickListener = null;
        // todoViewModel
        com.alviren.todo.viewmodel.TodoViewModel viewModel = mTodoViewModel;
        // presenter
        com.alviren.todo.ui.TodoFragment.Presenter presenter = mPresenter;
        // read patrolproblem.description
        java.lang.String patrolproblemDescription = null;
        // presenter::onClickTransferSubmit
        android.view.View.OnClickListener presenterOnClickTransferSubmitAndroidViewViewOnClickListener = null;
        // read patrolproblem.orgname
        java.lang.String patrolproblemOrgname = null;
        // presenter::onClickSelectPhoto
        android.view.View.OnClickListener presenterOnClickSelectPhotoAndroidViewViewOnClickListener = null;
        // todoViewModel.todo
        com.alviren.todo.model.Todo.ResultBean2 viewModelTodo1 = null;
        // value for selectadapter
        android.support.v7.widget.RecyclerView.Adapter selectadapter = mSelectadapter;
        // value for viewModel
        com.alviren.todo.viewmodel.ImageViewModel viewModel1 = mViewModel;

        // 0x202 is the presenter bit or the full-refresh bit.
        if ((dirtyFlags & 0x202L) != 0) {
            // With a null presenter every listener local stays null, so the setOnClickListener
            // calls below clear the old listeners.
            if (presenter != null) {
                // read presenter::onClickMapSubmit
                presenterOnClickMapSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickMapSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickMapSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickMapSubmitAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onClickHandleSubmit
                presenterOnClickHandleSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onClickSelectPhoto
                presenterOnClickSelectPhotoAndroidViewViewOnClickListener = (((mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener == null) ? (mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::onClickTransferSubmit
                presenterOnClickTransferSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x309L) != 0) {

            if (viewModel != null) {
                // read todoViewModel.todo
                viewModelTodo1 = viewModel.getTodo();
            }
            updateRegistration(0, viewModelTodo1);


            if (viewModelTodo1 != null) {
                // read todoViewModel.todo.result
                viewModelTodoResult = viewModelTodo1.getResult();
            }
        }
        // A null record leaves all six strings null, so the text views are set to null text.
        if ((dirtyFlags & 0x210L) != 0) {

            if (patrolproblem != null) {
                // read patrolproblem.createtime
                patrolproblemCreatetime = patrolproblem.getCreatetime();
                // read patrolproblem.problems
                patrolproblemProblems = patrolproblem.getProblems();
                // read patrolproblem.username
                patrolproblemUsername = patrolproblem.getUsername();
                // read patrolproblem.objname
                patrolproblemObjname = patrolproblem.getObjname();
                // read patrolproblem.description
                patrolproblemDescription = patrolproblem.getDescription();
                // read patrolproblem.orgname
                patrolproblemOrgname = patrolproblem.getOrgname();
            }
        }
        // 0x280 is the image view model bit or a full refresh; a null view model gives a null URL.
        if ((dirtyFlags & 0x280L) != 0) {

            if (viewModel1 != null) {
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel1.getImageUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x202L) != 0) {

            // baseSubmitBtn goes to the transfer handler and baseSubmitBtn2 to the handle-submit
            // handler.
            this.baseSubmitBtn.setOnClickListener(presenterOnClickTransferSubmitAndroidViewViewOnClickListener);
            this.baseSubmitBtn2.setOnClickListener(presenterOnClickHandleSubmitAndroidViewViewOnClickListener);
            this.buttonNoCamera.setOnClickListener(presenterOnClickSelectPhotoAndroidViewViewOnClickListener);
            // photo and vSelected share the map-submit listener.
            this.photo.setOnClickListener(presenterOnClickMapSubmitAndroidViewViewOnClickListener);
            this.vSelected.setOnClickListener(presenterOnClickMapSubmitAndroidViewViewOnClickListener);
        }
        // 0x220 is the layout manager bit or a full refresh.
        if ((dirtyFlags & 0x220L) != 0) {

            this.list.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseField, patrolproblemProblems);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseFieldName, patrolproblemObjname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgName, patrolproblemOrgname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, patrolproblemCreatetime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, patrolproblemUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, patrolproblemDescription);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Uses the project's ViewBindingAdapter so the list and recyclerViewPhoto take
            // adapters the same way.
            ViewBindingAdapter.setAdapter(this.list, adapter);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The static loader on ImageViewModel fills photo from the URL, which may be null.
            ImageViewModel.loadImage(this.photo, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x309L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.neirong1, viewModelTodoResult);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the full-refresh bit installs the watcher, so it is attached on the first bind
            // and after each invalidateAll, not on every variable change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.neirong1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, neirong1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // 0x204 is the selectadapter bit or a full refresh.
            ViewBindingAdapter.setAdapter(this.recyclerViewPhoto, selectadapter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards clicks to the presenter's map-submit handler; setValue returns null for a null
         * presenter so the view receives no listener.
         */
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        public OnClickListenerImpl setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMapSubmit(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to the handle-submit handler used by
     * baseSubmitBtn2.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        public OnClickListenerImpl1 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHandleSubmit(arg0); 
        }
    }
    /**
     * Forwards to the select-photo handler for buttonNoCamera, reusing one instance per binding.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        public OnClickListenerImpl2 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectPhoto(arg0); 
        }
    }
    /**
     * Forwards to the transfer-submit handler for baseSubmitBtn.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        public OnClickListenerImpl3 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTransferSubmit(arg0); 
        }
    }
    /**
     * Uses the default binding component; the result is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentTodoZhxcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoZhxcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this class through the binding lookup.
        return android.databinding.DataBindingUtil.<FragmentTodoZhxcBinding>inflate(inflater, R.layout.fragment_todo_zhxc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTodoZhxcBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and gets no parent layout
        // params.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoZhxcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then binds the resulting view, which
        // carries the layout's tag.
        return bind(inflater.inflate(R.layout.fragment_todo_zhxc, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTodoZhxcBinding bind(@NonNull android.view.View view) {
        // Binds an existing view with the default component; the view must come from this layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoZhxcBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag identifies the layout a view was inflated from; any other view fails here
        // with a RuntimeException showing the tag it had.
        if (!"layout/fragment_todo_zhxc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTodoZhxcBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): todoViewModel.todo
        flag 1 (0x2L): presenter
        flag 2 (0x4L): selectadapter
        flag 3 (0x8L): todoViewModel
        flag 4 (0x10L): patrolproblem
        flag 5 (0x20L): layoutManager
        flag 6 (0x40L): adapter
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): todoViewModel.todo.result
        flag 9 (0x200L): null
    flag mapping end*/
}
