package com.alviren.todo.ui;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.gturedi.views.CustomStateOptions;
import com.alviren.todo.model.Todo;
import com.alviren.todo.viewmodel.ListTodoViewModel;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.databinding.FragmentNewListBinding;
import com.zenroro.photo.PagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ListToDoFragment extends RxFragment implements IListView {
    ListViewModel viewModel;
    SingleTypeAdapter adapter;
    com.alviren.viewmodel.SingleTypeAdapter mphotoAdapter;
    FragmentNewListBinding binding;
    String id;

    public static ListToDoFragment newInstance(String id) {

        ListToDoFragment fragment = new ListToDoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("processid", id);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter and view model stored here are replaced when onCreateView and bindView run. Only
     * the id, kept in the arguments, outlasts view creation.
     */
    public static ListToDoFragment newInstance(String id, SingleTypeAdapter adapter, ListViewModel listViewModel) {

        ListToDoFragment fragment = new ListToDoFragment();
        fragment.adapter = adapter;
        fragment.viewModel = listViewModel;
        Bundle bundle = new Bundle();

        bundle.putString("processid", id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SingleTypeAdapter<>(getContext(), R.layout.item_todo2);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list, container, false);
        // This presenter handles taps in item_todo2. bindView here sets none, unlike the
        // subclasses, which set theirs inside bindView.
        adapter.setPresenter(new AdapterPresenter());
        id = getArguments().getString("processid");
        bindView();
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // bindView creates viewModel during onCreateView, which the lifecycle runs before onStart,
        // so it is already set here.
        viewModel.loadList(0);
    }

    /**
     * Data binding calls this static method for any layout attribute imgUrl, so item layouts can
     * bind an image URL string straight to an ImageView, which Glide then loads.
     */
    @BindingAdapter("imgUrl")
    public static void loadImg(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(imageView);
    }

    public void bindView() {
        viewModel = new ListTodoViewModel(this, bindUntilEvent(FragmentEvent.DESTROY),id);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.addItemDecoration(new RecycleViewDivider(
                getContext(), 0, 16, getResources().getColor(R.color.bg_grey)));
    }

    @Override
    public void showLoading() {
        binding.stateful.showLoading();
    }

    @Override
    public void showEmpty() {
        // Shows a custom empty state with a fixed message and the nodata image instead of the
        // stateful view's default empty layout.
        binding.stateful.showCustom(new CustomStateOptions().message("暂无数据").image(R.drawable.nodata));
    }

    @Override
    public void showError() {
        binding.stateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadList(0);
            }
        });
    }

    @Override
    public void showList(List list, boolean reload) {
        binding.stateful.showContent();
        // true replaces the adapter's items; false appends the new batch to them.
        if (reload) {
            adapter.set(list);
        } else {
            adapter.addAll(list);
        }
    }

    private class AdaptertypePresenter implements SingleTypeAdapter.Presenter<String> {
        @Override
        public void onItemClick(String model) {
            String newurl = model + "&size=full";//告诉web服务器我们需要一个full尺寸的图片
            Log.d("11111111111:", newurl);
            ArrayList<String> alist = new ArrayList<>();
        }
    }

    public class AdapterPresenter implements BaseViewAdapter.Presenter {
        public void onItemClick(Todo.ResultBean model) {
            final ArrayList<String> list = new ArrayList<>();
            // With no photos the tap does nothing. Otherwise every URL gets the size suffix, and
            // the list opens in PagerActivity with the item id as "formid" and show_delete false.
            if (model.getZhaoPian().size() != 0) {
                for (int i = 0; i < model.getZhaoPian().size(); i++) {
                    String newurl = model.getZhaoPian().get(i) + "&size=full";//告诉web服务器我们需要一个full尺寸的图片
                    list.add(newurl);
                }
                Intent intent = new Intent(getContext(), PagerActivity.class);
                intent.putExtra("photos", list);
                intent.putExtra("formid", model.getId());
                intent.putExtra("show_delete", false);
                // Started from the host activity, so the result with request code 2 arrives in the
                // activity's onActivityResult rather than in this fragment's.
                getActivity().startActivityForResult(intent, 2);//照片浏览返回查看
            }
        }

        public void onImageClick(Todo.ResultBean model) {
            Toast.makeText(getActivity(), "employee111111111111111111111111111 " + model.getId(), Toast.LENGTH_SHORT).show();
        }
    }

}
