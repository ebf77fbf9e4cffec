/*
 * Reads pages from the RiverAction xhlist endpoint with a GET, putting offset and count in the
 * query string instead of a form body. It redeclares init and more so they call its own private
 * getPageDate. The parent's private method is not overridden, so without these redeclared methods
 * the parent's POST would run. Results and failures are published as PageEvents in the same way as
 * the parent.
 */
package com.zenroro.interfaces;

import com.google.gson.Gson;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.events.PageEvent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class NewPageService2 extends NewPageService {

    public NewPageService2(Map<String, String> formParams, String reportid, Type type, int which) {
        super(formParams, reportid, type, which);
    }


    public void init() {
        start = 0;
        getPageDate(formParams, reportid, type, which);
    }

    public void more() {
        start++;
        getPageDate(formParams, reportid, type, which);
    }

    private void getPageDate(Map<String, String> formParams, String reportid, final Type type, final int which) {
        // Captured so the choice between a first and a more event uses the page that was
        // requested, even if init or more runs again before the response arrives.
        final int requestStart = start;
        // For example, the second more after init gives start 2, so the URL asks for
        // start=40&count=20.
        String baseurl = String.format("http://server.example:18089/ext/RiverAction?action=xhlist&start=%d&count=%d", requestStart * pageSize, pageSize);


        Request request = new Request.Builder()
                .url(baseurl)
                .get()
                .build();

        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventUtil.sendEvent(PageEvent.nodate(null, which));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String ss = response.body().string();
                    Object datalist = new Gson().fromJson(ss, type);

                    if (requestStart == 0) {
                        EventUtil.sendEvent(PageEvent.first(datalist, which));
                    } else {
                        EventUtil.sendEvent(PageEvent.more(datalist, which));
                    }
                } catch (Exception e) {
                    EventUtil.sendEvent(PageEvent.nodate(null, which));
                }
            }
        });
    }
}
