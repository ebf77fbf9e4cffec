/*
 * Binds Rank rows to the item_rank layout. Each row shows the rank number converted to text, the
 * town and object name separated by three spaces, and the score followed by "分". For example,
 * score 95 is shown as "95分".
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.base.Rank;

public  class RankListAdapter extends BGARecyclerViewAdapter<Rank> {
    /**
     * Never changed in this class, so isIgnoreChange always reports true.
     */
    private boolean mIsIgnoreChange = true;

    public RankListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rank);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, Rank model) {
        // 数据和控件绑定

        viewHolderHelper
                .setText(R.id.um_text, model.getNO()+"")
                .setText(R.id.rank_name,model.getTOWN()+"   "+ model.getOBJNAME())
                .setText(R.id.rank_s, model.getSCORE()+"分");
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }

}
