/*
 * Same paging client as NewPageService3 but without a type parameter. init and more set the
 * zero-based page index start. getPage posts start*pageSize, limit and formParams to the report
 * server, and getPageDate parses the body with Gson into type on the IO scheduler and delivers it
 * on the main thread.
 */
package com.valronex.list;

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

/**
 * 分页加载服务类
 */
public class NewPageService4 {

	public static final String TAG = "NewXcPageService";
	public static final int pageSize = 20;
	/**
	 * Page index; the row offset sent to the server is start * pageSize.
	 */
	public int start = 0; // 注意jsonStore页是从0开始的
	public final static String baseurl = "http://report-server.example:18089/reportdata.do?&isnew=1&action=search&reportid=%s&"
			+ "savedqueryid=&isjson=1&pagesize=%d";
	String url;
	Map<String, String> formParams;
	Type type;

	public NewPageService4(String url, Map<String, String> formParams, Type type) {
		super();
		this.formParams = formParams;
		this.url = url;
		this.type = type;
	}

	public Observable init() {
		start = 0;
		return getPageDate();
	}

	public Observable more() {
		// Advanced before the Observable is built, and the Observable reads start only when it is
		// subscribed.
		start++;
		return getPageDate();
	}
	//同步请求接口并获取返回的内容
	private String getPage() throws IOException {
		// url is used as a format string whose %d receives pageSize.
		String strurl = String.format("http://report-server.example:18089/" + url, pageSize);
		FormBody.Builder builder = new FormBody.Builder()
				.add("start", String.valueOf(start * pageSize))
				.add("limit", String.valueOf(pageSize)) ;
		// A null or empty map skips the extra fields.
		if (formParams != null && !formParams.isEmpty()) {
			for (Map.Entry<String, String> entry : formParams.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}


		//报表接口先异步请求一次报表页面
		if(strurl.indexOf("reportdata")>-1) {
			// Sent only when the target is a reportdata URL; it is queued without waiting, and the
			// main POST goes ahead at once.
			String before =  "http://report-server.example:18089/reportdata.do?action=search&reportid=4029c48754f07c890155819d4f83414e";

			Request beforeRequest = new Request.Builder().url(before).get().build();

			NetworkManager.getInstance().getClient().newCall(beforeRequest).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {

				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response!= null){
						response.body().close();
					}
				}
			});
		}
		//发送请求获取返回数据
		Request request = new Request.Builder()
				.url(strurl)
				.post(builder.build())
				.build();
		Response response = NetworkManager.getInstance().getClient().newCall(request)
				.execute();
		try {
			if (!response.isSuccessful()) {
				// Turns HTTP error statuses into an IOException so subscribers see them in
				// onError.
				throw new IOException("请求失败，请稍后");
			}
			return response.body().string();
		}
		finally {
			if (response!= null){
				response.body().close();
			}
		}
	}

	public Observable getPageDate() {
		return Observable
				.create(new Observable.OnSubscribe<Object>() {
					@Override
					public void call(Subscriber<? super Object> subscriber) {
						try {
							// Gson errors land in the same catch as network failures and are sent
							// to onError.
							Object list = new Gson().fromJson(getPage(),
									type);
							subscriber.onNext(list);
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}

					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
