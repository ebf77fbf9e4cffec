/*
 * Builds Retrofit clients for the Api interface against one fixed server root, and sends multipart
 * form posts directly through OkHttp. Every factory uses the OkHttp client from NetworkManager.
 * The factories differ only in the converter (one the caller supplies, StringConverterFactory, or
 * Gson) and in whether the RxJava call adapter is added. submit and submit2 both build their
 * request with getRequest, which turns form fields, .mp4 file paths and photo image paths into
 * form parts. They then enqueue the request and report to an OnLoadCompleteListener from OkHttp's
 * background callback thread.
 */
package com.zenroro.interfaces;

import com.socks.library.KLog;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.model.base.Photo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    /**
     * Returns an Api whose methods may return RxJava Observables, with bodies converted by the
     * given factory.
     */
    public static Api createWithRx(Converter.Factory converter) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(converter)
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    /**
     * Same as createWithRx, with StringConverterFactory as the only converter.
     */
    public static Api createWithRxString() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    /**
     * Same as createWithRx, with Gson doing the JSON conversion.
     */
    public static Api createWithRxAndJson() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    /**
     * Without the Rx call adapter, Api methods here must return Retrofit Call types; bodies are
     * parsed with Gson.
     */
    public static Api createJson() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkManager.getInstance().getClient())
                .build();

        return retrofit.create(Api.class);
    }

    /**
     * Plain Retrofit Call methods with the caller's converter.
     */
    public static Api create(Converter.Factory converter) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(converter)
                .client(NetworkManager.getInstance().getClient())
                .build();
        return retrofit.create(Api.class);
    }

    /**
     * Plain Retrofit Call methods with StringConverterFactory.
     */
    public static Api createString() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://server.example:18089/")
                .addConverterFactory(new StringConverterFactory())
                .client(NetworkManager.getInstance().getClient())
                .build();
        return retrofit.create(Api.class);

    }

    /**
     * Looks up the content type by file name in the JDK file name map. It falls back to
     * application/octet-stream when the name is not known or encoding throws. The path is
     * URL-encoded first, which changes characters such as spaces but leaves the extension after
     * the dot as it is; for example "clip 1.mp4" is looked up as "clip+1.mp4".
     */
    public static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Posts the form asynchronously and reports false only when OkHttp fails with an IOException.
     * Any HTTP response, whatever its status, has its body closed unread and reports true.
     */
    public static void submit(String submiturl, Map<String, String> formParams, Map<String, Photo> photos, final OnLoadCompleteListener<Boolean> loadCompleteListener) {

        final Request request = getRequest(submiturl, formParams, photos);

        Call call = NetworkManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadCompleteListener.loadComplete(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().close();
                loadCompleteListener.loadComplete(true);
            }
        });
    }

    /**
     * Like submit, but reports the URL of the request that produced the final response (after any
     * redirects OkHttp followed) on success, and an empty string on failure. Callers tell the two
     * cases apart by whether the string is empty.
     */
    public static void submit2(String submiturl, Map<String, String> formParams, Map<String, Photo> photos, final OnLoadCompleteListener<String> loadCompleteListener) {

        final Request request = getRequest(submiturl, formParams, photos);

        Call call = NetworkManager.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadCompleteListener.loadComplete("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().close();
                loadCompleteListener.loadComplete(response.request().url().toString());
            }
        });
    }

    private static Request getRequest(String submiturl, Map<String, String> formParams, Map<String, Photo> photos) {
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // formParams must be non-null because it is logged and iterated unconditionally; photos
        // may be null or empty.
        KLog.d("api", formParams.toString());
        for (Map.Entry<String, String> param : formParams.entrySet()) {
            // Keys containing "+select" are left out of the form entirely.
            if (param.getKey().indexOf("+select") != -1) continue;
            KLog.d("提交参数", param.getKey() + ":" + param.getValue());
            // A value containing ".mp4" anywhere is treated as a local file path and sent as a
            // file part under that file's name; all other values go as plain text fields.
            if (param.getValue().indexOf(".mp4") > -1) {
                File file1 = new File(param.getValue());
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file1.getName())), file1);
                builder.addFormDataPart(param.getKey(), file1.getName(), fileBody);
            } else
                builder.addFormDataPart(param.getKey(), param.getValue());
        }

        if (photos != null && !photos.isEmpty()) {
            // Image maps from all photos are merged first. If two photos use the same part name,
            // only one path is sent, and HashMap iteration order decides which.
            Map<String, String> images = new HashMap<>();
            for (Map.Entry<String, Photo> photo : photos.entrySet()) {
                images.putAll(photo.getValue().getImages());
            }
            for (Map.Entry<String, String> imageentry : images.entrySet()) {
                KLog.d("提交参数", imageentry.getKey() + ":" + imageentry.getValue());
                File file1 = new File(imageentry.getValue());
                // The part body is the result of PicUtil.getSmallBitmap for the path rather than
                // the file itself, while the file name and MIME type still come from the original
                // path.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file1.getName())), PicUtil.getSmallBitmap(imageentry.getValue()));
                builder.addFormDataPart(imageentry.getKey(), file1.getName(), fileBody);
            }
        }

        return new Request.Builder()
                .url(submiturl)
                .post(builder.build())
                .build();
    }

}
