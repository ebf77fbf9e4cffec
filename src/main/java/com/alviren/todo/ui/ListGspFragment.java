/*
 * Shows a list of Gsp.ResultBean items in a RecyclerView. It reuses ListToDoFragment's loading,
 * empty, error and showList callbacks and its onStart call to loadList(0), but uses its own item
 * layout, ListGspViewModel and click presenter. newInstance stores the id in the arguments, and
 * onCreateView reads it back before running bindView, which needs both the inflated binding and
 * the id.
 */
package com.alviren.todo.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.alviren.todo.model.Gsp;
import com.alviren.todo.viewmodel.ListGspViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.base.utils.NaviUtil;
import com.zenroro.databinding.FragmentNewListBinding;
import com.zenroro.photo.PagerActivity;

import java.util.ArrayList;

public class ListGspFragment extends ListToDoFragment {
    /**
     * Hides the parent's id field; the overriding bindView reads this one, which onCreateView
     * fills from the "processid" argument.
     */
    String id;

    public static ListGspFragment newInstance(String id) {
        ListGspFragment fragment = new ListGspFragment();
        Bundle bundle = new Bundle();
        bundle.putString("processid",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new SingleTypeAdapter<>(getContext(), R.layout.item_photo_gsp);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list, container, false);
        id = getArguments().getString("processid");
        bindView();

        return binding.getRoot();
    }

    @Override
    public void bindView() {
        viewModel = new ListGspViewModel(this, bindUntilEvent(FragmentEvent.DESTROY), id);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.addItemDecoration(new RecycleViewDivider(getContext(), 0, 16, getResources().getColor(R.color.bg_grey)));
        adapter.setPresenter(new AdapterPresenter());
    }

    public class AdapterPresenter implements BaseViewAdapter.Presenter {
        public void onItemClick(Gsp.ResultBean model){
            // Opens navigation to the item's position, passing longitude and then latitude through
            // Double.valueOf, together with a fixed label.
            NaviUtil.open(getContext(),Double.valueOf(model.getLng()),Double.valueOf(model.getLat()),"公示牌");
        }
        public void onItemClickPhoto(Gsp.ResultBean model){
            // The one photo goes in a one-item list under "photos", the same form ListToDoFragment
            // passes to PagerActivity, with the item id as "formid" and show_delete set to false.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(model.getPhoto());
            Intent intent = new Intent(getContext(), PagerActivity.class);
            intent.putExtra("photos", strings);
            intent.putExtra("formid", model.getId());
            intent.putExtra("show_delete", false);
            startActivity(intent);
        }
    }

}
