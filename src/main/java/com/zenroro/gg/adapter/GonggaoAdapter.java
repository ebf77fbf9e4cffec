/*
 * Adapter that binds each Gonggao.ResultBean to an item_gg row. It shows the title, date, author
 * and org, and colors the titles of new items.
 */
package com.zenroro.gg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.gg.model.Gonggao;

public class GonggaoAdapter extends BaseQuickAdapter<Gonggao.ResultBean> {
    /**
     * Title colors captured from the first row bound, used to undo the highlight on rows that are
     * not new.
     */
    private ColorStateList defaultTitleColors;
    public GonggaoAdapter(Context context) {
        super(context, R.layout.item_gg, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, Gonggao.ResultBean model) {
        TextView textView=helper.getView(R.id.tv_title);
        if(defaultTitleColors==null){
            defaultTitleColors=textView.getTextColors();
        }
        textView.setText(model.getBiaoti());
        helper.setText(R.id.tv_create_time, model.getRiqi())
                .setText(R.id.tv_author, model.getFaburen())
                .setText(R.id.tv_area, model.getOrgid());
        if(model.isIsnew()){

            textView.setTextColor(Color.parseColor("#FF8888"));
        }else{
            // Rows are recycled, so this reset is needed; without it a row that once showed a new
            // item would keep the highlight for an older one.
            textView.setTextColor(defaultTitleColors);
        }
    }

}
