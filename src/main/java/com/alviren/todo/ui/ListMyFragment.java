package com.alviren.todo.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.github.markzhai.recyclerview.BaseViewAdapter;
import com.github.markzhai.recyclerview.SingleTypeAdapter;
import com.alviren.todo.model.Todo;
import com.alviren.todo.viewmodel.ListMyTodoViewModel;
import com.alviren.viewmodel.view.IListView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zenroro.R;
import com.zenroro.activity.base.RecycleViewDivider;
import com.zenroro.databinding.FragmentNewListBinding;

import java.util.List;

public class ListMyFragment extends RxFragment implements IListView<Todo.ResultBean> {
    FragmentNewListBinding binding;
    ListMyTodoViewModel viewModel;
    SingleTypeAdapter adapter;

    public static ListMyFragment newInstance() {

        return new ListMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        adapter = new SingleTypeAdapter<>(getContext(), R.layout.item_todo);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_list, container, false);
        bindView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.loadList(0);
    }

    public void bindView() {
        viewModel = new ListMyTodoViewModel(this, bindUntilEvent(FragmentEvent.DESTROY));
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.addItemDecoration(new RecycleViewDivider(getContext(), 0, 16, getResources().getColor(R.color.bg_grey)));
        adapter.setPresenter(new ListMyFragment.AdapterPresenter());
    }

    @Override
    public void showLoading() {
        binding.stateful.showLoading();
    }

    @Override
    public void showEmpty() {
        binding.stateful.showEmpty();
    }

    @Override
    public void showError() {
        // The retry button repeats the same loadList(0) request that onStart makes.
        binding.stateful.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadList(0);
            }
        });
    }

    @Override
    public void showList(List<Todo.ResultBean> list, boolean reload) {
        binding.stateful.showContent();
        // reload true replaces the adapter's contents; false appends, so a later batch is added
        // below the items already shown.
        if (reload) {
            adapter.set(list);
        } else {
            adapter.addAll(list);
        }
    }

    public class AdapterPresenter implements BaseViewAdapter.Presenter {
        public void onItemClick(Todo.ResultBean model) {
            Intent intent = new Intent(getContext(), TodoAct.class);
            intent.putExtra("processid", model);
            startActivity(intent);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes any items already in the menu before menu_dblist is inflated into it.
        menu.clear();
        menuInflater.inflate(R.menu.menu_dblist, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item writes a value to TYPE_OBJTYPE and then reloads with loadList(0). The
        // field is static, so the choice lives on the class rather than on this view model and
        // outlasts this fragment. Other ids change nothing, and every case returns the superclass
        // result.
        switch (item.getItemId()) {
            case R.id.act_all:
                ListMyTodoViewModel.TYPE_OBJTYPE = "";
                viewModel.loadList(0);
                break;
            case R.id.act_xh:
                ListMyTodoViewModel.TYPE_OBJTYPE = "ut_problem";
                viewModel.loadList(0);
                break;
            case R.id.act_zhxc:
                ListMyTodoViewModel.TYPE_OBJTYPE = "zx_patrolproblem";
                viewModel.loadList(0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
