/*
 * Starts PickerActivity with at most one photo and the camera cell shown, over two pictures whose
 * modification times differ by a minute. The grid then holds three cells: the camera cell, the
 * newer picture and the older picture. Confirming with nothing picked only shows a toast. Tapping
 * a second photo past the limit shows the limit toast. Confirming then finishes with RESULT_OK,
 * the newer picture's path in SELECTED_PHOTOS and the formid passed in.
 */
package com.zenroro.photo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker as NewgspAct/NewpwkAct start it: one photo at most, with the camera cell first. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {

    @Test
    public void aPickedPhotoIsReturnedAsSelectedPhotosAndNoMoreThanMaxCountCanBePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File older = Session.picture("older.png");
        // Setting the older file's time back 60000 ms fixes the order of the two pictures. The
        // asserts show the newer one first, so cell 1 is newer.png and cell 2 is older.png.
        older.setLastModified(older.lastModified() - 60000);
        File newer = Session.picture("newer.png");
        Intent intent = new Intent(app, PickerActivity.class)
                .putExtra("MAX_COUNT", 1).putExtra("SHOW_CAMERA", true).putExtra("formid", "1111");
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_grid);
        StandIn.waitFor(() -> grid.getChildCount() == 3);

        // Menu item 1 is the confirm action. With no photo picked, it shows the hint toast and the
        // picker stays open.
        shadowOf(picker).clickMenuItem(1);
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        grid.getChildAt(1).performClick();
        // With one photo already picked, tapping the older photo hits MAX_COUNT 1 and is refused
        // with the limit toast. The result therefore holds only the newer photo.
        grid.getChildAt(2).performClick();
        assertEquals("最多只能选择1张照片", ShadowToast.getTextOfLatestToast());

        shadowOf(picker).clickMenuItem(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Collections.singletonList(newer.getAbsolutePath()), result.getStringArrayListExtra("SELECTED_PHOTOS"));
        assertEquals("1111", result.getStringExtra("formid"));
    }
}
