/*
 * The location, storage, camera and media-image permissions are granted before each test. The
 * posting case opens NewgspAct through the main screen's add action 0, gives the board a unique
 * name, sets a GPS fix, picks one photo and submits. It then queries photo.do by that name and
 * checks the stored row. The refusal case builds the screen directly from a RiverCount.ResultBean
 * and checks the label and the two refusals in the order the screen applies them.
 */
package com.zenroro.activity.home;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.model.RiverCount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 添加公示牌: a river's signboard with its photo and place, posted to photo.do. */
@RunWith(RobolectricTestRunner.class)
public class NewgspActTest {

    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
    }

    @Test
    public void aSignboardWithItsPhotoIsPostedAndTheServerListsItForTheRiver() throws Exception {
        Session.picture("board.png");
        MainAct main = Session.main("zhanghe");
        // Add action 0 must start NewgspAct, and add action 1 starts NewpwkAct in the companion
        // test.
        Intent add = Session.add(main, 0);
        assertEquals(NewgspAct.class.getName(), add.getComponent().getClassName());
        NewgspAct screen = Robolectric.buildActivity(NewgspAct.class, add).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.base_field_rname);
        // The name field starts out filled with the river's name.
        assertEquals("汉江", name.getText().toString());
        // nanoTime keeps the name unique, so the getlist query below finds this run's row first
        // even when earlier runs left rows behind.
        String board = "公示牌" + System.nanoTime();
        name.setText(board);
        // The fix must exist before submitting; without it the screen refuses with the locating
        // toast, as the second test shows.
        Session.gps(33.07, 107.02);

        screen.findViewById(R.id.button_no_camera).performClick();
        Session.pick(screen);
        // One picked photo gives exactly one grid item.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Session.click(screen.findViewById(R.id.base_submit_btn));
        // The screen finishes once the post has gone through.
        StandIn.waitFor(screen::isFinishing);
        JSONObject row = Session.get("http://api.example:18089/photo.do?action=getlist&photoname=" + board)
                .getJSONArray("result").getJSONObject(0);
        // objid carries the river's id, lat echoes the fix, and photo holds a filedownload.do link
        // for the uploaded picture.
        assertEquals("r1", row.getString("objid"));
        assertEquals("33.07", row.getString("lat"));
        assertTrue(row.getString("photo").contains("filedownload.do"));
    }

    @Test
    public void aBlankNameOrNoPlaceYetIsRefused() throws Exception {
        // photonum 3 from the bean appears in the label as 已有3张.
        RiverCount.ResultBean river = new Gson().fromJson("{\"id\":\"r2\",\"rivername\":\"褒河\",\"photonum\":3}", RiverCount.ResultBean.class);
        NewgspAct screen = Robolectric.buildActivity(NewgspAct.class,
                new Intent(RuntimeEnvironment.getApplication(), NewgspAct.class).putExtra("processid", river)).setup().get();
        assertEquals("公示牌名称:（已有3张）", ((TextView) screen.findViewById(R.id.base_lablename_went2)).getText().toString());

        // With no fix yet, submitting stops at the location check.
        Session.click(screen.findViewById(R.id.base_submit_btn));
        assertEquals("定位中请稍后", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.base_field_rname)).setText(" ");
        Session.gps(33.07, 107.02);
        Session.click(screen.findViewById(R.id.base_submit_btn));
        assertEquals("请填写公示牌名字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
