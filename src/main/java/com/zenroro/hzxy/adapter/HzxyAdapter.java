/*
 * Fills the page_view_item_nd row for each result bean. Title, second text and creation time pass
 * through PicUtil.StringText, and the alias line is always blanked.
 */
package com.zenroro.hzxy.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.hzxy.model.Hzxy;

public class HzxyAdapter extends BaseQuickAdapter<Hzxy.ResultBean> {

    public HzxyAdapter(Context context) {
        super(context, R.layout.page_view_item_nd, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hzxy.ResultBean model) {
        // An isRead of 0 gives a red title and any other value a black one. Both branches set a
        // colour because rows are recycled; with only one branch, a reused row would keep the
        // previous row's colour.
        if (model.getIsRead() == 0 ){
            helper.setTextColor(R.id.tv_title, Color.RED);
        }else {
            helper.setTextColor(R.id.tv_title, Color.BLACK);
        }
        helper.setText(R.id.tv_title, PicUtil.StringText(model.getTitle()))
                .setText(R.id.tv_titlealias, "")
                .setText(R.id.tv_title2, PicUtil.StringText(model.getTp_text()))
                .setText(R.id.tv_create_time, "" + PicUtil.StringText(model.getCreatetime()))
        ;
    }
}
