// Stand-in for the zalmefen recyclerview adapters (com.github.zalmefen.recyclerview.BaseViewAdapter):
// a RecyclerView adapter over a list whose rows are data-bound; each row's binding gets the row's
// item (BR.item) and the adapter's presenter (BR.presenter).
package com.github.zalmefen.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    /** What a row's bound expressions call back, such as onItemClick(item). */
    public interface Presenter {
    }

    protected final LayoutInflater mLayoutInflater;
    protected List<T> mCollection = new ArrayList<>();
    protected Presenter mPresenter;

    public BaseViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final Object item = mCollection.get(position);
        holder.getBinding().setVariable(BR.item, item);
        holder.getBinding().setVariable(BR.presenter, mPresenter);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mCollection.size();
    }

    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }
}
