/*
 * Robolectric tests that log in, open the complaint list, tap a complaint by its title and build
 * the next screen from the intent that the tap started. The first test follows that intent into
 * ViewComplaintAct, checks the detail texts and opens a photo. The second test rebuilds the detail
 * screen after recreation and checks that it still shows the complaint.
 */
package com.alviren.tousu.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alviren.Screens;
import com.alviren.tousu.model.Complaint;
import com.zenroro.R;
import com.zenroro.photo.PagerActivity;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 投诉建议 as the home grid opens it: the complaint list and a complaint's read-only detail, whose photo opens as a picture. */
@RunWith(RobolectricTestRunner.class)
public class ListXftsActTest {

    @Test
    public void complaintsAreListedAndOneOpensItsDetail() throws Exception {
        Screens.logIn("zhanghe");
        ListXftsAct list = Robolectric.buildActivity(ListXftsAct.class).setup().get();
        Screens.tap(list, "褒河大桥附近有人倾倒建筑垃圾");
        Intent detail = Screens.next(list, ViewComplaintAct.class);
        // The tapped complaint travels as a Parcelable under the key "processid"; id cp1 ties the
        // row title to one server complaint.
        assertEquals("cp1", ((Complaint.ResultBean) detail.getParcelableExtra("processid")).getId());

        // The detail screen is built from the very intent the list fired, so it reads the same
        // extras a real start would hand it.
        ViewComplaintAct view = Robolectric.buildActivity(ViewComplaintAct.class, detail).setup().get();
        List<String> shown = Screens.texts(view.findViewById(R.id.vp));
        for (String text : new String[]{"褒河", "褒河大桥附近有人倾倒建筑垃圾", "褒河大桥东侧", "赵先生", "13900000009"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Starting from the label's parent narrows the recycler_view lookup to the photo section
        // beside "照片".
        RecyclerView photos = (RecyclerView) ((View) Screens.find(view.findViewById(R.id.vp), "照片").getParent()).findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // needs this step first.
        Session.layOut(photos);
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // The photo click is expected to start PagerActivity.
        Screens.next(view, PagerActivity.class);
    }

    @Test
    public void anOpenedComplaintStaysShownWhenItsScreenIsRecreated() throws Exception {
        Screens.logIn("zhanghe");
        ListXftsAct list = Robolectric.buildActivity(ListXftsAct.class).setup().get();
        Screens.tap(list, "褒河大桥附近有人倾倒建筑垃圾");
        ActivityController<ViewComplaintAct> view = Robolectric.buildActivity(ViewComplaintAct.class,
                Screens.next(list, ViewComplaintAct.class)).setup();
        // recreate destroys the activity and builds a new instance, as a configuration change
        // does, so the complaint must come back from the intent or saved state.
        view.recreate();
        // After recreate, get() returns the new instance, not the one set up before.
        List<String> shown = Screens.texts(view.get().findViewById(R.id.vp));
        assertTrue(shown.toString(), shown.contains("褒河大桥附近有人倾倒建筑垃圾") && shown.contains("赵先生"));
    }
}
