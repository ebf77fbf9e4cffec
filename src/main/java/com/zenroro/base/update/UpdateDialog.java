package com.zenroro.base.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenroro.R;

/**
 * Offers the new version; "立即更新" downloads it with DownloadService. A forced update ("1" or
 * "true") cannot be put off.
 */
class UpdateDialog {

    public Dialog onCreateDialog(final Context context, String content, final String apkUrl, String forced) {
        boolean isForced = "1".equals(forced) || "true".equalsIgnoreCase(forced);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.newUpdateAvailable)
                .content(content)
                .cancelable(!isForced)
                .positiveText("立即更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
                        intent.putExtra(Constants.APK_DOWNLOAD_URL, apkUrl);
                        context.startService(intent);
                    }
                });
        if (!isForced) {
            builder.negativeText("以后再说");
        }
        return builder.build();
    }
}
