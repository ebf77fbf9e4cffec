/*
 * Shows the patrol modules from a "mylist" request in a three-column grid and opens ListZHXCAct
 * when one is tapped. onCreateView builds the adapter first, then bindView creates a
 * PatrolmoduleListViewModel with this fragment and attaches the view model, adapter, layout
 * manager and click presenter to the binding. onStart asks the view model for the list from offset
 * 0, and the view model's results come back through showLoading, showEmpty, showError and
 * showList. showList stores the list in been, and a tap sends that list, serialized to JSON, along
 * with the tapped module's fields.
 */
package com.alviren.patrolmodule.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.google.gson.Gson;
import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.patrolmodule.viewmodel.PatrolmoduleListViewModel;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.xcobject.model.XcObject;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.databinding.FragmentNewList2Binding;
import com.zenroro.zhxc.activity.ListZHXCAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListMyFragment extends RxFragment {

    Patrolmodule.ResultBean mymodel;

    private String moduleid;
    private String namefield;
    private String burl;

    FragmentNewList2Binding binding;

    /**
     * Starts empty, so a tap before any load sends {"result":[]}; showList replaces it with each
     * list it receives.
     */
    private List<Patrolmodule.ResultBean> been = new ArrayList<>();

    SingleTypeAdapter adapter;
    ListViewModel viewModel;

    XcObject.ResultBean xcobject;

    public static ListMyFragment newInstance() {
        return new ListMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before bindView runs, because bindView hands it to the binding and sets its
        // presenter.
        adapter = new SingleTypeAdapter<Patrolmodule.ResultBean>(getContext(), R.layout.item_patrolmodule);

        // attachToRoot is false because the container attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list2, container, false);
        bindView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewModel is created in onCreateView, which runs before onStart, so a restart, such as
        // coming back from ListZHXCAct, reloads from offset 0.
        viewModel.loadList(0);
    }

    public void bindView() {
        viewModel = new PatrolmoduleListViewModel(this, "mylist");

        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        // Three columns, scrolling vertically.
        binding.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter.setPresenter(new AdapterPresenter());
    }

    public void showLoading() {
        binding.stateful.showLoading();
    }

    public void showEmpty() {
        binding.stateful.showEmpty();
    }

    public void showError() {
        binding.stateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from offset 0.
                viewModel.loadList(0);
            }
        });
    }

    public void showList(List list, boolean reload) {
        binding.stateful.showContent();
        been = list;

        // reload true replaces the adapter's items; false appends this page after the items
        // already shown.
        if (reload) adapter.set(list);
        else adapter.addAll(list);
    }

    /**
     * 适配器点击处理的类
     */
    public class AdapterPresenter implements BaseViewAdapter.Presenter {

        /**
         * Copies the tapped module's id, namefield, modulename and apiurl into a string map and
         * adds the JSON of the current been list.
         */
        public void onItemClick(Patrolmodule.ResultBean model) {

            List<XcObject.ResultBean> xcList = new ArrayList<>();
            HashMap<String, String> objectmap = new HashMap<>();

            objectmap.put("moduleid", model.getId());
            objectmap.put("namefield", model.getNamefield());
            objectmap.put("modulename", model.getModulename());
            objectmap.put("apiurl", model.getApiurl());
            Gson gson = new Gson();
            String jsonStr = gson.toJson(been);
            // Wraps the JSON array in an object, so [{...},{...}] becomes
            // {"result":[{...},{...}]}.
            jsonStr = "{\"result\":" + jsonStr + "}";
            objectmap.put("modulelist", jsonStr);
            Intent intent = new Intent(getContext(), ListZHXCAct.class);
            // The whole HashMap goes as a single Serializable extra under the key "moduleid".
            intent.putExtra("moduleid", objectmap);//传递参数
            startActivity(intent);

        }
    }


}
