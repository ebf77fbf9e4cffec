/*
 * Binds ListItem rows to the unicom_phone_item layout. The contact data travels in the generic
 * ListItem fields. Process id goes to the name, area to the station, and author, title and time to
 * three phone fields.
 */
package com.zenroro.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenroro.R;
import com.zenroro.model.base.ListItem;

public  class PhoneAdapter extends BGARecyclerViewAdapter<ListItem> {
    private boolean mIsIgnoreChange = true;

    public PhoneAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.unicom_phone_item);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ListItem model) {
        // 数据和控件绑定

        viewHolderHelper
                .setText(R.id.unicom_name_tv, model.getProcessid())
                .setText(R.id.unicom_station_tv, model.getArea())
                .setText(R.id.unicom_phone_tv,model.getAuthor())
                .setText(R.id.unicom_phone1_tv,model.getTilte())
                .setText(R.id.unicom_phone2_tv,model.getTime());
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }

}
