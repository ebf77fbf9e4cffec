// Stand-in for BGA adapter (cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder): the row
// holder of BGARecyclerViewAdapter; a tap on the row reaches the adapter's BGAOnRVItemClickListener.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final BGARecyclerViewAdapter<?> mAdapter;
    private final RecyclerView mRecyclerView;
    private final BGAViewHolderHelper mViewHolderHelper;

    public BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, RecyclerView recyclerView, View itemView) {
        super(itemView);
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
        this.mViewHolderHelper = new BGAViewHolderHelper(recyclerView, itemView);
        itemView.setOnClickListener(this);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mAdapter.mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mAdapter.mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, position);
        }
    }
}
