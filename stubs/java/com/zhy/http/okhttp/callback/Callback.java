// Stand-in for okhttputils (com.zhy.http.okhttp.callback.Callback): turns a response into T off the
// main thread, then gets onResponse or onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Progress of a transfer, progress from 0 to 1 of total bytes; on the main thread. */
    public void inProgress(float progress, long total) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
