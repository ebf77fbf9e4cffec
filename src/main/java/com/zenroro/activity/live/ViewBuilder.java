package com.zenroro.activity.live;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;
import com.valronex.model.FormData;
import com.zenroro.App;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.model.base.Data;
import com.zenroro.model.base.Photo;

import java.util.Map;

/**
 * Base of the zenroro form builders. It is the valronex ViewBuilder (views, formParams, formfields,
 * submiturl and the required-field check) with the form's photos kept as Photo objects per field
 * and sent by ApiService.submit.
 */
public abstract class ViewBuilder extends com.valronex.ViewBuilder {

    protected Map<String, Photo> uploadPhoto;

    public ViewBuilder(Context context) {
        super(context);
        uploadPhoto = new ArrayMap<>();
    }

    public Map<String, Photo> getUploadPhoto() {
        return uploadPhoto;
    }

    /**
     * Puts each photo field's kept remote attachments into formParams.
     */
    public void formParamsBuild() {
        for (Photo photo : uploadPhoto.values()) {
            photo.updateFiles(formParams);
        }
    }

    @Override
    public void workFormSubmit() {
        if (checkdate()) {
            return;
        }
        if (!App.isConnectNet(context)) {
            ToastUtil.with(context).show("网络连接错误，请检查您的网络设置");
            return;
        }
        formParamsBuild();
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(context)
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();
        ApiService.submit(submiturl, formParams, uploadPhoto, new OnLoadCompleteListener<Boolean>() {
            @Override
            public void loadComplete(final Boolean ok) {
                KLog.d(System.currentTimeMillis() + " 提交结果 " + ok);
                NetworkManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (ok) {
                            ToastUtil.with(context).show("提交成功");
                            ((Activity) context).finish();
                        } else {
                            ToastUtil.with(context).show("提交失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * The zenroro builders take the form as Data (a FormData).
     */
    @Override
    public void addViews(FormData formData) {
        addViews((Data) formData);
    }

    public abstract void addViews(Data jsondata);
}
