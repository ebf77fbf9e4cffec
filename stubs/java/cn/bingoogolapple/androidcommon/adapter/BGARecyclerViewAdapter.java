// Stand-in for BGA adapter (cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter): a
// RecyclerView adapter over a list of models with one row layout, filled by fillData, with the
// data and click members the app calls.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {

    protected final int mItemLayoutId;
    protected Context mContext;
    protected List<M> mDatas = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mItemLayoutId = itemLayoutId;
    }

    /** Sets the listeners of a new row's child views. */
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    /** Fills one row with its model. */
    protected abstract void fillData(BGAViewHolderHelper viewHolderHelper, int position, M model);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, mRecyclerView, itemView);
        setItemChildListener(holder.getViewHolderHelper());
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.getViewHolderHelper(), position, getItem(position));
    }

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public List<M> getDatas() {
        return mDatas;
    }

    /** Replaces the rows; null empties the list. */
    public void setDatas(List<M> datas) {
        mDatas = datas == null ? new ArrayList<M>() : datas;
        notifyDataSetChanged();
    }

    /** Appends rows at the end. */
    public void addMoreDatas(List<M> datas) {
        if (datas != null && !datas.isEmpty()) {
            int start = mDatas.size();
            mDatas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void addLastItem(M model) {
        mDatas.add(model);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }
}
