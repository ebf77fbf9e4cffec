/*
 * Loads report pages as cold RxJava Observables. Each subscription runs a blocking OkHttp POST on
 * the io scheduler, parses the body with Gson into type, and emits the result on the Android main
 * thread. init resets this instance's page to 0 and more advances it; both return a new Observable
 * for that page. For report URLs, a separate GET to a fixed report page runs before the query is
 * posted. Non-2xx replies, I/O errors and parse errors all reach the subscriber through onError.
 */
package com.zenroro.interfaces;

import com.google.gson.Gson;
import com.zenroro.base.https.NetworkManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPageService3 {
    public final static String TAG = "NewPageService3";
    public final static String baseurl = "http://server.example:18089/reportdata.do?&isnew=1&action=search&reportid=%s&savedqueryid=&isjson=1&pagesize=%d";

    final static public int pageSize = 20;//分页大小
    /**
     * Static, so it is shared by all instances. It mirrors the page of the last init or more call;
     * each instance requests its own page, captured when getPageDate is called.
     */
    static public int start = 0;//当前页码
    private int page = 0;//本实例的页码
    Map<String, String> formParams;//请求参数
    Type type;//解析类型
    String url;//页面相对地址


    public NewPageService3(String reportid, Map<String, String> formParams, Type type) {
        this.formParams = formParams;
        this.url = reportid;
        this.type = type;
    }

    public Observable init() {
        start = page = 0;
        return getPageDate();
    }

    public Observable more() {
        // page is incremented first, so the first more after init requests page 1, which is offset
        // 20.
        start = ++page;
        return getPageDate();
    }

    /**
     * Blocks until the reply arrives, so it must run off the main thread; getPageDate does this
     * through the io scheduler.
     */
    private String getPage(int page) throws IOException {
        // url is used as a format pattern with pageSize as its only argument, so a %d in it
        // receives the page size.
        String strurl = String.format("http://server.example:18089/" + url, pageSize);

        FormBody.Builder formBody = new FormBody.Builder()
                .add("start", String.valueOf(page * pageSize))
                .add("limit", String.valueOf(pageSize));


        if (formParams != null && !formParams.isEmpty()) {
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
        }

        // 报表数据请求前先访问一次报表页面
        if (strurl.indexOf("reportdata") > -1) {
            // This request completes before the POST below.
            String tmpurl = "http://server.example:18089/reportdata.do?action=search&reportid=4029c48754f07c890155819d4f83414e";
            Request beforeRequest = new Request.Builder()
                    .url(tmpurl)
                    .get()
                    .build();
            // Errors from this preliminary GET are ignored, so the report query is still
            // attempted.
            try {
                Response pre = NetworkManager.getInstance().getClient().newCall(beforeRequest).execute();
                pre.body().close();
            } catch (IOException e) {

            }
        }

        Request request = new Request.Builder()
                .url(strurl)
                .post(formBody.build())
                .build();
        Response response = NetworkManager.getInstance().getClient().newCall(request).execute();
        try {
            // A non-2xx status becomes an IOException, which getPageDate passes to onError; the
            // finally block closes the body in both cases.
            if (!response.isSuccessful()) throw new IOException("请求失败，请稍后");
            return response.body().string();
        } finally {
            if (response != null) {
                response.body().close();
            }
        }
    }

    public Observable getPageDate() {
        // Captured when the Observable is created, so a later more call does not change which page
        // it fetches, even if it is subscribed late or more than once.
        final int page = this.page;

        Observable<Object> httpObservable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Object listTieBa = new Gson().fromJson(getPage(page), type);
                    subscriber.onNext(listTieBa);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return httpObservable;
    }

}
