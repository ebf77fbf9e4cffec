/*
 * Binds ListItem rows to the page_view_item layout for the library base adapter, which calls
 * fillData once per visible row. An item with at least one file shows its first file through Glide
 * as a cropped thumbnail. An item with no files has the image hidden and cleared. Title, time,
 * author and area are always written to text views.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenroro.R;
import com.zenroro.model.base.ListItem;

public  class PageViewAdapter extends BGARecyclerViewAdapter<ListItem> {
    /**
     * Nothing in this class changes the flag, so isIgnoreChange always returns true.
     */
    private boolean mIsIgnoreChange = true;

    public PageViewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.page_view_item);
    }

    /**
     * Left empty, so no child views in a row get click listeners.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ListItem model) {
        // 数据和控件绑定
        if (model.getFiles().size() > 0) {
            // The first element of getFiles is cast to String, so an entry of another type throws
            // ClassCastException here.
            ImageView imageView = viewHolderHelper.getImageView(R.id.abs_img);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load((String) model.getFiles().get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.abs_pic)
                    .error(R.drawable.abs_pic_broken)
                    .into(imageView);
        } else {
            // Rows are recycled, so the view may still hold, or be loading, an earlier row's
            // image.
            ImageView imageView = viewHolderHelper.getImageView(R.id.abs_img);
            imageView.setVisibility(View.GONE);
            // Cancels any pending Glide request for this view, so a late load for a previous row
            // cannot show up after the view is hidden.
            Glide.clear(imageView);//清除
            imageView.setImageDrawable(null);

        }
        viewHolderHelper.setText(R.id.tv_title, model.getTilte())
                .setText(R.id.tv_create_time,model.getTime())
                .setText(R.id.tv_author, model.getAuthor())
                .setText(R.id.tv_area,model.getArea());
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }

}
