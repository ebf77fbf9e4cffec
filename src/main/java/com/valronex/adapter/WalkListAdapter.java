/*
 * Binds WalkList.ResultBean patrol records into page_view_item_xh2. Each row shows distance in
 * metres, formatted start and end times, and duration from TimeUtil.secToTime. It also shows the
 * status name and the user with the river.
 */
package com.valronex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.base.utils.TimeUtil;

public class WalkListAdapter extends BaseQuickAdapter<WalkList.ResultBean> {

    public WalkListAdapter(Context context) {

        super(context, R.layout.page_view_item_xh2, null);
    }

    /**
     * Zero-pads single digits only: 7 gives "07", 12 gives "12", and a negative such as -3 stays
     * "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
    @Override
    protected void convert(final BaseViewHolder helper, WalkList.ResultBean model) {
        String da="";
        if(model.getProblem()>0){
            da=",发现问题"+model.getProblem()+"个";
        }
        // Status 2 gets the red background on the status label and every other value the blue one.
        // Both branches set it, so a recycled row never keeps the previous colour.
        if(model.getStatus()==2){
            helper.setBackgroundRes(R.id.tv_area,R.drawable.tv_background_red);
        }else{
            helper.setBackgroundRes(R.id.tv_area,R.drawable.tv_background_blue);
        }



        helper.setText(R.id.tv_content, "本次巡河:"+model.getDistance()+"米")
                .setText(R.id.tv_starttime, "开始:"+PicUtil.StringText(model.getStarttime()))
                .setText(R.id.tv_endtime, "结束:" + PicUtil.StringText(model.getEndtime()))
                .setText(R.id.tv_zt,"用时:"+TimeUtil.secToTime(model.getDuration()))
                .setText(R.id.tv_area,""+model.getStatusname())
                .setText(R.id.tv_author,model.getUsername()+" - "+model.getRivername());

    }
}
