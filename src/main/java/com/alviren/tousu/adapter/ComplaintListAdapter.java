/*
 * Binds each complaint to one row of page_view_item_ts: the first photo, if any, loads into the
 * image through Glide, and six text views each take one field of the bean.
 */
package com.alviren.tousu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.tousu.model.Complaint;
import com.zenroro.R;

public class ComplaintListAdapter extends BaseQuickAdapter<Complaint.ResultBean> {

    public ComplaintListAdapter(Context context) {
        super(context, R.layout.page_view_item_ts, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Complaint.ResultBean item) {

        ImageView img = helper.getView(R.id.abs_img);
        // Only the first photo is shown, cached on disk, with the placeholder while loading and
        // the broken-picture drawable on failure.
        if (item.getZhaoPian1() != null && item.getZhaoPian1().size() > 0) {
            img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getZhaoPian1().get(0)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken).into(img);
        } else {
            // A recycled row may still have a Glide load pending, so it is cancelled before the
            // default picture goes in; otherwise an earlier row's image could arrive late.
            Glide.clear(img);
            img.setImageResource( R.drawable.abs_pic );
        }

        helper.setText(R.id.tv_river_name, item.getRivername())
                .setText(R.id.tv_title, item.getLocation())
                .setText(R.id.tv_content,""+item.getContent())
                .setText(R.id.tv_titlealias,item.getProstatus())
                .setText(R.id.tv_create_time, item.getOrgname())
                .setText(R.id.tv_author, item.getCreatetime());

    }
}
