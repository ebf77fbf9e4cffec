package com.zenroro.xchd.interfaces;

import android.content.Context;

import com.socks.library.KLog;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.interfaces.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a patrol form on: action "chuli" handles it oneself, "report" reports it upwards. The outcome
 * goes out as a String event, "操作成功" or "操作失败", which the open screens show (and on success
 * close).
 */
public class ChuliService {

    public static void chuli(Context context, String action, String processid) {
        ApiService.createString().handAction(action, processid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.d(response.body());
                EventUtil.sendEvent(response.isSuccessful() ? "操作成功" : "操作失败");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                EventUtil.sendEvent("操作失败");
            }
        });
    }
}
