/*
 * Fills each handling-record row from a Chuli.ResultBean. It reuses the patrol-item layout, with
 * the button row hidden and the area text blanked.
 */
package com.zenroro.xchd.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.xchd.model.Chuli;

/**
 * A handling record: who, when and what.
 */
public class ChuliAdapter extends BaseQuickAdapter<Chuli.ResultBean> {

    public ChuliAdapter(Context context) {
        // Starts with no rows. The list is supplied to the adapter later.
        super(context, R.layout.page_view_item_xchd, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chuli.ResultBean model) {
        // Rows are recycled, so the hidden buttons and the empty area are set again on every bind,
        // not just once.
        helper.getView(R.id.ll_buttons).setVisibility(View.GONE);
        helper.setText(R.id.tv_title, model.getContent())
                .setText(R.id.tv_create_time, model.getCreatetime())
                .setText(R.id.tv_author, model.getUsername())
                .setText(R.id.tv_area, "");
    }
}
