package com.zenroro.base.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.socks.library.KLog;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK named by the "URL" extra and opens the installer on it.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(Constants.APK_DOWNLOAD_URL);
        if (url == null || url.length() == 0) {
            return;
        }
        ToastUtil.with(this).show("正在下载新版本...");
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        File apk = new File(dir, "update.apk");
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                ToastUtil.with(this).show("下载失败");
                return;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            KLog.d("DownloadService", "download failed: " + e);
            ToastUtil.with(this).show("下载失败");
            return;
        }
        install(apk);
    }

    private void install(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
