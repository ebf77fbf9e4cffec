/*
 * Shows the camera modules in a two-column staggered grid built with data binding. onCreateView
 * creates the adapter, inflates the binding and calls bindView. bindView creates the "mylist"
 * ModuleListViewModel and attaches it, the adapter, the layout manager and the tap presenter to
 * the binding. Every onStart reloads page 0. The show methods switch the stateful container
 * between loading, empty, error and content.
 */
package com.alviren.surveillance.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.alviren.surveillance.model.Surveillance;
import com.alviren.surveillance.viewmodel.ModuleListViewModel;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.xcobject.model.XcObject;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.databinding.FragmentNewList2Binding;

import java.util.ArrayList;
import java.util.List;

public class ListMyFragment extends RxFragment {
    private static ListMyFragment fragment;
    SingleTypeAdapter adapter;
    FragmentNewList2Binding binding;
    private List<Surveillance.ResultBean> been = new ArrayList<>();
    ListViewModel viewModel;
    private String moduleid;//模块id

    /**
     * Every call returns a new instance.
     */
    public static ListMyFragment newInstance() {
        return new ListMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        adapter= new SingleTypeAdapter<>(getContext(), R.layout.item_jkmodule);


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list2, container, false);
        bindView();
        return binding.getRoot();
    }
    @Override
    public void onStart() {

        super.onStart();
        // This depends on bindView having created viewModel in onCreateView. It runs on every
        // start, so coming back to the screen refreshes the grid.
        viewModel.loadList(0);
    }

    Surveillance.ResultBean mymodel;
    XcObject.ResultBean xcobject;
    private String namefield;
    private String burl;
    public void bindView(){
        // The adapter must already exist here because it is handed to the binding immediately. The
        // presenter routes taps to AdapterPresenter.
        viewModel=new ModuleListViewModel(this, "mylist");
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setPresenter(new AdapterPresenter());
    }

    public class AdapterPresenter implements BaseViewAdapter.Presenter{
        /** Plays the camera as ListJkFragment.onItemClick does. */
        public void onItemClick(Surveillance.ResultBean model){
            ListJkFragment.play(ListMyFragment.this, model.getId(), model.getName(), model.getImgurl());
        }
    }

    public void showLoading(){
        binding.stateful.showLoading();
    }

    public void showEmpty(){
        binding.stateful.showEmpty();
    }

    public void showError(){
        binding.stateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads from page 0, the same call onStart makes.
                viewModel.loadList(0);
            }
        });
    }

    public void showList(List list, boolean reload){
        binding.stateful.showContent();
        been=list;

        // When reload is true the grid is replaced by the list, and when it is false the list is
        // appended. been keeps only the list passed in last.
        if (reload) {
            adapter.set(list);
        } else {
            adapter.addAll(list);
        }
    }
}
