/*
 * Binds ProblemList.ResultBean rows into page_view_item_xh: the first photo appears as a Glide
 * thumbnail, and the row also shows river name, problem text, status, creation time and user name.
 */
package com.valronex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valronex.model.ProblemList;
import com.zenroro.R;

public class ProblemListAdapter extends BaseQuickAdapter<ProblemList.ResultBean> {

    public ProblemListAdapter(Context context) {

        super(context, R.layout.page_view_item_xh, null);
    }
    @Override
    protected void convert(final BaseViewHolder helper, ProblemList.ResultBean model) {
        ImageView sd=helper.getView(R.id.abs_img);
        // A null or empty photo list falls to the else branch, so rows without photos never start
        // a load.
        if(model.getZhaoPian1()!=null&&model.getZhaoPian1().size()>0) {

            sd.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(model.getZhaoPian1().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(sd);
        }else{

            // Clearing first stops a pending load from a recycled row from replacing the
            // placeholder.
            Glide.clear(sd);
            sd.setImageResource(R.drawable.abs_pic);
        }

        // Status goes in tv_create_time and creation time in tv_author; this pairing decides where
        // each value appears.
        helper.setText(R.id.tv_title2, model.getRivername())
                .setText(R.id.tv_title, model.getProblem())
                .setText(R.id.tv_create_time,model.getProstatus())
                .setText(R.id.tv_author,model.getCreatedatetime())
                .setText(R.id.tv_area, model.getUsername());

    }
}
