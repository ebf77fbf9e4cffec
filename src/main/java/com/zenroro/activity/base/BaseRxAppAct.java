/*
 * Same loading dialog and TimeCount handling as BaseAppAct, on an RxAppCompatActivity so
 * subclasses can also bind Rx streams to the activity lifecycle.
 */
package com.zenroro.activity.base;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alviren.listenservice.utils.TimeCount;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class BaseRxAppAct extends RxAppCompatActivity {
    private MaterialDialog mLoading;
    TimeCount timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final void showLoading(@StringRes int textResId,String content) {
        showLoading(getString(textResId),content);
    }

    protected final void showLoading(String text,String content) {
        cancelLoading();
        // Built once per activity and reused; each call replaces its content with the given text
        // before showing it.
        if (mLoading == null) {
            mLoading = new MaterialDialog.Builder(this).cancelable(false).progress(true, 0).content("请稍后，上传轨迹中...").build();
        }
        mLoading.setContent(text);
        mLoading.show();
        // Cancels any earlier timer so only one TimeCount is tied to the dialog at a time.
        if(timer!=null){
          timer.cancel();
          timer = null;
        }
        timer = new TimeCount(45000, 30000, mLoading,getBaseContext(),content);
        timer.start();
    }

    /**
     * Does nothing unless the dialog exists and is showing, so it can be called at any time.
     */
    protected final void cancelLoading() {
        if (null != mLoading && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
