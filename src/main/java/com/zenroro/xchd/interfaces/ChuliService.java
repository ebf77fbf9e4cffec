package com.zenroro.xchd.interfaces;

import android.content.Context;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.zhxc.model.XcWentiCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a patrol form on: action "chuli" handles it oneself, "report" reports it upwards. The outcome
 * is the answer's success, as {success, message}; it goes out as a String event, "操作成功" or
 * "操作失败", which the open screens show (and on success close).
 */
public class ChuliService {

    public static void chuli(Context context, String action, String processid) {
        ApiService.createString().handAction(action, processid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.d(response.body());
                XcWentiCode code = new Gson().fromJson(response.body(), XcWentiCode.class);
                EventUtil.sendEvent(code != null && code.isSuccess() ? "操作成功" : "操作失败");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                EventUtil.sendEvent("操作失败");
            }
        });
    }
}
