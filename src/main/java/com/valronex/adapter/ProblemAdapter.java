/*
 * Sectioned list of MySection entries: header rows from item_header show the section's header
 * string. Normal rows from item_checkbox show the object name of the wrapped item t. Data starts
 * null and is supplied later.
 */
package com.valronex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valronex.model.MySection;
import com.zenroro.R;

public class ProblemAdapter extends BaseSectionQuickAdapter<MySection> {

    public ProblemAdapter(Context context) {

        super(context, R.layout.item_checkbox, R.layout.item_header, null);
    }
    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, final MySection item) {

        baseViewHolder.setText(R.id.header,item.header);

    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MySection item) {
        baseViewHolder.setText(R.id.item_tv, item.t.getObjname());

    }
}
