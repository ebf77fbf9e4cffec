/*
 * Runs a form's photo field through two picker round trips under Robolectric. The field's button
 * starts PickerActivity for a result. The test answers with an intent that carries the request's
 * formid and one picked path. A cancelled result must leave the photo grid's item count unchanged.
 * An OK result must raise the count by one and add the path to the upload entry stored under the
 * field's key.
 */
package com.zenroro.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenroro.R;
import com.zenroro.activity.live.NewAct;
import com.zenroro.activity.live.NewForm;
import com.zenroro.photo.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActTest {

    @Test
    public void photosPickedForAFormFieldJoinThatFieldsPhotosAndACancelledPickAddsNone() throws Exception {
        NewAct act = NewForm.open();
        View photos = NewForm.field(act, "照片");
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.recycler_view);
        // The count is taken before any pick, and both later checks are relative to it, so photos
        // the field already shows do not matter.
        int shown = grid.getAdapter().getItemCount();

        photos.findViewById(R.id.button_no_camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(act.getCacheDir(), "bank.jpg");
        // The formid extra is copied from the outgoing request rather than invented, so the result
        // names the form that asked.
        Intent picked = new Intent().putExtra("formid", pick.intent.getStringExtra("formid"))
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // The same payload goes back with RESULT_CANCELED, and no photo may be added.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_CANCELED, picked);
        assertEquals(shown, grid.getAdapter().getItemCount());

        // A second click starts a fresh request, and the same payload is returned with RESULT_OK.
        photos.findViewById(R.id.button_no_camera).performClick();
        pick = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(shown + 1, grid.getAdapter().getItemCount());
        // The path must also reach the field's selected photos, not only the grid.
        assertTrue(act.viewBuilder.getUploadPhoto().get("ut_xchd_zhaopian").getSelectedPhotos().contains(photo.getPath()));
    }
}
