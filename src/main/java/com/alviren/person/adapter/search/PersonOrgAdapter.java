/*
 * Binds each org search result to a one-line row by writing its org name into the text view of the
 * item_search_org layout; the adapter starts with no data.
 */
package com.alviren.person.adapter.search;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.person.viewmodel.PersonOrg;
import com.zenroro.R;

public class PersonOrgAdapter extends BaseQuickAdapter<PersonOrg.ResultBean> {
    public PersonOrgAdapter(Context context) {
        super(context, R.layout.item_search_org, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonOrg.ResultBean model) {
        helper.setText(R.id.text, model.getOrgname());
    }
}
