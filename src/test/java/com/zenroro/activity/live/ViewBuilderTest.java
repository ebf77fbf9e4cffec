/*
 * Opens the 巡河 form through NewForm.open and clears the required 河道问题 field. A submit must then
 * only toast the required-field message: no new dialog opens and the screen stays open. After a
 * unique text is filled in, a submit must toast 提交成功, finish the activity, and make the text show
 * up in the user's open process list. myOpenProcesses fetches that list as raw JSON text with the
 * app's HTTP client, so a contains check finds the text anywhere in it.
 */
package com.zenroro.activity.live;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.https.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewBuilderTest {

    private static String myOpenProcesses() throws Exception {
        Request request = new Request.Builder().url("http://server.example:18089/ext/com.cinsea.mobile.ext.WfprocessAction"
                + "?action=getwfprocesslist&page=1&start=0&limit=100").build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void anEmptyRequiredFieldStopsTheSubmitAndOnceFilledTheFormIsPostedAndClosed() throws Exception {
        final NewAct act = NewForm.open();
        EditText description = (EditText) NewForm.field(act, "*河道问题").findViewById(R.id.base_field);
        description.setText("");
        // The dialog seen before the submit is kept so that assertSame can show the failed submit
        // opened no dialog of its own.
        Dialog before = ShadowDialog.getLatestDialog();
        act.findViewById(R.id.base_submit_btn).performClick();
        // The validation toast is posted to the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // The message is a fixed prefix followed by the field's name without its asterisk.
        assertEquals("请输入*必填内容河道问题", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(act.isFinishing());

        String text = "堤岸垮塌-" + System.nanoTime();
        description.setText(text);
        act.findViewById(R.id.base_submit_btn).performClick();
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The activity finishing shows that a successful submit closes the form.
        assertTrue(act.isFinishing());
        assertTrue(myOpenProcesses().contains(text));
    }
}
