/*
 * Wraps three Api calls made through ApiService.create, each with its own converter. The password
 * change uses the String converter, and the ranking and notice calls use Gson. Every call is
 * enqueued and reports back only through side effects: a toast, or an event posted with EventUtil.
 * Failures are folded in: the ranking posts an empty list, and the unread count only logs.
 */
package com.zenroro.interfaces;

import android.content.Context;

import com.socks.library.KLog;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.events.PageEvent;
import com.zenroro.events.RankEvent;
import com.zenroro.gg.activity.GgListFragment;
import com.zenroro.gg.model.Gonggao;
import com.zenroro.model.base.Rank;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The user's account calls: password change, score ranking and unread notices.
 */
public class UserService {

    /**
     * Changes the password; the reply text holds "true" when it was changed.
     */
    public static void changePassword(final Context context, String oldpwd, String password, String password1) {
        // Uses the plain-text converter because the reply is checked by substring, not parsed as
        // JSON.
        ApiService.create(new StringConverterFactory()).changepassword(oldpwd, password, password1).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                KLog.d("changePassword", body);
                // Success needs an HTTP success code and a body that contains "true" anywhere. A
                // null body, an HTTP error or any other text shows the failure toast.
                if (response.isSuccessful() && body != null && body.contains("true")) {
                    ToastUtil.with(context).show("密码修改成功");
                } else {
                    ToastUtil.with(context).show("密码修改失败，请检查原密码");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only transport failures arrive here. A refusal from the server comes through
                // onResponse.
                ToastUtil.with(context).show("联网错误,请检查您的网络设置");
            }
        });
    }

    /**
     * Loads the ranking under the org rootid and posts it as a RankEvent (an empty list when the
     * load fails).
     */
    public static void getRankList(String rootid) {
        ApiService.create(GsonConverterFactory.create()).ranklist(rootid).enqueue(new Callback<List<Rank>>() {
            @Override
            public void onResponse(Call<List<Rank>> call, Response<List<Rank>> response) {
                List<Rank> ranks = response.body();
                // A null body, as with an HTTP error reply, becomes an empty list, so the
                // RankEvent always carries a non-null list.
                EventUtil.sendEvent(new RankEvent(ranks != null ? ranks : new ArrayList<Rank>()));
            }

            @Override
            public void onFailure(Call<List<Rank>> call, Throwable t) {
                EventUtil.sendEvent(new RankEvent(new ArrayList<Rank>()));
            }
        });
    }

    /**
     * Counts the unread notices and posts the count to the notice list (which
     * GgListFragment.WHICH, no rows).
     */
    public static void getUnReadGG() {
        ApiService.create(GsonConverterFactory.create()).getUnreadGG().enqueue(new Callback<Gonggao>() {
            @Override
            public void onResponse(Call<Gonggao> call, Response<Gonggao> response) {
                Gonggao gonggao = response.body();
                // Counts the rows whose isnew flag is set. With a null reply or result the count
                // stays 0, and 0 is still posted.
                int count = 0;
                if (gonggao != null && gonggao.getResult() != null) {
                    for (Gonggao.ResultBean bean : gonggao.getResult()) {
                        if (bean.isIsnew()) {
                            count++;
                        }
                    }
                }
                PageEvent event = new PageEvent(null, PageEvent.FIRST, GgListFragment.WHICH);
                event.setCount(count);
                EventUtil.sendEvent(event);
            }

            @Override
            public void onFailure(Call<Gonggao> call, Throwable t) {
                // No event is posted on a network failure.
                KLog.d("getUnReadGG", t.toString());
            }
        });
    }
}
