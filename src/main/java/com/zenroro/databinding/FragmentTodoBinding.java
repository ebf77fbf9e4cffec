package com.zenroro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.gturedi.views.StatefulLayout;
import com.alviren.todo.model.Todo;
import com.alviren.todo.ui.TodoFragment;
import com.alviren.todo.viewmodel.ImageViewModel;
import com.alviren.todo.viewmodel.TodoViewModel;
import com.alviren.viewmodel.ViewBindingAdapter;
import com.valronex.model.ProblemList;
import com.zenroro.R;

public class FragmentTodoBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 16 to 26, so mapBindings can place views that have an id but
     * no binding expression into the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView baseField;
    @NonNull
    public final TextView baseFieldName;
    @NonNull
    public final TextView baseLablename;
    @NonNull
    public final TextView baseLablename11;
    @NonNull
    public final TextView baseLablename12;
    @NonNull
    public final TextView baseLablename2;
    @NonNull
    public final TextView baseLablename3;
    @NonNull
    public final TextView baseLablename4;
    @NonNull
    public final TextView baseLablename5;
    @NonNull
    public final TextView baseLablename6;
    @NonNull
    public final Button baseSubmitBtn;
    @NonNull
    public final Button baseSubmitBtn2;
    @NonNull
    public final Button baseSubmitBtn3;
    @NonNull
    public final ImageView buttonNoCamera;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView loc;
    /**
     * Layout root in slot 0, held privately; setRootTag in the constructor marks it as the root of
     * this binding.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Slots 2, 3, 4, 6 and 8 hold private views that only receive problem text or the loaded
     * image; they have no public field.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    public final LinearLayout neirong;
    // Writes the edited text back into the view model's todo result.
    private InverseBindingListener neirong1androidTextAttrChanged = new InverseBindingListener() {
        @Override // android.databinding.InverseBindingListener
        public void onChange() {
            boolean todoViewModelJavaLangObjectNull;
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentTodoBinding.this.neirong1);
            TodoViewModel todoViewModel = FragmentTodoBinding.this.mTodoViewModel;
            if (todoViewModel != null) {
                todoViewModelJavaLangObjectNull = true;
            } else {
                todoViewModelJavaLangObjectNull = false;
            }
            if (todoViewModelJavaLangObjectNull) {
                Todo.ResultBean2 todo = todoViewModel.getTodo();
                if (todo != null) {
                    todo.setResult(callbackArg_0);
                }
            }
        }
    };
    @NonNull
    public final EditText neirong1;
    @NonNull
    public final RecyclerView recyclerViewPhoto;
    @NonNull
    public final StatefulLayout stateful;
    @NonNull
    public final ImageView vSelected;
    /**
     * Each listener field caches one instance, so later passes reuse it and only swap the
     * presenter it points at; all stay null until a pass runs with a non-null presenter.
     */
    private OnClickListenerImpl mPresenterOnClickMapSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnClickReportSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 512.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private TodoFragment.Presenter mPresenter;
    @Nullable
    private RecyclerView.Adapter mSelectadapter;
    @Nullable
    private TodoViewModel mTodoViewModel;
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private ProblemList.ResultBean mProblem;
    @Nullable
    private ImageViewModel mViewModel;

    static {
        // Assigned before the puts, so the static field and the local refer to the same filled
        // map.
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.stateful, 16);
        sViewsWithIds2.put(R.id.base_lablename2, 17);
        sViewsWithIds2.put(R.id.base_lablename3, 18);
        sViewsWithIds2.put(R.id.base_lablename4, 19);
        sViewsWithIds2.put(R.id.base_lablename5, 20);
        sViewsWithIds2.put(R.id.base_lablename, 21);
        sViewsWithIds2.put(R.id.base_lablename6, 22);
        sViewsWithIds2.put(R.id.base_lablename12, 23);
        sViewsWithIds2.put(R.id.neirong, 24);
        sViewsWithIds2.put(R.id.base_lablename11, 25);
        sViewsWithIds2.put(R.id.loc, 26);
    }

    /**
     * The third argument of 1 is the number of observed local fields, matching the single slot 0
     * used by updateRegistration and onFieldChange. mapBindings walks the root into a 27-slot
     * array indexed 0 to 26.
     */
    public FragmentTodoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.baseField = (TextView) bindings[5];
        // Views in slots below 16 carry binding expressions and have their tag reset here; views
        // in slots 16 and up were found through sViewsWithIds and keep their tags.
        this.baseField.setTag(null);
        this.baseFieldName = (TextView) bindings[1];
        this.baseFieldName.setTag(null);
        this.baseLablename = (TextView) bindings[21];
        this.baseLablename11 = (TextView) bindings[25];
        this.baseLablename12 = (TextView) bindings[23];
        this.baseLablename2 = (TextView) bindings[17];
        this.baseLablename3 = (TextView) bindings[18];
        this.baseLablename4 = (TextView) bindings[19];
        this.baseLablename5 = (TextView) bindings[20];
        this.baseLablename6 = (TextView) bindings[22];
        this.baseSubmitBtn = (Button) bindings[13];
        this.baseSubmitBtn.setTag(null);
        this.baseSubmitBtn2 = (Button) bindings[15];
        this.baseSubmitBtn2.setTag(null);
        this.baseSubmitBtn3 = (Button) bindings[14];
        this.baseSubmitBtn3.setTag(null);
        this.buttonNoCamera = (ImageView) bindings[12];
        this.buttonNoCamera.setTag(null);
        this.list = (RecyclerView) bindings[7];
        this.list.setTag(null);
        this.loc = (TextView) bindings[26];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.neirong = (LinearLayout) bindings[24];
        this.neirong1 = (EditText) bindings[10];
        this.neirong1.setTag(null);
        this.recyclerViewPhoto = (RecyclerView) bindings[11];
        this.recyclerViewPhoto.setTag(null);
        this.stateful = (StatefulLayout) bindings[16];
        this.vSelected = (ImageView) bindings[9];
        this.vSelected.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs only after every field is assigned, and it rebinds
        // everything.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setSelectadapter((RecyclerView.Adapter) variable);
        } else if (1 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (7 == variableId) {
            setPresenter((TodoFragment.Presenter) variable);
        } else if (5 == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        } else if (8 == variableId) {
            setProblem((ProblemList.ResultBean) variable);
        } else {
            if (14 != variableId) {
                if (16 != variableId) {
                    return false;
                }
                setViewModel((ImageViewModel) variable);
                return true;
            }
            setTodoViewModel((TodoViewModel) variable);
        }
        return true;
    }

    /**
     * Every setter follows this order: store the value, set its bit under the lock, notify
     * observers of this binding, then request a rebind. Bit 2 rebuilds all five click listeners.
     */
    public void setPresenter(@Nullable TodoFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public TodoFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    /**
     * Bit 4 only reattaches recyclerViewPhoto's adapter on the next pass.
     */
    public void setSelectadapter(@Nullable RecyclerView.Adapter Selectadapter) {
        this.mSelectadapter = Selectadapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.Adapter getSelectadapter() {
        return this.mSelectadapter;
    }

    public void setTodoViewModel(@Nullable TodoViewModel TodoViewModel) {
        this.mTodoViewModel = TodoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public TodoViewModel getTodoViewModel() {
        return this.mTodoViewModel;
    }

    /**
     * Bit 16 only reapplies the layout manager to list.
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return this.mLayoutManager;
    }

    /**
     * Bit 32 refreshes the six problem text views; a null problem blanks all of them, because
     * their locals stay null.
     */
    public void setProblem(@Nullable ProblemList.ResultBean Problem) {
        this.mProblem = Problem;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public ProblemList.ResultBean getProblem() {
        return this.mProblem;
    }

    /**
     * Bit 64 only reattaches list's adapter through ViewBindingAdapter.setAdapter.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Bit 128 reloads mboundView8 through ImageViewModel.loadImage; a null view model passes a
     * null url.
     */
    public void setViewModel(@Nullable ImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public ImageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTodoViewModelTodo((Todo.ResultBean2) object, fieldId);
    }

    /**
     * Field id 0 means every property changed and sets bit 1; field id 9 sets bit 256. Any other
     * id returns false and is ignored. For example, field 9 gives flags 256: 256 & 777 is
     * non-zero, so neirong1 is refreshed, while 256 & 544 is zero, so the problem texts are left
     * alone.
     */
    private boolean onChangeTodoViewModelTodo(Todo.ResultBean2 TodoViewModelTodo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 9) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl mapListener;
        OnClickListenerImpl1 reportListener;
        OnClickListenerImpl2 handleListener;
        OnClickListenerImpl3 selectPhotoListener;
        OnClickListenerImpl4 transferListener;
        // Taking and clearing the bits under the lock means a setter running during the pass sets
        // fresh bits and triggers another pass, instead of having its change lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TodoFragment.Presenter presenter = this.mPresenter;
        RecyclerView.Adapter selectadapter = this.mSelectadapter;
        String todoViewModelTodoResult = null;
        TodoViewModel todoViewModel = this.mTodoViewModel;
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        String problemCreatedatetime = null;
        String problemOrgname = null;
        Todo.ResultBean2 todoViewModelTodo = null;
        String problemProblem = null;
        String problemRName = null;
        ProblemList.ResultBean problem = this.mProblem;
        String problemDescription = null;
        String problemXcry = null;
        String viewModelImageUrl = null;
        RecyclerView.Adapter adapter = this.mAdapter;
        ImageViewModel viewModel = this.mViewModel;
        // Listeners are built only when the presenter is non-null. A null presenter leaves all
        // five null, so the later setOnClickListener calls remove every click handler.
        if ((dirtyFlags & 514) != 0 && presenter != null) {
            OnClickListenerImpl onClickListenerImpl = this.mPresenterOnClickMapSubmitAndroidViewViewOnClickListener;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mPresenterOnClickMapSubmitAndroidViewViewOnClickListener = onClickListenerImpl;
            }
            // setValue points the cached instance at the current presenter and returns it, so one
            // object serves every pass.
            mapListener = onClickListenerImpl.setValue(presenter);
            OnClickListenerImpl1 onClickListenerImpl1 = this.mPresenterOnClickReportSubmitAndroidViewViewOnClickListener;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mPresenterOnClickReportSubmitAndroidViewViewOnClickListener = onClickListenerImpl1;
            }
            reportListener = onClickListenerImpl1.setValue(presenter);
            OnClickListenerImpl2 onClickListenerImpl2 = this.mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener;
            if (onClickListenerImpl2 == null) {
                onClickListenerImpl2 = new OnClickListenerImpl2();
                this.mPresenterOnClickHandleSubmitAndroidViewViewOnClickListener = onClickListenerImpl2;
            }
            handleListener = onClickListenerImpl2.setValue(presenter);
            OnClickListenerImpl3 onClickListenerImpl3 = this.mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener;
            if (onClickListenerImpl3 == null) {
                onClickListenerImpl3 = new OnClickListenerImpl3();
                this.mPresenterOnClickSelectPhotoAndroidViewViewOnClickListener = onClickListenerImpl3;
            }
            selectPhotoListener = onClickListenerImpl3.setValue(presenter);
            OnClickListenerImpl4 onClickListenerImpl4 = this.mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener;
            if (onClickListenerImpl4 == null) {
                onClickListenerImpl4 = new OnClickListenerImpl4();
                this.mPresenterOnClickTransferSubmitAndroidViewViewOnClickListener = onClickListenerImpl4;
            }
            transferListener = onClickListenerImpl4.setValue(presenter);
        } else {
            mapListener = null;
            reportListener = null;
            handleListener = null;
            selectPhotoListener = null;
            transferListener = null;
        }
        if ((dirtyFlags & 777) != 0) {
            if (todoViewModel != null) {
                todoViewModelTodo = todoViewModel.getTodo();
            }
            updateRegistration(0, todoViewModelTodo);
            if (todoViewModelTodo != null) {
                todoViewModelTodoResult = todoViewModelTodo.getResult();
            }
        }
        // The six getters are read only when problem is non-null; otherwise their locals stay null
        // and the views are cleared below.
        if ((dirtyFlags & 544) != 0 && problem != null) {
            problemCreatedatetime = problem.getCreatedatetime();
            problemDescription = problem.getDescription();
            problemOrgname = problem.getOrgname();
            problemProblem = problem.getProblem();
            problemRName = problem.getRName();
            problemXcry = problem.getXcry();
        }
        if ((dirtyFlags & 640) != 0 && viewModel != null) {
            viewModelImageUrl = viewModel.getImageUrl();
        }
        if ((544 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.baseField, problemProblem);
            TextViewBindingAdapter.setText(this.baseFieldName, problemRName);
            TextViewBindingAdapter.setText(this.mboundView2, problemOrgname);
            TextViewBindingAdapter.setText(this.mboundView3, problemCreatedatetime);
            TextViewBindingAdapter.setText(this.mboundView4, problemXcry);
            TextViewBindingAdapter.setText(this.mboundView6, problemDescription);
        }
        if ((dirtyFlags & 514) != 0) {
            this.baseSubmitBtn.setOnClickListener(reportListener);
            this.baseSubmitBtn2.setOnClickListener(handleListener);
            this.baseSubmitBtn3.setOnClickListener(transferListener);
            this.buttonNoCamera.setOnClickListener(selectPhotoListener);
            // mboundView8 and vSelected share mapListener, so a click on either one reaches
            // onClickMapSubmit.
            this.mboundView8.setOnClickListener(mapListener);
            this.vSelected.setOnClickListener(mapListener);
        }
        if ((dirtyFlags & 528) != 0) {
            this.list.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 576) != 0) {
            ViewBindingAdapter.setAdapter(this.list, adapter);
        }
        if ((dirtyFlags & 640) != 0) {
            ImageViewModel.loadImage(this.mboundView8, viewModelImageUrl);
        }
        if ((dirtyFlags & 777) != 0) {
            TextViewBindingAdapter.setText(this.neirong1, todoViewModelTodoResult);
        }
        if ((512 & dirtyFlags) != 0) {
            // Installed only on full invalidation, which the constructor triggers, so the watcher
            // is attached once rather than on every pass.
            TextViewBindingAdapter.setTextWatcher(this.neirong1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.neirong1androidTextAttrChanged);
        }
        if ((dirtyFlags & 516) != 0) {
            ViewBindingAdapter.setAdapter(this.recyclerViewPhoto, selectadapter);
        }
    }

    @NonNull
    public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns its binding; root and
        // attachToRoot control the parent, as with LayoutInflater.
        return (FragmentTodoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_todo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.fragment_todo, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTodoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTodoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_todo_0".equals(view.getTag())) {
            return new FragmentTodoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click to the presenter's onClickMapSubmit, which serves both the image and the
     * selection icon.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private TodoFragment.Presenter value;

        /**
         * Returns null for a null presenter, so the caller installs no listener rather than one
         * whose onClick would dereference null. The stored value is overwritten in both cases.
         */
        public OnClickListenerImpl setValue(TodoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickMapSubmit(arg0);
        }
    }

    /**
     * Forwards clicks from baseSubmitBtn to onClickReportSubmit, following the same setValue null
     * rule.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private TodoFragment.Presenter value;

        public OnClickListenerImpl1 setValue(TodoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickReportSubmit(arg0);
        }
    }

    /**
     * Forwards clicks from baseSubmitBtn2 to onClickHandleSubmit, following the same setValue null
     * rule.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private TodoFragment.Presenter value;

        public OnClickListenerImpl2 setValue(TodoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickHandleSubmit(arg0);
        }
    }

    /**
     * Forwards clicks from buttonNoCamera to onClickSelectPhoto, following the same setValue null
     * rule.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private TodoFragment.Presenter value;

        public OnClickListenerImpl3 setValue(TodoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickSelectPhoto(arg0);
        }
    }

    /**
     * Forwards clicks from baseSubmitBtn3 to onClickTransferSubmit, following the same setValue
     * null rule.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private TodoFragment.Presenter value;

        public OnClickListenerImpl4 setValue(TodoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickTransferSubmit(arg0);
        }
    }
}
