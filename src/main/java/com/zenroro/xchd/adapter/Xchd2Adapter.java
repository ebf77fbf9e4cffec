/*
 * Binds Xchd2.ResultBean rows into page_view_item_xchd: hdmc as the title, riqi as the time, xcry
 * as the author and promode in tv_area. The layout's button bar is hidden, so these rows take no
 * button taps.
 */
package com.zenroro.xchd.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.xchd.model.Xchd2;

/**
 * A row of all patrols; these rows have no buttons.
 */
public class Xchd2Adapter extends BaseQuickAdapter<Xchd2.ResultBean> {

    public Xchd2Adapter(Context context) {
        super(context, R.layout.page_view_item_xchd, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xchd2.ResultBean model) {
        // The button bar belongs to the shared layout and is hidden on each bind, as in
        // RePortAdapter.
        helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
        helper.setText(R.id.tv_title, model.getHdmc())
                .setText(R.id.tv_create_time, model.getRiqi())
                .setText(R.id.tv_author, model.getXcry())
                .setText(R.id.tv_area, model.getPromode());
    }
}
