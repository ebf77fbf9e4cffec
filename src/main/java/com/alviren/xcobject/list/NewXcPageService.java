/*
 * Fetches one page of report rows at a time as an RxJava Observable, keeping the page index in
 * start. init resets the index and more advances it; both return getPageDate, whose work starts
 * only on subscription. That work calls getPage on an IO thread to POST the paging fields plus
 * formParams, and maps each JSON row to an XcObject.ResultBean using the keys named in
 * xcformParams. The beans are then re-serialised and parsed into the caller's type, and the result
 * is delivered on the Android main thread.
 */
package com.alviren.xcobject.list;

import android.util.Log;

import com.google.gson.Gson;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.base.https.NetworkManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewXcPageService {
    public static final String TAG = "NewXcPageService";
    /**
     * Rows per request; it is sent as limit and also used to compute the offset.
     */
    public static final int pageSize = 20;
    public static final String baseurl = "http://reports.example:18089/reportdata.do?&isnew=1&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d";
    /**
     * Zero-based page index, read when the observable is subscribed rather than when it is
     * created.
     */
    public int start = 0;
    Map<String, String> formParams;
    /**
     * Supplies moduleid and namefield, the JSON key holding each row's name; getPageDate needs
     * namefield to be present.
     */
    Map<String, String > xcformParams;
    /**
     * Formatted with pageSize as its only argument.
     */
    String url;
    /**
     * Target of the final Gson parse of the wrapped {"result": [...]} text.
     */
    Type type;

    public NewXcPageService(String url, Map<String, String> formParams, Type type,Map<String, String > xcformParams) {
        this.formParams = formParams;
        this.url = url;
        this.type = type;
        this.xcformParams = xcformParams;
        // formParams is logged here, so it must be non-null at construction.
        Log.d("formParams22222:", formParams.toString());
    }

    public Observable init() {
        start = 0;
        return getPageDate();
    }

    /**
     * Each call moves one page forward; for example, the first call after init sends start=20.
     */
    public Observable more() {
        start++;
        return getPageDate();
    }

    /**
     * Blocks on the HTTP call, so it must run off the main thread, as getPageDate arranges. It
     * returns the body text on a successful status and throws IOException otherwise.
     */
    private String getPage() throws IOException {
        String strurl = String.format(url, pageSize);
        // Offset is page index times pageSize, e.g. page 2 sends start=40.
        FormBody.Builder builder = new FormBody.Builder()
                .add("start", String.valueOf(start * pageSize))
                .add("limit", String.valueOf(pageSize));
        // Caller fields are appended after start and limit; a null or empty map adds nothing.
        if (formParams != null && !formParams.isEmpty())
            for (Map.Entry<String, String> p : formParams.entrySet()) {

                builder.add(p.getKey(), p.getValue());
            }
        // For report URLs, first fires a GET to a fixed report without waiting for it, and only
        // closes its response. It may finish before or after the POST below, and its failure
        // callback does nothing.
        if(strurl.indexOf("reportdata")>-1){
            String before = "http://reports.example:18089/reportdata.do?action=search&reportid=4029c48754f07c890155819d4f83414e";
            Request beforeRequest = new Request.Builder().url(before).get().build();
            NetworkManager.getInstance()
                    .getClient()
                    .newCall(beforeRequest)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response != null) {
                                response.body().close();
                            }
                        }
                    });
        }
        Request request = new Request.Builder().url(strurl).post(builder.build()).build();

        Response response = NetworkManager.getInstance()
                .getClient()
                .newCall(request).execute();

        // The body is read into a string before finally closes it, so the returned text stays
        // usable.
        try {
            if (response.isSuccessful()) {
                return response.body().string();
            } else {
                throw new IOException("请求失败，请稍后");
            }
        } finally {
            if (response != null) {
                response.body().close();
            }
        }

    }

    /**
     * Deferred: nothing is sent until subscription, and each subscription triggers a fresh request
     * at the current start. Any network or JSON exception, including a missing id or namefield
     * key, reaches the subscriber through onError.
     */
    public Observable getPageDate() {
        Observable subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    List<XcObject.ResultBean> been = new ArrayList<XcObject.ResultBean>();
                    JSONArray jsonObjs = new JSONObject(getPage()).getJSONArray("result");

                    String[] index = new String[jsonObjs.length()];
                    String[] title = new String[jsonObjs.length()];
                    for (int i = 0; i < jsonObjs.length(); i++) {
                        JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
                        XcObject.ResultBean bean = new XcObject.ResultBean();
                        // Every bean gets the same moduleid from xcformParams.
                        bean.setModuleid(xcformParams.get("moduleid"));
                        bean.setId(jsonObj.getString("id"));
                        // orgid and orgname are optional, but id and the namefield key are
                        // required, and getString throws when either is absent.
                        if(jsonObj.has("orgid"))
                            bean.setOrgid(jsonObj.getString("orgid"));
                        bean.setObjectname(jsonObj.getString(xcformParams.get("namefield")));
                        if(jsonObj.has("orgname"))
                            bean.setOrgname(jsonObj.getString("orgname"));
                        // The alias key is namefield with every "name" removed, plus "alias": for
                        // example, objectname becomes objectalias. If a row lacks that key, the
                        // alias stays unset.
                        String aliasKey = xcformParams.get("namefield").replace("name","");
                            aliasKey +="alias";
                        if( jsonObj.has(aliasKey)){
                            bean.setObjectalias(jsonObj.getString(aliasKey));
                        }

                        bean.setNamefield(xcformParams.get("namefield"));

                        been.add(bean);
                    }
                    // Round-trips the beans through JSON wrapped as {"result": [...]} so Gson can
                    // build whichever type was passed in. That type needs a result field able to
                    // hold these beans.
                    Gson gson = new Gson();
                    String arr =  gson.toJson(been);
                    arr = "{\"result\":".concat(arr).concat("}");
                    Object data = new Gson().fromJson(arr,type);
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscription;
    }
}
