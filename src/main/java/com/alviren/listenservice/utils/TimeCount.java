/*
 * Closes a showing dialog when a countdown ends and tells the user with a toast: the given content
 * when non-empty, otherwise a fixed retry message. Ticks do nothing.
 */
package com.alviren.listenservice.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenroro.base.utils.ToastUtil;

public class TimeCount extends CountDownTimer {
    MaterialDialog alertDialog ;
    Context context; String content ;
    public TimeCount(long millisInFuture, long countDownInterval, MaterialDialog alertDialog , Context context , String content) {
        super(millisInFuture, countDownInterval);
        this.alertDialog = alertDialog ;
        this.context = context ;
        this.content = content ;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // If the dialog is null or already dismissed before the end, no toast appears, so closing
        // it elsewhere first cancels the message.
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
            if (content != null && !content.isEmpty()){
                ToastUtil.with(context).show(content);
            }else {
                ToastUtil.with(context).show("网络请求失败，请重新提交！");
            }

        }
    }
}
