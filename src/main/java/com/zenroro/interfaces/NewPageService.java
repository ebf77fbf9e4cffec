/*
 * Fetches one page of report rows by posting paging and form parameters to the reportdata
 * endpoint. The reply is parsed with Gson into the configured type and published as a PageEvent
 * through EventUtil rather than returned. init restarts at page 0 and more advances one page. The
 * which value is carried into every event so receivers can tell which list it belongs to. Network
 * failures and parse errors both produce a nodate event.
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
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NewPageService {
    public final static String TAG = "NewPageService";
    int which = 0;
    final static public int pageSize = 20;//分页大小
    /**
     * Zero-based page index; the offset sent is start times pageSize, so start 2 sends start=40.
     */
    public int start = 0;//当前页码
    Map<String, String> formParams;//请求参数
    Type type;//解析类型
    String reportid;//页面id


    public NewPageService(Map<String, String> formParams, String reportid, Type type, int which) {
        this.formParams = formParams;
        this.reportid = reportid;
        this.type = type;
        this.which = which;
    }

    public void init() {
        start = 0;
        getPageDate(formParams, reportid, type, which);
    }

    public void more() {
        start++;
        getPageDate(formParams, reportid, type, which);
    }

    //读取页面数据
    private void getPageDate(Map<String, String> formParams, String reportid, final Type type, final int which) {
        final int page = start;
        // reportid goes into the query string as given, without URL encoding.
        String baseurl = String.format("http://server.example:18089/reportdata.do?&isnew=1&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d", reportid, pageSize);

        FormBody.Builder formBody = new FormBody.Builder()
                .add("start", String.valueOf(start * pageSize))
                .add("limit", String.valueOf(pageSize));


        // Caller parameters are added after start and limit, so a caller key named start or limit
        // is sent as a second value rather than replacing them.
        if (formParams != null && !formParams.isEmpty()) {
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
        }

        Request request = new Request.Builder()
                .url(baseurl)
                .post(formBody.build())
                .build();

        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Events are sent from OkHttp's background thread, not the main thread.
                EventUtil.sendEvent(PageEvent.nodate(null, which));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String ss = response.body().string();
                    Object datalist = new Gson().fromJson(ss, type);

                    // Whether the result is the first page or more is decided by start when the
                    // request was sent, not when the response arrives.
                    if (page == 0) {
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
