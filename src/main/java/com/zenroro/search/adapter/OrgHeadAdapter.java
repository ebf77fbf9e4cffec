/*
 * Lists Org entries in item_search_down_head rows, writing each name with a trailing ">" ("Town"
 * becomes "Town>"), and logs every model it binds.
 */
package com.zenroro.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.org.model.Org;

public class OrgHeadAdapter extends BaseQuickAdapter<Org> {


    public OrgHeadAdapter(Context context) {
        super(context, R.layout.item_search_down_head, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Org model) {
        KLog.d(model);
        helper.setText(R.id.text, model.getText() + ">");
    }
}
