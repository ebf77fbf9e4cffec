/*
 * Binds XcSection entries to a sectioned list. Header entries fill the header layout with their
 * header text, and item entries fill the checkbox layout with the operation name of their wrapped
 * result.
 */
package com.zenroro.zhxc.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.zhxc.model.XcSection;

public class MyProblemAdapter extends BaseSectionQuickAdapter<XcSection> {
    public MyProblemAdapter(Context context) {
        // No initial data is passed, so the list stays empty until entries are given to the base
        // adapter.
        super(context, R.layout.item_checkbox, R.layout.item_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, XcSection xcSection) {
        baseViewHolder.setText(R.id.header, xcSection.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XcSection xcSection) {
        baseViewHolder.setText(R.id.item_tv, xcSection.t.getOpname());
    }
}
