/*
 * Shows Yhyc.ResultBean items from ListYhycViewModel in a RecyclerView. It reuses
 * ListToDoFragment's state callbacks and onStart load, with its own item layout, view model and
 * presenter. Tapping an item downloads and opens its file.
 */
package com.alviren.todo.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.alviren.todo.viewmodel.ListYhycViewModel;
import com.alviren.yhyc.model.Yhyc;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.valronex.adapter.FileAdapter;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;

public class ListYhycFragment extends ListToDoFragment {
    /**
     * Hides the parent's id; this subclass's bindView reads this field, which onCreateView fills.
     */
    String id;

    public static ListYhycFragment newInstance(String id) {
        ListYhycFragment fragment = new ListYhycFragment();
        Bundle bundle = new Bundle();
        bundle.putString("processid",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SingleTypeAdapter<>(getContext(), R.layout.item_yhyc);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list, container, false);
        id = getArguments().getString("processid");
        bindView();
        return binding.getRoot();
    }

    @Override
    public void bindView() {
        viewModel = new ListYhycViewModel(this, bindUntilEvent(FragmentEvent.DESTROY), id);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.addItemDecoration(new RecycleViewDivider(
                getContext(), 0, 16, getResources().getColor(R.color.bg_grey)));
        adapter.setPresenter(new ListYhycFragment.AdapterPresenter());
    }


    public class AdapterPresenter implements BaseViewAdapter.Presenter {
        public void onItemClick(Yhyc.ResultBean model) {
            // The item's photo value and filename go to FileAdapter.downAndOpenfile along with the
            // fragment's context.
            FileAdapter.downAndOpenfile(getContext(),model.getPhoto(),model.getFilename());
        }
    }

}
