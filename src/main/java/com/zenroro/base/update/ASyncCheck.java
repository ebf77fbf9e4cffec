/*
 * Fetches the update JSON on a background thread through the shared OkHttp client, compares its
 * VERSION with the installed package, and reports to the Handler passed to execute. doInBackground
 * stores the handler, and onPostExecute uses it on the main thread, so execute needs at least one
 * non-null Handler. Any failure, such as a non-2xx response, bad JSON or a missing package, is
 * reported the same way as no update.
 */
package com.zenroro.base.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.socks.library.KLog;
import com.zenroro.base.https.NetworkManager;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the update info ({VERSION, URL, EXPLAIN, FORCED}) in the background. When VERSION is newer
 * than the installed version it sends UpdateChecker.UPDATE_SERVER_URL with {EXPLAIN, URL, FORCED},
 * else UpdateChecker.NO_UPDATE.
 */
class ASyncCheck extends AsyncTask<Handler, Void, String[]> {
    private final Context mContext;
    private final String url;
    private Handler mHandler;

    ASyncCheck(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    @Override
    protected String[] doInBackground(Handler... handlers) {
        mHandler = handlers[0];
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including the early returns.
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            // A missing VERSION becomes an empty string, which isNewer rejects.
            String version = json.optString(Constants.APK_VERSION_CODE, "");
            if (!isNewer(version)) {
                return null;
            }
            return new String[]{json.optString(Constants.APK_UPDATE_CONTENT, ""),
                    json.optString(Constants.APK_DOWNLOAD_URL, ""),
                    json.optString(Constants.APK_FORCED, "")};
        } catch (Exception e) {
            KLog.d("ASyncCheck", "update check failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] result) {
        Message msg = mHandler.obtainMessage();
        if (result != null) {
            msg.what = UpdateChecker.UPDATE_SERVER_URL;
            msg.obj = result;
        } else {
            msg.what = UpdateChecker.NO_UPDATE;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * VERSION is a version code ("12") or a dotted version name ("1.2.0").
     */
    private boolean isNewer(String version) {
        if (version.length() == 0) {
            return false;
        }
        PackageInfo info;
        try {
            info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // An all-digit value is compared with the integer versionCode: "12" against versionCode 11
        // is newer.
        if (version.matches("\\d+")) {
            return Long.parseLong(version) > info.versionCode;
        }
        String[] remote = version.split("\\.");
        String[] local = (info.versionName == null ? "0" : info.versionName).split("\\.");
        // Compares part by part and pads the shorter one with zeros: "1.2.1" against "1.2" goes
        // 1=1, 2=2, then 1>0, so it is newer; "1.2" against "1.2.0" is equal and not newer.
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = i < remote.length ? parse(remote[i]) : 0;
            int l = i < local.length ? parse(local[i]) : 0;
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped from each part first, so "3-beta" counts as 3, and a part
            // with no digits, or too many to fit an int, counts as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
