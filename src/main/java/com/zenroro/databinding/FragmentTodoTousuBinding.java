package com.zenroro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenroro.R;

public class FragmentTodoTousuBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression; slots 17 to 29 go here, while slots 0 to 16 hold the tagged views that take
        // expressions.
        sViewsWithIds.put(R.id.stateful, 17);
        sViewsWithIds.put(R.id.base_lablename2, 18);
        sViewsWithIds.put(R.id.base_lablename3, 19);
        sViewsWithIds.put(R.id.base_lablename4, 20);
        sViewsWithIds.put(R.id.base_lablename5, 21);
        sViewsWithIds.put(R.id.base_lablename6, 22);
        sViewsWithIds.put(R.id.base_lablename7, 23);
        sViewsWithIds.put(R.id.base_lablename8, 24);
        sViewsWithIds.put(R.id.base_lablename9, 25);
        sViewsWithIds.put(R.id.base_lablename12, 26);
        sViewsWithIds.put(R.id.neirong, 27);
        sViewsWithIds.put(R.id.base_lablename11, 28);
        sViewsWithIds.put(R.id.loc, 29);
    }
    // views
    @NonNull
    public final android.widget.TextView baseFieldName;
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
    public final android.widget.TextView baseLablename7;
    @NonNull
    public final android.widget.TextView baseLablename8;
    @NonNull
    public final android.widget.TextView baseLablename9;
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
     * The private view fields take bound values but have no id of their own, so they are reachable
     * only through this binding's executeBindings, not from outside.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final android.widget.ImageView photoImage;
    @NonNull
    private final android.widget.TextView orgnameText;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.widget.TextView locationText;
    @NonNull
    private final android.widget.TextView prostatusText;
    @NonNull
    private final android.widget.TextView createtimeText;
    @NonNull
    private final android.widget.TextView usernameText;
    @NonNull
    private final android.widget.TextView phoneText;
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
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mSelectadapter;
    @Nullable
    private com.alviren.todo.viewmodel.TodoViewModel mTodoViewModel;
    @Nullable
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mAdapter;
    @Nullable
    private com.alviren.tousu.model.Complaint.ResultBean mTousuproblem;
    @Nullable
    private com.alviren.todo.viewmodel.ImageViewModel mViewModel;
    /**
     * Cached click listeners, one per presenter method; each is created on the first bind with a
     * non-null presenter and then reused, with setValue swapping in the current presenter.
     */
    private com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl mPresenterOnClickMapSubmitAndroidViewViewOnClickListener;
    private com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl1 mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener;
    private com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl2 mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener;
    private com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl3 mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener;
    private android.databinding.InverseBindingListener neirong1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTodoViewModel.todo.result
            //         is mTodoViewModel.getTodo().setResult((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(neirong1);
            // localize variables for thread safety
            // mTodoViewModel
            com.alviren.todo.viewmodel.TodoViewModel mTodoViewModel = FragmentTodoTousuBinding.this.mTodoViewModel;
            // mTodoViewModel != null
            boolean mTodoViewModelJavaLangObjectNull = false;
            // mTodoViewModel.getTodo()
            com.alviren.todo.model.Todo.ResultBean2 mTodoViewModelTodo = null;
            // mTodoViewModel.getTodo() != null
            boolean mTodoViewModelTodoJavaLangObjectNull = false;



            mTodoViewModelJavaLangObjectNull = (mTodoViewModel) != (null);
            if (mTodoViewModelJavaLangObjectNull) {


                mTodoViewModelTodo = mTodoViewModel.getTodo();
                mTodoViewModelTodoJavaLangObjectNull = (mTodoViewModelTodo) != (null);
                if (mTodoViewModelTodoJavaLangObjectNull) {




                    mTodoViewModelTodo.setResult(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentTodoTousuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.baseFieldName = ((android.widget.TextView) bindings[1]);
        // Clearing the layout's binding tags leaves the views' tags free for other uses once they
        // are mapped.
        this.baseFieldName.setTag(null);
        this.baseLablename11 = ((android.widget.TextView) bindings[28]);
        this.baseLablename12 = ((android.widget.TextView) bindings[26]);
        this.baseLablename2 = ((android.widget.TextView) bindings[18]);
        this.baseLablename3 = ((android.widget.TextView) bindings[19]);
        this.baseLablename4 = ((android.widget.TextView) bindings[20]);
        this.baseLablename5 = ((android.widget.TextView) bindings[21]);
        this.baseLablename6 = ((android.widget.TextView) bindings[22]);
        this.baseLablename7 = ((android.widget.TextView) bindings[23]);
        this.baseLablename8 = ((android.widget.TextView) bindings[24]);
        this.baseLablename9 = ((android.widget.TextView) bindings[25]);
        this.baseSubmitBtn = ((android.widget.Button) bindings[15]);
        this.baseSubmitBtn.setTag(null);
        this.baseSubmitBtn2 = ((android.widget.Button) bindings[16]);
        this.baseSubmitBtn2.setTag(null);
        this.buttonNoCamera = ((android.widget.ImageView) bindings[14]);
        this.buttonNoCamera.setTag(null);
        this.list = ((android.support.v7.widget.RecyclerView) bindings[9]);
        this.list.setTag(null);
        this.loc = ((android.widget.TextView) bindings[29]);
        this.rootScrollView = ((android.widget.ScrollView) bindings[0]);
        this.rootScrollView.setTag(null);
        this.photoImage = ((android.widget.ImageView) bindings[10]);
        this.photoImage.setTag(null);
        this.orgnameText = ((android.widget.TextView) bindings[2]);
        this.orgnameText.setTag(null);
        this.contentText = ((android.widget.TextView) bindings[3]);
        this.contentText.setTag(null);
        this.locationText = ((android.widget.TextView) bindings[4]);
        this.locationText.setTag(null);
        this.prostatusText = ((android.widget.TextView) bindings[5]);
        this.prostatusText.setTag(null);
        this.createtimeText = ((android.widget.TextView) bindings[6]);
        this.createtimeText.setTag(null);
        this.usernameText = ((android.widget.TextView) bindings[7]);
        this.usernameText.setTag(null);
        this.phoneText = ((android.widget.TextView) bindings[8]);
        this.phoneText.setTag(null);
        this.neirong = ((android.widget.LinearLayout) bindings[27]);
        this.neirong1 = ((android.widget.EditText) bindings[12]);
        this.neirong1.setTag(null);
        this.recyclerViewPhoto = ((android.support.v7.widget.RecyclerView) bindings[13]);
        this.recyclerViewPhoto.setTag(null);
        this.stateful = ((com.gturedi.views.StatefulLayout) bindings[17]);
        this.vSelected = ((android.widget.ImageView) bindings[11]);
        this.vSelected.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full pass that fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x200 is part of every mask that executeBindings
                // tests, so this single bit already forces every section to run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x200 set at construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((com.alviren.todo.ui.TodoFragment.Presenter) variable);
        }
        else if (11 == variableId) {
            setSelectadapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else if (14 == variableId) {
            setTodoViewModel((com.alviren.todo.viewmodel.TodoViewModel) variable);
        }
        else if (5 == variableId) {
            setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
        }
        else if (1 == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else if (15 == variableId) {
            setTousuproblem((com.alviren.tousu.model.Complaint.ResultBean) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.alviren.todo.viewmodel.ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order. It stores the value outside the lock, sets its own
     * dirty bit under the lock so the bit cannot race with executeBindings clearing the flags,
     * notifies observers with the same id that setVariable uses, and schedules a rebind.
     */
    public void setPresenter(@Nullable com.alviren.todo.ui.TodoFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.ui.TodoFragment.Presenter getPresenter() {
        return mPresenter;
    }
    public void setSelectadapter(@Nullable android.support.v7.widget.RecyclerView.Adapter Selectadapter) {
        this.mSelectadapter = Selectadapter;
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.todo.viewmodel.TodoViewModel getTodoViewModel() {
        return mTodoViewModel;
    }
    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    /**
     * A null complaint is allowed; the next pass then sets all eight complaint text views to null
     * text.
     */
    public void setTousuproblem(@Nullable com.alviren.tousu.model.Complaint.ResultBean Tousuproblem) {
        this.mTousuproblem = Tousuproblem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public com.alviren.tousu.model.Complaint.ResultBean getTousuproblem() {
        return mTousuproblem;
    }
    public void setViewModel(@Nullable com.alviren.todo.viewmodel.ImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
    private boolean onChangeTodoViewModelTodo(com.alviren.todo.model.Todo.ResultBean2 TodoViewModelTodo, int fieldId) {
        // field 0 is the whole object, field 9 is its result property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String todoResult = null;
        java.lang.String tousuproblemContent = null;
        java.lang.String tousuproblemRivername = null;
        // Fields are copied into locals once, so each pass works from one set of values even if a
        // setter runs during it.
        com.alviren.todo.ui.TodoFragment.Presenter Presenter = mPresenter;
        android.support.v7.widget.RecyclerView.Adapter selectadapter = mSelectadapter;
        com.alviren.todo.model.Todo.ResultBean2 todo = null;
        java.lang.String tousuproblemLocation = null;
        java.lang.String tousuproblemUsername = null;
        android.view.View.OnClickListener PresenterOnClickMapSubmitAndroidViewViewOnClickListener = null;
        com.alviren.todo.viewmodel.TodoViewModel todoViewModel = mTodoViewModel;
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        java.lang.String tousuproblemPhone = null;
        android.support.v7.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.String tousuproblemProstatus = null;
        com.alviren.tousu.model.Complaint.ResultBean tousuproblem = mTousuproblem;
        android.view.View.OnClickListener PresenterOnClickHandleSubmitAndroidViewViewOnClickListener = null;
        java.lang.String tousuproblemOrgname = null;
        com.alviren.todo.viewmodel.ImageViewModel viewModel = mViewModel;
        java.lang.String tousuproblemCreatetime = null;
        android.view.View.OnClickListener PresenterOnClickSelectPhotoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener PresenterOnClickTransferSubmitAndroidViewViewOnClickListener = null;
        java.lang.String viewModelImageUrl = null;

        // 0x202 means the presenter changed or a full pass is due. When the presenter is null, all
        // four listeners stay null, so the listener assignments further down clear the click
        // handlers.
        if (((dirtyFlags & 0x202L) != 0)) {


            if (Presenter != null) {
                // read Presenter::onClickMapSubmit
                PresenterOnClickMapSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickMapSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickMapSubmitAndroidViewViewOnClickListener = new com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl()) : mPresenterOnClickMapSubmitAndroidViewViewOnClickListener).setValue(Presenter));
                // read Presenter::onClickHandleSubmit
                PresenterOnClickHandleSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener = new com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl1()) : mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener).setValue(Presenter));
                // read Presenter::onClickSelectPhoto
                PresenterOnClickSelectPhotoAndroidViewViewOnClickListener = (((mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener == null) ? (mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener = new com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl2()) : mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener).setValue(Presenter));
                // read Presenter::onClickTransferSubmit
                PresenterOnClickTransferSubmitAndroidViewViewOnClickListener = (((mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener == null) ? (mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener = new com.zenroro.databinding.FragmentTodoTousuBinding.OnClickListenerImpl3()) : mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener).setValue(Presenter));
            }
        }
        if (((dirtyFlags & 0x309L) != 0)) {


            if (todoViewModel != null) {
                // read todoViewModel.todo
                todo = todoViewModel.getTodo();
            }
            updateRegistration(0, todo);


            if (todo != null) {
                // read todo.result
                todoResult = todo.getResult();
            }
        }
        // All eight complaint strings are read together when 0x40 or 0x200 is set, even if only
        // one of them changed.
        if (((dirtyFlags & 0x240L) != 0)) {


            if (tousuproblem != null) {
                // read tousuproblem.content
                tousuproblemContent = tousuproblem.getContent();
                // read tousuproblem.rivername
                tousuproblemRivername = tousuproblem.getRivername();
                // read tousuproblem.location
                tousuproblemLocation = tousuproblem.getLocation();
                // read tousuproblem.username
                tousuproblemUsername = tousuproblem.getUsername();
                // read tousuproblem.phone
                tousuproblemPhone = tousuproblem.getPhone();
                // read tousuproblem.prostatus
                tousuproblemProstatus = tousuproblem.getProstatus();
                // read tousuproblem.orgname
                tousuproblemOrgname = tousuproblem.getOrgname();
                // read tousuproblem.createtime
                tousuproblemCreatetime = tousuproblem.getCreatetime();
            }
        }
        if (((dirtyFlags & 0x280L) != 0)) {


            // With no image view model, the URL stays null and loadImage below receives null.
            if (viewModel != null) {
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x240L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseFieldName, tousuproblemRivername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgnameText, tousuproblemOrgname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, tousuproblemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, tousuproblemLocation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.prostatusText, tousuproblemProstatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createtimeText, tousuproblemCreatetime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, tousuproblemUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, tousuproblemPhone);
        }
        // photoImage and vSelected share the map-submit listener, so a tap on either calls
        // onClickMapSubmit.
        if ((dirtyFlags & 0x202L) != 0) {

            this.baseSubmitBtn.setOnClickListener(PresenterOnClickTransferSubmitAndroidViewViewOnClickListener);
            this.baseSubmitBtn2.setOnClickListener(PresenterOnClickHandleSubmitAndroidViewViewOnClickListener);
            this.buttonNoCamera.setOnClickListener(PresenterOnClickSelectPhotoAndroidViewViewOnClickListener);
            this.photoImage.setOnClickListener(PresenterOnClickMapSubmitAndroidViewViewOnClickListener);
            this.vSelected.setOnClickListener(PresenterOnClickMapSubmitAndroidViewViewOnClickListener);
        }
        // The layout manager and the adapter for list have separate bits, so changing one never
        // reapplies the other.
        if ((dirtyFlags & 0x210L) != 0) {

            this.list.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            com.alviren.viewmodel.ViewBindingAdapter.setAdapter(this.list, adapter);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The static loadImage of ImageViewModel serves as the binding adapter that loads the
            // URL into photoImage.
            com.alviren.todo.viewmodel.ImageViewModel.loadImage(this.photoImage, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x309L) != 0) {

            // Runs on every 0x309 pass, so a change to the result in the model overwrites whatever
            // text is in the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.neirong1, todoResult);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watcher is installed only on a full pass (0x200). Only its text-changed hook is
            // set, and it forwards each edit to neirong1androidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.neirong1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, neirong1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // recyclerViewPhoto takes the separate selectadapter, which 0x4 tracks, while list
            // uses adapter.
            com.alviren.viewmodel.ViewBindingAdapter.setAdapter(this.recyclerViewPhoto, selectadapter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that this listener forwards clicks to, as set by the latest setValue call.
         */
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        /**
         * Returns null for a null presenter, so the view gets no listener, and returns this
         * otherwise so one instance can be reused across passes.
         */
        public OnClickListenerImpl setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onClickMapSubmit, which is used for both photoImage and
            // vSelected.
            this.value.onClickMapSubmit(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        /**
         * Same pattern as OnClickListenerImpl.setValue: null gives no listener, and otherwise this
         * instance is returned for reuse.
         */
        public OnClickListenerImpl1 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards taps on baseSubmitBtn2 to onClickHandleSubmit.
            this.value.onClickHandleSubmit(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        /**
         * Same null-or-this contract as the other listener stubs.
         */
        public OnClickListenerImpl2 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards taps on buttonNoCamera to onClickSelectPhoto.
            this.value.onClickSelectPhoto(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.alviren.todo.ui.TodoFragment.Presenter value;
        /**
         * Same null-or-this contract as the other listener stubs.
         */
        public OnClickListenerImpl3 setValue(com.alviren.todo.ui.TodoFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards taps on baseSubmitBtn to onClickTransferSubmit.
            this.value.onClickTransferSubmit(arg0); 
        }
    }
    @NonNull
    public static FragmentTodoTousuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoTousuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_todo_tousu under the given parent and returns the
        // binding it creates, attaching the view only when attachToRoot is true.
        return (FragmentTodoTousuBinding)android.databinding.DataBindingUtil.<FragmentTodoTousuBinding>inflate(inflater, com.zenroro.R.layout.fragment_todo_tousu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTodoTousuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoTousuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the result, so layout params from a
        // parent are not applied.
        return bind(inflater.inflate(com.zenroro.R.layout.fragment_todo_tousu, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTodoTousuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTodoTousuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag. Any other view, or a view with a
        // null tag, is rejected before construction with a RuntimeException that shows the tag it
        // found.
        if (!"layout/fragment_todo_tousu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTodoTousuBinding(bindingComponent, view);
    }

}
