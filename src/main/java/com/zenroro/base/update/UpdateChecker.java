/*
 * Checks for an app update and tells the user through a dialog or a status-bar notification. Each
 * static entry point builds a fresh instance, sets its context and notice type, then starts
 * ASyncCheck with the instance's Handler. When that Handler receives UPDATE_SERVER_URL, it reads
 * msg.obj as three strings (update notes, APK URL and forced flag) and execute routes them by
 * mTypeOfNotice. The notification path starts DownloadService with the URL when tapped, and the
 * dialog path hands all three strings to UpdateDialog.
 */
package com.zenroro.base.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.zenroro.R;

public class UpdateChecker {
    /**
     * Package-visible message codes; only UPDATE_SERVER_URL is handled here, and any other code
     * falls to the default branch and is ignored.
     */
    static final int NO_UPDATE = 4;
    private static final String TAG = "UpdateChecker";
    static final int UPDATE_SERVER_URL = 3;
    private static final String APP_UPDATE_SERVER_URL = "app_update_server_url";
    private static final String NOTICE_TYPE_KEY = "type";
    private static final int NOTICE_NOTIFICATION = 2;
    private static final int NOTICE_DIALOG = 1;
    private Context mContext;
    private int mTypeOfNotice;
    /**
     * A Handler built with no arguments binds to the Looper of the creating thread, so the static
     * entry points must run on a thread that has one, normally the main thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SERVER_URL:
                    String[] url = (String[]) msg.obj;
                    // The array order is fixed: index 0 is the update text, 1 is the APK URL and 2
                    // is the forced flag.
                    execute(url[0], url[1],url[2]);
                    break;
                default:
                    break;
            }
        }
    };

    public static void checkForDialog(Context mContext,String url) {

        UpdateChecker updateChecker=new UpdateChecker();
        // Both fields are set before the check starts because the Handler later reads mContext and
        // mTypeOfNotice when the result arrives.
        updateChecker.mContext=mContext;
        updateChecker.mTypeOfNotice=NOTICE_DIALOG;
        updateChecker.checkForUpdates(url);
    }

    public static void checkForNotification(Context mContext,String url) {

        UpdateChecker updateChecker=new UpdateChecker();
        updateChecker.mContext=mContext;
        updateChecker.mTypeOfNotice=NOTICE_NOTIFICATION;
        updateChecker.checkForUpdates(url);
    }

    private void checkForUpdates(String url) {
        new ASyncCheck(mContext, url).execute(mHandler);
    }

    /**
     * Any notice type other than the two constants shows nothing.
     */
    private void execute(String content,String apkUrl,String forced) {
        if (mTypeOfNotice == NOTICE_NOTIFICATION) {
            showNotification(content,apkUrl);
        } else if (mTypeOfNotice == NOTICE_DIALOG) {
            showDialog(content,apkUrl,forced);
        }
    }

    public void showDialog(String content,String apkUrl,String forced) {
        new UpdateDialog().onCreateDialog(mContext,content,apkUrl,forced).show();
    }

    public void showNotification(String content, String apkUrl) {
        Intent myIntent = new Intent(mContext, DownloadService.class);
        // NEW_TASK lets this Intent be started from a non-Activity context.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(Constants.APK_DOWNLOAD_URL, apkUrl);

        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification reuses the same
        // PendingIntent and replaces its extras with the newer download URL.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the application's own icon as the small icon, so no separate notification drawable
        // is needed.
        int smallIcon = mContext.getApplicationInfo().icon;
        Notification noti =
                new NotificationCompat.Builder(mContext).setTicker(mContext.getString(R.string.newUpdateAvailable))
                        .setContentTitle(mContext.getString(R.string.newUpdateAvailable)).setContentText(content)
                        .setSmallIcon(smallIcon).setContentIntent(pendingIntent).build();
        // Assigning flags replaces any flags the builder set; AUTO_CANCEL removes the notification
        // once tapped.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new update notice replace the previous one rather than stack.
        notificationManager.notify(0, noti);
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network, and otherwise
     * reports whether the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                connected = ni.isConnected();
            }
        }
        return connected;
    }
}
