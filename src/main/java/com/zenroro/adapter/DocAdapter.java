/*
 * Binds DocumentList.ResultBean items into doc_item rows, showing only each item's subject as
 * plain text in the title view.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.base.DocumentList;

public class DocAdapter extends BGARecyclerViewAdapter<DocumentList.ResultBean> {

    private boolean mIsIgnoreChange = true;

    public DocAdapter( RecyclerView recyclerView) {
        super(recyclerView, R.layout.doc_item);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, DocumentList.ResultBean model) {

        // The subject may contain HTML; Html.fromHtml parses it and toString drops the markup, so
        // "<b>Notice</b>" shows as "Notice".
        viewHolderHelper.setText(R.id.title, Html.fromHtml(model.getSubject()).toString());

    }

    /**
     * Returns true, since nothing here reassigns mIsIgnoreChange.
     */
    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }
}
