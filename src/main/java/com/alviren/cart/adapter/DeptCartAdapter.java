package com.alviren.cart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.viewmodel.Dept;
import com.zenroro.R;

import java.util.List;

/**
 * Departments in the selection cart. The list is the activity's own, so add and remove change the
 * selection itself.
 */
public class DeptCartAdapter extends RecyclerView.Adapter<DeptCartAdapter.ViewHolder> {
    private SelectPersonAct activity;
    private List<Dept.ResultBean> deptList;

    public DeptCartAdapter(SelectPersonAct activity, List<Dept.ResultBean> deptList) {
        this.activity = activity;
        this.deptList = deptList;
    }

    public void add(Dept.ResultBean item) {
        if (!deptList.contains(item)) {
            deptList.add(item);
        }
        notifyDataSetChanged();
    }

    public void remove(Dept.ResultBean item) {
        deptList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Dept.ResultBean item = deptList.get(position);
        holder.name.setText(item.getOrgname());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removeDept(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return deptList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        Button remove;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cart_name);
            remove = (Button) view.findViewById(R.id.cart_remove);
        }
    }
}
