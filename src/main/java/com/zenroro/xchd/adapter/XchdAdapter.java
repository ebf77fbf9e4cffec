/*
 * Binds Xchd.ResultBean patrol forms into page_view_item_xchd with the layout's button bar left as
 * defined. Taps on the shangbao and zhixing buttons are sent to the adapter's child click
 * listener, so one host listener receives both. The title, time, author and area come from hdmc,
 * riqi, xcry and promode.
 */
package com.zenroro.xchd.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.xchd.model.Xchd;

/**
 * A patrol form row with its two buttons: report (shangbao) and handle oneself (zhixing).
 */
public class XchdAdapter extends BaseQuickAdapter<Xchd.ResultBean> {

    public XchdAdapter(Context context) {
        super(context, R.layout.page_view_item_xchd, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xchd.ResultBean model) {
        // ll_buttons is not touched here, unlike in RePortAdapter and Xchd2Adapter. Both buttons
        // get a child click listener on every bind.
        helper.setText(R.id.tv_title, model.getHdmc())
                .setText(R.id.tv_create_time, model.getRiqi())
                .setText(R.id.tv_author, model.getXcry())
                .setText(R.id.tv_area, model.getPromode())
                .setOnClickListener(R.id.shangbao, new OnItemChildClickListener())
                .setOnClickListener(R.id.zhixing, new OnItemChildClickListener());
    }
}
