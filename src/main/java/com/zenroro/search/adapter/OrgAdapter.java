/*
 * Shows each Org's text in an item_search_org row; the adapter starts empty, so items must be
 * supplied later through BaseQuickAdapter.
 */
package com.zenroro.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.org.model.Org;

public class OrgAdapter extends BaseQuickAdapter<Org> {

    public OrgAdapter(Context context) {
        super(context, R.layout.item_search_org, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, Org model) {
        helper.setText(R.id.text, model.getText());

    }
}
