package com.zenroro.base.update;

import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check LoginAct starts, against the stand-in's answer (VERSION "1"). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void server() throws Exception {
        StandIn.startServer();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private void openLogin() {
        Robolectric.buildActivity(LoginAct.class).setup();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInstalledVersionIsNotOlderSoNoDialogOpens() {
        openLogin();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheUpdateWhoseButtonDownloadsTheApk() {
        App app = App.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        openLogin();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.newUpdateAvailable), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://app.example:18089/static/app.apk", download.getStringExtra(Constants.APK_DOWNLOAD_URL));
    }
}
