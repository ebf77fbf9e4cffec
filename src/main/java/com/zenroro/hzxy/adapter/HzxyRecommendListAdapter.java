/*
 * Fills the same row layout as HzxyAdapter and adds a cover image in abs_img. The first cover URL
 * is loaded through Glide, with a round-corner drawable shown while loading, on failure, or when
 * there is no cover. The title colour and text fields follow the same rules as HzxyAdapter.
 */
package com.zenroro.hzxy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.hzxy.model.Hzxy;

public class HzxyRecommendListAdapter extends BaseQuickAdapter<Hzxy.ResultBean> {


    public HzxyRecommendListAdapter(Context context ) {
        super(context, R.layout.page_view_item_nd, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hzxy.ResultBean model) {
        ImageView absIV = helper.getView(R.id.abs_img);
        // getCoverImg1 must return a list, not null. Only its first URL is used, even when it
        // holds several.
        if (model.getCoverImg1().size() > 0) {
            absIV.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the source and resized images on disk. The
            // placeholder and the error image are the same drawable.
            Glide.with(mContext)
                    .load(model.getCoverImg1().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.round_corner_image_by_atool)
                    .error(R.drawable.round_corner_image_by_atool)
                    .into(absIV);

        } else {
            // Visibility is set in both branches so a recycled row never stays hidden.
            absIV.setVisibility(View.VISIBLE);
            // Cancels any Glide load still pending on this recycled view, so a late image from an
            // earlier row cannot replace the fallback drawable.
            Glide.clear(absIV);
            absIV.setImageResource(R.drawable.round_corner_image_by_atool);
        }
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
