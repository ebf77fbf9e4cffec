/*
 * BaseQuickAdapter that fills mainfragment_original_weiboitem rows from ListItem, showing the
 * first attached file as a thumbnail when there is one and hiding the image otherwise.
 */
package com.zenroro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.model.base.ListItem;

public class ListPageAdapter extends BaseQuickAdapter<ListItem> {

    public ListPageAdapter(Context context) {
        // Starts with no data; items are supplied later through the base adapter.
        super(context, R.layout.mainfragment_original_weiboitem,null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolderHelper, ListItem model) {
        // getFiles must be non-null; its first element is cast to String and loaded as the image
        // source, with placeholder and broken-image drawables used while loading and on error.
        if (model.getFiles().size() > 0) {
            ImageView view = viewHolderHelper.getView(R.id.abs_img);
            view.setVisibility(View.VISIBLE);
            Glide.with(mContext).load((String) model.getFiles().get(0)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.abs_pic).error(R.drawable.abs_pic_broken).into(view);
        } else {
            ImageView view = viewHolderHelper.getView(R.id.abs_img);
            view.setVisibility(View.GONE);
            // Clearing the Glide request and the drawable stops a recycled row from showing the
            // previous item's image when that load finishes late.
            Glide.clear(view);
            view.setImageDrawable(null);
        }

        viewHolderHelper.setText(R.id.tv_title, model.getTilte()).setText(R.id.tv_create_time, model.getTime()).setText(R.id.tv_author, model.getAuthor()).setText(R.id.tv_area, model.getArea());

    }

}
