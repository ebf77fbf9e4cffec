/*
 * Binds each Hdzl.ResultBean to one row of the page_view_item_river layout, copying five of its
 * fields into text views and attaching a click listener to the shu_img child view.
 */
package com.zenroro.hdzl.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.hdzl.model.Hdzl;

public class HdzlAdapter extends BaseQuickAdapter<Hdzl.ResultBean> {

    /**
     * Passes null as the initial data, so the adapter starts with an empty list until items are
     * supplied.
     */
    public HdzlAdapter(Context context) {
        super(context, R.layout.page_view_item_river, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hdzl.ResultBean model) {
        helper.setOnClickListener(R.id.shu_img, new OnItemChildClickListener());

        helper.setText(R.id.tv_title, model.getRiveralias())
                .setText(R.id.tv_title2, model.getRivername())
                .setText(R.id.tv_author, model.getType())
                .setText(R.id.tv_create_time, model.getOrgname())
                .setText(R.id.tv_area, model.getOwnername())
        ;
    }
}
