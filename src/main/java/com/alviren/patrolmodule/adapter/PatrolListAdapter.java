/*
 * BaseQuickAdapter that inflates page_view_item_zhxc for each patrol module row and passes null as
 * its initial data.
 */
package com.alviren.patrolmodule.adapter;

import android.content.Context;

import com.alviren.patrolmodule.Patrolmodule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;

/**
 * Supervision modules, one per row: name, explanation and creation time.
 */
public class PatrolListAdapter extends BaseQuickAdapter<Patrolmodule.ResultBean> {

    public PatrolListAdapter(Context context) {
        super(context, R.layout.page_view_item_zhxc, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Patrolmodule.ResultBean model) {
        // Fills the three text views from the model through chained setText calls on the holder; a
        // null field is passed on to setText as it is.
        helper.setText(R.id.tv_title, model.getModulename())
                .setText(R.id.tv_title2, model.getModuleexplain())
                .setText(R.id.tv_create_time, model.getCreatetime());
    }
}
