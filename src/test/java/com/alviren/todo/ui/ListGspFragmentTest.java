/*
 * Opens the 公示牌 page (index 2) of the river screen. Clicking the first signboard photo must start
 * PagerActivity with a single photo URL from the file server, and clicking the first 导航 button
 * must start a map direction URI. Views are found by content description, so they need no visible
 * text.
 */
package com.alviren.todo.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alviren.Screens;
import com.zenroro.StandIn;
import com.zenroro.photo.PagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 公示牌, the river's signboards (a page of 河道资料). */
@RunWith(RobolectricTestRunner.class)
public class ListGspFragmentTest {

    /**
     * Waits until the page has a view with the given content description and returns the first
     * one. findViewsWithText appends to found and found is never cleared, so index 0 stays the
     * earliest match across polls.
     */
    private static View first(Fragment page, String description) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        StandIn.waitFor(() -> {
            page.getView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void aBoardOpensItsPhotoAndNavigatesToIt() throws Exception {
        Screens.logIn("zhanghe");
        Fragment boards = Screens.riverPage(2);
        first(boards, "公示牌照片").performClick();
        ArrayList<String> photos = Screens.next(boards.getActivity(), PagerActivity.class).getStringArrayListExtra("photos");
        assertEquals(1, photos.size());
        // The URL is passed as the failure message, so a failed prefix check shows the actual
        // value.
        assertTrue(photos.get(0), photos.get(0).startsWith("http://files.example:18089/filedownload.do"));

        first(boards, "导航").performClick();
        Intent navigation = shadowOf(boards.getActivity()).getNextStartedActivity();
        // Only the prefix is checked; any coordinates may follow latlng:.
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("baidumap://map/direction?destination=latlng:"));
    }
}
