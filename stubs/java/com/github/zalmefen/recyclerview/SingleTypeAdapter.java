// Stand-in for the zalmefen recyclerview adapters (com.github.zalmefen.recyclerview.SingleTypeAdapter):
// a BaseViewAdapter whose rows all use one binding layout (by default R.layout.item_single_type).
package com.github.zalmefen.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import java.util.List;

public class SingleTypeAdapter<T> extends BaseViewAdapter<T> {

    /** A presenter that is told which item a row shows when the row is tapped. */
    public interface Presenter<T> extends BaseViewAdapter.Presenter {
        void onItemClick(T item);
    }

    protected final int mLayoutRes;

    public SingleTypeAdapter(Context context) {
        this(context, R.layout.item_single_type);
    }

    public SingleTypeAdapter(Context context, int layoutRes) {
        super(context);
        mLayoutRes = layoutRes;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(mLayoutInflater, mLayoutRes, parent, false));
    }

    /** Replaces the rows. */
    public void set(List<T> viewModels) {
        mCollection.clear();
        if (viewModels != null) {
            mCollection.addAll(viewModels);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> viewModels) {
        if (viewModels != null && !viewModels.isEmpty()) {
            int start = mCollection.size();
            mCollection.addAll(viewModels);
            notifyItemRangeInserted(start, viewModels.size());
        }
    }
}
