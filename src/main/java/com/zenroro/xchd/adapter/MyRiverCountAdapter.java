/*
 * Binds RiverCount.ResultBean rows into page_view_item_rivercount for BaseQuickAdapter, passing
 * null as the starting data so rows arrive later from the host. Each row shows the river name with
 * its alias, the org and owner names and the signboard photo count. Taps on tv_xhjl go through the
 * adapter's child click listener.
 */
package com.zenroro.xchd.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.xchd.model.RiverCount;

/**
 * One of the user's rivers with its signboard count, and the tv_xhjl button whose clicks go to the
 * child click listener.
 */
public class MyRiverCountAdapter extends BaseQuickAdapter<RiverCount.ResultBean> {

    public MyRiverCountAdapter(Context context) {
        super(context, R.layout.page_view_item_rivercount, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiverCount.ResultBean model) {
        String name = model.getRivername();
        // The alias is appended only when it is non-null and non-empty. For example, name "A" with
        // alias "B" shows "A(B)", and a null alias leaves "A".
        if (model.getRiveralias() != null && model.getRiveralias().length() > 0) {
            name = name + "(" + model.getRiveralias() + ")";
        }
        // The view ids do not match what they hold here: tv_create_time shows the org name and
        // tv_area the owner name. An int photonum of 3 reads "公示牌：3张".
        helper.setText(R.id.tv_title, name)
                .setText(R.id.tv_create_time, model.getOrgname())
                .setText(R.id.tv_area, model.getOwnername())
                .setText(R.id.tv_photonum, "公示牌：" + model.getPhotonum() + "张")
                .setOnClickListener(R.id.tv_xhjl, new OnItemChildClickListener());
    }
}
