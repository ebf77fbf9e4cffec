/*
 * Posts a record with a photo through NewForm.record and reads the stored photo value before any
 * edit. It then opens EditAct on that processid and checks that the description is prefilled.
 * After the text is changed and submitted, the same processid must still match exactly one record,
 * holding the new text and the unchanged photo value.
 */
package com.zenroro.activity.live;

import android.content.Intent;
import android.widget.EditText;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.Session;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 编辑, started (as nothing in the app starts it) with a held record's "processid": its save updates that record, photo kept. */
@RunWith(RobolectricTestRunner.class)
public class EditActTest {

    @Test
    public void savingAHeldRecordUpdatesItInPlaceKeepingItsPhoto() throws Exception {
        Session.logIn("licz");
        // nanoTime makes the text unique on each run, so records left by earlier runs cannot
        // match.
        String text = "岸边垃圾-" + System.nanoTime();
        String id = NewForm.record("ut_xchd", "ut_xchd_qtwt", text, "ut_xchd_zhaopianfile_0", "岸边.png");
        String photo = NewForm.records("processid=" + id).getJSONObject(0).getString("ut_xchd_zhaopian");
        EditAct act = Robolectric.buildActivity(EditAct.class, new Intent().putExtra("processid", id)).setup().get();
        // The submit button exists only once the form has been built from its asynchronous load.
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn) != null);
        EditText description = (EditText) NewForm.field(act, "*河道问题").findViewById(R.id.base_field);
        assertEquals(text, description.getText().toString());

        description.setText(text + "（已清理）");
        act.findViewById(R.id.base_submit_btn).performClick();
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray held = NewForm.records("processid=" + id);
        // Exactly one record under the id shows that the save updated it rather than adding a
        // second record.
        assertEquals(1, held.length());
        assertEquals(text + "（已清理）", held.getJSONObject(0).getString("ut_xchd_qtwt"));
        assertEquals(photo, held.getJSONObject(0).getString("ut_xchd_zhaopian"));
    }
}
