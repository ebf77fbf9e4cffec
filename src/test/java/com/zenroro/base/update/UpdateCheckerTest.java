/*
 * Opens LoginAct with AsyncTask work routed to a paused executor, so the update check's background
 * part runs only when runAll is called. With the installed version left as it is no dialog opens;
 * with versionCode forced to 0 a MaterialDialog offers the update. Its positive button starts
 * DownloadService, and running that service's onHandleIntent writes update.apk and starts an
 * installer view intent.
 */
package com.zenroro.base.update;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check LoginAct starts, against the stand-in's answer (the version of data.json, the app's own). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * Holds AsyncTask work queued by the code under test until the test calls runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void server() throws Exception {
        StandIn.startServer();
        // Must happen before LoginAct is built, or the check's task would not be queued on this
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private void openLogin() {
        Robolectric.buildActivity(LoginAct.class).setup();
        background.runAll();
        // Idling the main looper after runAll delivers what the background work posted back, such
        // as showing the dialog, before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInstalledVersionIsNotOlderSoNoDialogOpens() {
        openLogin();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheUpdateWhoseButtonDownloadsTheApkAndOpensTheInstaller() throws Exception {
        App app = App.getInstance();
        // Lowers the installed versionCode to 0 before LoginAct runs its check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        openLogin();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.newUpdateAvailable), dialog.getTitleView().getText().toString());
        assertEquals("1. 巡河轨迹上传更稳定\n2. 修复已知问题", dialog.getContentView().getText().toString());
        assertEquals("以后再说", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        DownloadService service = Robolectric.buildIntentService(DownloadService.class, download).create().get();
        // Calling onHandleIntent directly runs the download on the test thread, so the file exists
        // when the next line reads it.
        service.onHandleIntent(download);
        File apk = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // An APK is a ZIP archive, whose first two bytes are P and K; ISO-8859-1 maps each byte to
        // one char.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
