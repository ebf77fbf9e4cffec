/*
 * Taps the plan file on the 一河一策 page (index 3) of the river screen. The file is saved under mqt/
 * in external storage and opening it is attempted; with no app able to open a PDF, a toast says
 * so. The saved bytes must start with the PDF header.
 */
package com.alviren.todo.ui;

import android.os.Environment;
import android.support.v4.app.Fragment;

import com.alviren.Screens;
import com.zenroro.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/** 一河一策, the river's plans (a page of 河道资料). */
@RunWith(RobolectricTestRunner.class)
public class ListYhycFragmentTest {

    @Test
    public void aPlanIsDownloadedAndHandedToAViewer() throws Exception {
        Screens.logIn("zhanghe");
        Fragment plans = Screens.riverPage(3);
        Screens.tap(plans.getView(), "汉江一河一策.pdf");
        // Waiting for this toast gives the download time to finish before the file is read.
        StandIn.waitFor(() -> "没有打开汉江一河一策.pdf的程序，请下载相关程序".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "mqt/汉江一河一策.pdf");
        // ISO-8859-1 maps each byte to one char, so binary content decodes without loss and the
        // %PDF check sees the first four bytes.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
