/*
 * Shows each XcObject.ResultBean as one row of the page_view_item_zhxc layout. The adapter starts
 * with a null list, so rows only appear once data is handed to the adapter later.
 */
package com.alviren.xcobject.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.R;

public class XcObjectAdapter extends BaseQuickAdapter<XcObject.ResultBean> {

    public XcObjectAdapter(Context context) {
        super(context, R.layout.page_view_item_zhxc, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, XcObject.ResultBean model) {
        // The alias fills the main title, the name the second title and the org name the time
        // field; the alias can be unset when the server row had no alias key.
        helper.setText(R.id.tv_title, model.getObjectalias())
                .setText(R.id.tv_title2, model.getObjectname())
                .setText(R.id.tv_create_time, model.getOrgname());
    }
}
