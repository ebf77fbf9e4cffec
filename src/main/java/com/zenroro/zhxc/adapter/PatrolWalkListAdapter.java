/*
 * Binds each river patrol record to a row. It builds labelled strings for distance in meters,
 * start and end times, duration, status, and the user joined with the object name by " - ". It
 * also offers a helper that pads two-digit time units.
 */
package com.zenroro.zhxc.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.TimeUtil;
import com.zenroro.zhxc.model.PatrolWalkList;

/**
 * 巡河列表内容适配器
 */
public class PatrolWalkListAdapter extends BaseQuickAdapter<PatrolWalkList.ResultBean> {

    public PatrolWalkListAdapter(Context context) {
        super(context, R.layout.page_view_item_xh2, null);
    }

    /**
     * Values 0 to 9 get a leading zero, so 7 gives "07". Values of 10 or more, and negatives, are
     * returned as plain text, so 12 gives "12" and -3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolWalkList.ResultBean o) {
        String problem = "";
        if (o.getProblem() > 0) problem = ",发现问题" + o.getProblem() + "个";
        // Times are formatted by PicUtil.StringText and the duration by TimeUtil.secToTime.
        // Joining with an empty string turns a null status name into the text "null".
        helper.setText(R.id.tv_content, "本次巡河:" + o.getDistance() + "米")
                .setText(R.id.tv_starttime, "开始:" + PicUtil.StringText(o.getStarttime()))
                .setText(R.id.tv_endtime, "结束:" + PicUtil.StringText(o.getEndtime()))
                .setText(R.id.tv_zt, "用时:" + TimeUtil.secToTime(o.getDuration()))
                .setText(R.id.tv_area, "" + o.getStatusname())
                .setText(R.id.tv_author, o.getUsername() + " - " + o.getObjname());
    }
}
