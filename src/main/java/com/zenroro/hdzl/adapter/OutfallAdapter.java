/*
 * Binds each Outfall.ResultBean to one row of the page_view_item_river_peiwukou layout by writing
 * six of its fields into the matching tv_pwk_ text views; no click handling is set up here.
 */
package com.zenroro.hdzl.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.hdzl.model.Outfall;

public class OutfallAdapter extends BaseQuickAdapter<Outfall.ResultBean> {

    public OutfallAdapter(Context context) {
        // Null initial data makes the adapter start with an empty list, so rows appear only once
        // items are supplied.
        super(context, R.layout.page_view_item_river_peiwukou, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Outfall.ResultBean model) {
        helper.setText(R.id.tv_pwk_outname, model.getOutname())
                .setText(R.id.tv_pwk_type, model.getType())
                .setText(R.id.tv_pwk_pollution, model.getPollution())
                .setText(R.id.tv_pwk_outno, model.getOutno())
                .setText(R.id.tv_pwk_outway, model.getOutway())
                .setText(R.id.tv_pwk_outmode, model.getOutmode())
        ;
    }
}
