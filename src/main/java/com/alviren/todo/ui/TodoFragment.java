package com.alviren.todo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alviren.person.events.SelectPersonEvent;
import com.alviren.todo.model.Todo;
import com.alviren.todo.viewmodel.ImageViewModel;
import com.alviren.todo.viewmodel.TodoViewModel;
import com.alviren.tousu.model.Complaint;
import com.alviren.viewmodel.SingleTypeAdapter;
import com.socks.library.KLog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valronex.ApiService;
import com.valronex.model.ProblemList;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.NaviUtil;
import com.zenroro.databinding.FragmentTodoBinding;
import com.zenroro.databinding.FragmentTodoTousuBinding;
import com.zenroro.databinding.FragmentTodoZhxcBinding;
import com.zenroro.photo.PagerActivity;
import com.zenroro.photo.PickerActivity;
import com.zenroro.zhxc.model.PatrolProblemList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each instance inflates only one of the three bindings, chosen by objtype in onCreateView, and
 * that type's bind and load methods touch only that binding. The adapters, view model and
 * coordinates are shared fields that whichever branch runs reassigns.
 */
public class TodoFragment extends RxFragment {

    /**
     * Per instance. They hold the coordinates of this fragment's loaded detail, and
     * onClickMapSubmit reads them.
     */
    String plng;
    String plat;
    /**
     * Restored from the arguments in onCreate. onCreateView calls getObjtype().equals on it, so
     * both the item and its objtype must be non-null.
     */
    private Todo.ResultBean bean;
    /**
     * Holds the photos of the loaded detail; AdapterPresenter reads its list to build the pager's
     * URLs.
     */
    SingleTypeAdapter mphotoAdapter;
    /**
     * Holds the photos the user just picked; getSelectImage fills it.
     */
    SingleTypeAdapter selectAdapter;
    /**
     * Created per view with the item's id; it collects picked photos and handles the submit
     * clicks.
     */
    TodoViewModel viewmodel;
    ImageViewModel imgviewmodel;
    // 巡察
    FragmentTodoZhxcBinding binding_zhxc;
    // 上报
    FragmentTodoBinding binding;
    // 投诉
    FragmentTodoTousuBinding binding_tousu;

    /**
     * Stores the item under the argument key "processid", which onCreate reads back. Because it
     * sits in the arguments bundle, the item is still there when the framework recreates the
     * fragment.
     */
    public static TodoFragment getInstance(Todo.ResultBean bean) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("processid", bean);
        TodoFragment fragment = new TodoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which branches on this item's objtype.
        bean = getArguments().getParcelable("processid");

        // Paired with the unregister in onDestroy; without it getPerson never receives
        // SelectPersonEvent.
        EventUtil.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // Three object types are handled. For any other value no binding is inflated and null is
        // returned, so the fragment shows no view.
        String type = bean.getObjtype();

        if (type.equals("ut_problem")) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo, container, false);
            bindView();
            // The load starts only after bindView, so its callbacks find the binding and photo
            // adapter already set.
            initView2();
            view = binding.getRoot();
        } else if (type.equals("zx_patrolproblem")) {
            binding_zhxc = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_zhxc, container, false);
            bindZHXCView();
            initZHXCProblem();
            view = binding_zhxc.getRoot();
        } else if (type.equals("zx_complain")) {
            binding_tousu = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_tousu, container, false);
            bindTousuView();
            initTousuProblem();
            view = binding_tousu.getRoot();
        }

        return view;
    }

    private void bindView() {
        // The binding gets a two-column grid, and the picked-photo list below gets three columns.
        // The presenters send item clicks to the photo pager and button clicks to this fragment
        // and its view model.
        binding.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mphotoAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        // adapter点击事件
        mphotoAdapter.setPresenter(new AdapterPresenter());
        binding.setAdapter(mphotoAdapter);
        selectAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        binding.setSelectadapter(selectAdapter);
        binding.recyclerViewPhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 设置点击事件
        binding.setPresenter(new Presenter(getActivity()));
        viewmodel = new TodoViewModel(TodoFragment.this, bean.getId());
        binding.setTodoViewModel(viewmodel);
    }

    /**
     * Same wiring as bindView, applied to the patrol-problem layout.
     */
    private void bindZHXCView() {
        binding_zhxc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mphotoAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        // adapter点击事件
        mphotoAdapter.setPresenter(new AdapterPresenter());
        binding_zhxc.setAdapter(mphotoAdapter);
        selectAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        binding_zhxc.setSelectadapter(selectAdapter);
        binding_zhxc.recyclerViewPhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 设置点击事件
        binding_zhxc.setPresenter(new Presenter(getActivity()));
        viewmodel = new TodoViewModel(TodoFragment.this, bean.getId());
        binding_zhxc.setTodoViewModel(viewmodel);
    }

    /**
     * Same wiring as bindView, applied to the complaint layout.
     */
    private void bindTousuView() {

        binding_tousu.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mphotoAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        // adapter点击事件
        mphotoAdapter.setPresenter(new AdapterPresenter());
        binding_tousu.setAdapter(mphotoAdapter);
        selectAdapter = new SingleTypeAdapter<String>(getActivity(), R.layout.item_photo2);
        binding_tousu.setSelectadapter(selectAdapter);
        binding_tousu.recyclerViewPhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 设置点击事件
        binding_tousu.setPresenter(new Presenter(getActivity()));
        viewmodel = new TodoViewModel(TodoFragment.this, bean.getId());
        binding_tousu.setTodoViewModel(viewmodel);
    }

    /**
     * Reloads the ut_problem detail. It depends on binding, which only the ut_problem branch
     * inflates.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initView2();
        }
    };

    /**
     * Shows loading, then fetches the problem by the item's objid on an IO thread and delivers it
     * on the main thread. first() keeps only the first emission, and bindToLifecycle ends the
     * subscription at the matching teardown event. onCompleted and onError both switch back to
     * content, so a failed load leaves the layout without data instead of spinning.
     */
    private void initView2() {

        binding.stateful.showLoading();

        Subscriber<ProblemList> getProblem = new Subscriber<ProblemList>() {
            @Override
            public void onCompleted() {
                KLog.d(System.currentTimeMillis() + " 获取listProblem成功 ");
                binding.stateful.showContent();
            }

            @Override
            public void onError(Throwable e) {
                KLog.d(System.currentTimeMillis() + " 获取listProblem失败 ");
                binding.stateful.showContent();
            }

            @Override
            public void onNext(ProblemList tag) {
                // Only entry 0 of the result list is used. It fills the bound detail, the photo
                // adapter and both coordinates. The image view model gets "lng,lat", so lng 120.1
                // and lat 30.2 give "120.1,30.2".
                binding.setProblem(tag.getResult().get(0));
                mphotoAdapter.set(tag.getResult().get(0).getZhaoPian1());
                plng = tag.getResult().get(0).getLng();
                plat = tag.getResult().get(0).getLat();
                imgviewmodel = new ImageViewModel(tag.getResult().get(0).getLng() + "," + tag.getResult().get(0).getLat());
                binding.setViewModel(imgviewmodel);

            }
        };

        ApiService.createWithRxAndJson().getlistProblem(bean.getObjid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .compose(bindToLifecycle())
                .subscribe(getProblem);

    }

    /**
     * Same flow as initView2 for a patrol problem, except the request also sends App's map next to
     * the objid. Entry 0 of the result feeds the same shared fields.
     */
    private void initZHXCProblem() {
        binding_zhxc.stateful.showLoading();

        Subscriber<PatrolProblemList> getPatrolproblem = new Subscriber<PatrolProblemList>() {
            @Override
            public void onCompleted() {
                KLog.d(System.currentTimeMillis() + " 获取listProblem成功 ");
                binding_zhxc.stateful.showContent();
            }

            @Override
            public void onError(Throwable e) {
                KLog.d(System.currentTimeMillis() + " 获取listProblem失败 ");
                binding_zhxc.stateful.showContent();
            }

            @Override
            public void onNext(PatrolProblemList tag) {
                binding_zhxc.setPatrolproblem(tag.getResult().get(0));
                mphotoAdapter.set(tag.getResult().get(0).getZhaoPian1());
                plng = tag.getResult().get(0).getLng();
                plat = tag.getResult().get(0).getLat();
                imgviewmodel = new ImageViewModel(tag.getResult().get(0).getLng() + "," + tag.getResult().get(0).getLat());
                binding_zhxc.setViewModel(imgviewmodel);
            }
        };

        ApiService.createWithRxAndJson().getlistPatrolProblem(bean.getObjid(), App.getInstance().getMaps())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .compose(bindToLifecycle())
                .subscribe(getPatrolproblem);
    }

    /**
     * Same flow as initView2 for a complaint, also sending App's map with the objid. Entry 0 of
     * the result sets the coordinates that onClickMapSubmit reads.
     */
    private void initTousuProblem() {
        binding_tousu.stateful.showLoading();

        Subscriber<Complaint> getTousuproblem = new Subscriber<Complaint>() {
            @Override
            public void onCompleted() {
                KLog.d(System.currentTimeMillis() + " 获取listProblem成功 ");
                binding_tousu.stateful.showContent();
            }

            @Override
            public void onError(Throwable e) {
                KLog.d(System.currentTimeMillis() + " 获取listProblem失败 ");
                binding_tousu.stateful.showContent();
            }

            @Override
            public void onNext(Complaint tag) {
                binding_tousu.setTousuproblem(tag.getResult().get(0));
                mphotoAdapter.set(tag.getResult().get(0).getZhaoPian1());
                plng = tag.getResult().get(0).getLng();
                plat = tag.getResult().get(0).getLat();
                imgviewmodel = new ImageViewModel(tag.getResult().get(0).getLng() + "," + tag.getResult().get(0).getLat());
                binding_tousu.setViewModel(imgviewmodel);

            }
        };

        ApiService.createWithRxAndJson().getListTousuProblem(bean.getObjid(), App.getInstance().getMaps())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .compose(bindToLifecycle())
                .subscribe(getTousuproblem);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreate; events stop reaching this fragment once it is destroyed.
        EventUtil.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Request code 1 is the code onClickSelectPhoto uses; any
        // other code, such as 2 from the photo pager, matches no case.
        if (resultCode == Activity.RESULT_OK) {
            // 根据请求码判断是从哪里返回
            switch (requestCode) {
                case 1:
                    // An exception while reading or applying the selection is printed and
                    // swallowed, so a bad result does not crash the fragment.
                    try {
                        getSelectImage(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * Reads the list under "SELECTED_PHOTOS". Null data, a missing list or an empty list leave
     * everything unchanged. Otherwise the paths go to the view model for submitting and to
     * selectAdapter for display, replacing its previous list.
     */
    private void getSelectImage(Intent data) {
        List<String> photos = null;
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        if (photos == null || photos.isEmpty()) {
            return;
        }
        KLog.d(photos);
        viewmodel.addPhotos(photos);
        selectAdapter.set(photos);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPerson(SelectPersonEvent event) {
        KLog.d(event);
        TodoViewModel.turnPost(event.getStringMap().get("PERSON_SELECTED"), event.getStringMap().get("DEPT_SELECTED"));
    }

    /**
     * Bound as the layout's click handler. The submit methods delegate to the shared viewmodel
     * field, and context is the hosting activity passed in by the bind methods.
     */
    public class Presenter {
        Context context;
        public Presenter(Context context) {
            this.context = context;
        }

        public void onClickSelectPhoto(View view) {
            // 启动相册
            Intent intent = new Intent(context, PickerActivity.class);
            // The picker allows at most 6 photos and offers the camera. It is started from the
            // activity with request code 1, the code onActivityResult handles.
            intent.putExtra("MAX_COUNT", 6);
            intent.putExtra("SHOW_CAMERA", true);
            intent.putExtra("formid", "test");
            ((Activity) context).startActivityForResult(intent, 1);

        }

        public void onClickHandleSubmit(View view) {
            viewmodel.onClickHandleSubmit(view);
        }

        public void onClickReportSubmit(View view) {
            viewmodel.onClickReportSubmit(view);
        }

        public void onClickTransferSubmit(View view){viewmodel.onClickTransferSubmit(view);}

        public void onClickMapSubmit(View view){
            // Coordinates are parsed from strings. They must be set by a loaded detail first; while
            // null nothing happens, and non-numeric values throw here.
            if (plng == null || plat == null) {
                return;
            }
            NaviUtil.open(getActivity(),Double.valueOf(plng),Double.valueOf(plat),"问题点");
        }
    }

    /**
     * Whichever photo is tapped, the pager receives the whole list, not just the tapped one.
     */
    public class AdapterPresenter implements com.github.markzhai.recyclerview.SingleTypeAdapter.Presenter<String> {
        @Override
        public void onItemClick(String model) {
            // adapter消息

            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < mphotoAdapter.getList().size(); i++) {
                // Each URL gets "&size=full" appended, so "img?id=7" becomes "img?id=7&size=full".
                // The stored URLs are therefore expected to carry a query string already.
                String urlb = mphotoAdapter.getList().get(i) + "&size=full";
                strings.add(urlb);
            }

            Intent intent = new Intent(getContext(), PagerActivity.class);
            intent.putExtra("photos", strings);
            intent.putExtra("formid", bean.getId());
            // Opened without delete, using the item's id as formid. Request code 2 has no case in
            // onActivityResult.
            intent.putExtra("show_delete", false);

            getActivity().startActivityForResult(intent, 2);

        }
    }
}
