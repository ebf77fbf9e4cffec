/*
 * Binds each patrol problem result to a list row. The first photo, if there is one, is loaded into
 * the thumbnail with Glide; otherwise a fixed picture is shown. Text fields then fill the title,
 * status, time and user views, so the row shows both an image and details.
 */
package com.zenroro.zhxc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.zhxc.model.PatrolProblemList;

/**
 * 问题列表内容适配器
 */
public class PatrolProblemListAdapter extends BaseQuickAdapter<PatrolProblemList.ResultBean> {

    public PatrolProblemListAdapter(Context context) {
        super(context, R.layout.page_view_item_xh, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, PatrolProblemList.ResultBean o) {
        ImageView abs_img = helper.getView(R.id.abs_img);
        // A photo is loaded only when the photo list is non-null and non-empty, and only its first
        // entry is used.
        boolean flag = (o.getZhaoPian1() != null) && (o.getZhaoPian1().size() > 0);
        if (flag )
        {
            abs_img.setVisibility(View.VISIBLE);
            // Images are cached on disk in every form. The view shows abs_pic while loading and
            // abs_pic_broken if the load fails.
            Glide.with(mContext).load(o.getZhaoPian1().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(abs_img);
        } else {
            // Rows are recycled, so the pending Glide request is cleared first. This keeps an
            // earlier row's image from landing in this view after it is rebound.
            Glide.clear(abs_img);
            abs_img.setImageResource(R.drawable.abs_pic);
        }
        // The view ids do not match the fields: tv_create_time gets the status, tv_author the
        // creation time and tv_area the user name.
        helper.setText(R.id.tv_title2, o.getObjname()).setText(R.id.tv_title, o.getProblems())
                .setText(R.id.tv_create_time, o.getProstatus()).setText(R.id.tv_author, o.getCreatetime())
                .setText(R.id.tv_area, o.getUsername());
    }
}
