/*
 * Binds each Human.ResultBean into a page_view_item row: getObjname goes to tv_title, and getOrgid
 * goes to both tv_create_time and tv_author.
 */
package com.zenroro.org.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.org.model.Human;

public class HumanAdapter extends BaseQuickAdapter<Human.ResultBean> {

    private boolean mIsIgnoreChange = true;

    public HumanAdapter(Context context) {
        // The adapter starts with null data, so no rows appear until items are added through the
        // BaseQuickAdapter data methods.
        super(context, R.layout.page_view_item, null);

    }


    @Override
    protected void convert(BaseViewHolder viewHolderHelper, Human.ResultBean model) {
        viewHolderHelper.setText(R.id.tv_title, model.getObjname())
                .setText(R.id.tv_create_time, model.getOrgid())
                .setText(R.id.tv_author, model.getOrgid());

    }


}
