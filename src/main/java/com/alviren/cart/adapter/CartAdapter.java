/*
 * Abstract RecyclerView adapter that shows each item of a list as an item_cart row with a name and
 * a remove button. Subclasses supply the row text and what the button does. add and remove change
 * the list and then redraw every row. Rows read the list by position only when they are bound, so
 * a change made to the list elsewhere shows only after a notify call.
 */
package com.alviren.cart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alviren.person.activity.SelectPersonAct;
import com.zenroro.R;

import java.util.List;

/**
 * Rows of the selection cart (PersonCartAdapter, DeptCartAdapter). The list is the activity's own, so
 * add and remove change the selection itself.
 */
public abstract class CartAdapter<T> extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    protected SelectPersonAct activity;
    private List<T> list;

    CartAdapter(SelectPersonAct activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    /** The name the row shows. */
    protected abstract String name(T item);

    /** Its 移除 button: takes the item out of the selection. */
    protected abstract void removeFromSelection(T item);

    /**
     * Adds only an item the list does not already hold, judged by T's equals. It notifies even
     * when nothing was added, which just redraws the same rows.
     */
    public void add(T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal item. An item that is not in the list leaves the list as it was, but
     * the rows are still redrawn.
     */
    public void remove(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = list.get(position);
        holder.name.setText(name(item));
        // The click acts on the item captured at bind time, not on the row's current position.
        // Each bind of a recycled holder sets a new listener, which replaces the old one.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromSelection(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's name text and remove button, looked up once for each inflated item_cart
     * view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        Button remove;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.cart_name);
            remove = view.findViewById(R.id.cart_remove);
        }
    }
}
