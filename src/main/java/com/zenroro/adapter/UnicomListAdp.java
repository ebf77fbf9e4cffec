/*
 * Binds GovernOrVillagesVo items to the item_um layout by writing only each item's text into
 * um_text. Rows have no child listeners.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.GovernOrVillagesVo;

public  class UnicomListAdp extends BGARecyclerViewAdapter<GovernOrVillagesVo> {
    /**
     * Never changed here, so isIgnoreChange always returns true.
     */
    private boolean mIsIgnoreChange = true;

    public UnicomListAdp(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_um);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, GovernOrVillagesVo model) {
        // 数据和控件绑定

        viewHolderHelper
                .setText(R.id.um_text, model.getText());
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }

}
