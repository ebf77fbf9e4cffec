/*
 * Loads pages of a server report by POSTing the page window and the filter fields. PageCallBack
 * turns the reply into ListItem rows, which are handed to the listener. init loads page 0 and
 * resets the page counter kept for the request url. more advances that counter and loads the next
 * page. All callers share the counters in one static map.
 */
package com.zenroro.interfaces;

import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.model.base.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Pages of a report as ListItems (see PageCallBack), 20 rows a page. The listener is called on
 * OkHttp's thread, with an empty list when the load fails.
 */
public class PageService {
    /**
     * Rows per page. It fills the url's pagesize, is sent as limit, and sets the start offset.
     */
    public final static int pageSize = 20;
    /**
     * Template with two slots: the report id for %s and the page size for %d. The formatted url,
     * not the report id, is the key into pages.
     */
    private static final String REPORT_URL = "http://server.example:18089/reportdata.do?&isnew=1&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d";
    /**
     * Current page of each report or url.
     */
    private static final Map<String, Integer> pages = new HashMap<>();

    /**
     * Puts the report's id, columns, title and (optional fourth entry) directory id from resources
     * into the intent of a list screen: ids = {reportid string, showData array, title string
     * [, directoryid string]}.
     */
    public static void pageIntent(Context context, Intent intent, int[] ids) {
        // ids needs at least three entries, or the array access throws. Entries 0 and 2 must be
        // string resources and entry 1 a string-array resource.
        intent.putExtra("reportid", context.getResources().getString(ids[0]));
        intent.putExtra("showData", context.getResources().getStringArray(ids[1]));
        intent.putExtra("title", context.getResources().getString(ids[2]));
        if (ids.length > 3) {
            intent.putExtra("directoryid", context.getResources().getString(ids[3]));
        }
        // An empty map is added only when the caller has not already put FORMPARAMS, so existing
        // filters are kept.
        if (!intent.hasExtra("FORMPARAMS")) {
            intent.putExtra("FORMPARAMS", new HashMap<String, String>());
        }
    }

    /**
     * Example: reportid "r1" gives the url with reportid=r1 and pagesize=20. Its counter is set to
     * 0, and rows 0–19 are requested.
     */
    public static void init(Map<String, String> formParams, String reportid, String[] showData, OnLoadCompleteListener<List<ListItem>> listener) {
        String url = String.format(REPORT_URL, reportid, pageSize);
        pages.put(url, 0);
        load(url, 0, formParams, showData, listener);
    }

    public static void more(Map<String, String> formParams, String reportid, String[] showData, OnLoadCompleteListener<List<ListItem>> listener) {
        String url = String.format(REPORT_URL, reportid, pageSize);
        // Example: after init, the first more sets the counter to 1 and requests start 20, and the
        // next one sets 2 and requests start 40. With no prior init the counter starts at 0.
        int page = pages.containsKey(url) ? pages.get(url) + 1 : 0;
        // The counter is stored before the request is sent, and a failed load does not set it
        // back.
        pages.put(url, page);
        load(url, page, formParams, showData, listener);
    }

    /**
     * First page of a report given by its full url.
     */
    public static void init(Map<String, String> formParams, String[] showData, OnLoadCompleteListener<List<ListItem>> listener, String url) {
        // The given url is used unchanged, both for the request and as its counter key. more
        // always builds its key from a report id.
        pages.put(url, 0);
        load(url, 0, formParams, showData, listener);
    }

    /**
     * Builds the form with start = page × pageSize and limit = pageSize. For example, page 2 sends
     * start 40 and limit 20. Each filter field is added after these two.
     */
    private static void load(String url, int page, Map<String, String> formParams, String[] showData, final OnLoadCompleteListener<List<ListItem>> listener) {
        FormBody.Builder formBody = new FormBody.Builder()
                .add("start", String.valueOf(page * pageSize))
                .add("limit", String.valueOf(pageSize));
        if (formParams != null) {
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                // Fields whose value is null are skipped, so a cleared filter is simply not sent.
                if (param.getValue() != null) {
                    formBody.add(param.getKey(), param.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(formBody.build()).build();
        final PageCallBack callBack = new PageCallBack(showData);
        // Uses the shared client from NetworkManager. The call is asynchronous, so load returns
        // before any rows arrive.
        NetworkManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.d("PageService", "load failed: " + e);
                // On a failed request the listener gets a new empty list, never null.
                listener.loadComplete(new ArrayList<ListItem>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                listener.loadComplete(callBack.parseNetworkResponse(response));
            }
        });
    }
}
