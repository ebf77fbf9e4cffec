/*
 * Binds workflow process entries to the page_view_item layout, the same one PageViewAdapter uses.
 * The title has HTML entities removed and each tag replaced before display. Creation date, creator
 * and the down name fill the other text fields. The abs_img view is never touched here, so it
 * keeps whatever state the layout gives it.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.Wfprocess;

public  class WorkListAdapter extends BGARecyclerViewAdapter<Wfprocess.ResultEntity> {
    private boolean mIsIgnoreChange = true;

    public WorkListAdapter(RecyclerView recyclerView) {
        // Shares the row layout with PageViewAdapter but fills only its four text views.
        super(recyclerView, R.layout.page_view_item);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    /**
     * Letter entities of up to 9 letters are removed; numeric ones like "&#160;" stay. Each tag
     * becomes newline+tab, so "<p>a&nbsp;b</p>" gives "\n\tab\n\t".
     */
    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, Wfprocess.ResultEntity resultEntity) {

        // 数据和控件绑定
        viewHolderHelper
                .setText(R.id.tv_title, resultEntity.getTitle()
                        .replaceAll("\\&[a-zA-Z]{0,9};", "")
                        .replaceAll("<[^>]*>","\n\t"))
                .setText(R.id.tv_create_time, resultEntity.getCreatedate())
                .setText(R.id.tv_author, resultEntity.getCreator())
                .setText(R.id.tv_area, resultEntity.getDowname());


    }

    /**
     * The flag starts true and nothing here changes it.
     */
    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }

}
