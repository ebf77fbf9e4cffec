package com.alviren.cart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.viewmodel.Person;
import com.zenroro.R;

import java.util.List;

/**
 * Persons in the selection cart. The list is the activity's own, so add and remove change the
 * selection itself.
 */
public class PersonCartAdapter extends RecyclerView.Adapter<PersonCartAdapter.ViewHolder> {
    private SelectPersonAct activity;
    private List<Person.ResultBean> personList;

    public PersonCartAdapter(SelectPersonAct activity, List<Person.ResultBean> personList) {
        this.activity = activity;
        this.personList = personList;
    }

    public void add(Person.ResultBean item) {
        if (!personList.contains(item)) {
            personList.add(item);
        }
        notifyDataSetChanged();
    }

    public void remove(Person.ResultBean item) {
        personList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Person.ResultBean item = personList.get(position);
        holder.name.setText(item.getUsername());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePerson(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return personList.size();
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
