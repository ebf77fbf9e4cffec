/*
 * Binds BaseComment records into page_view_item rows for a RecyclerView, reusing that layout's
 * title, time, author and area text views for comment fields; rows get no child-view listeners.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.base.BaseComment;

public class CommentViewAdapter extends BGARecyclerViewAdapter<BaseComment> {

    private boolean mIsIgnoreChange = true;

    public CommentViewAdapter( RecyclerView recyclerView) {
        super(recyclerView, R.layout.page_view_item);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, BaseComment model) {

        // getTIANXIERIQI fills the time view, getYIJIAN the title, getYJNR the author view and
        // getRYNAME the area view.
        viewHolderHelper.setText(R.id.tv_create_time, model.getTIANXIERIQI()).setText(R.id.tv_title, model.getYIJIAN()).setText(R.id.tv_author, model.getYJNR()).setText(R.id.tv_area, model.getRYNAME());

    }

    /**
     * Returns true here, since mIsIgnoreChange is never reassigned.
     */
    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }
}
