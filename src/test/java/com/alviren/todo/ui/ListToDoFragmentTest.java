/*
 * Creates a patrol to-do on the server and handles it through the HandleAction call with a text
 * and a PNG. It then fetches the patrol problem behind the to-do and opens ViewZHWTAct on it. The
 * activity's second page, ListToDoFragment, must list the handling with its status and handler,
 * and clicking the first clickable view in that row must open PagerActivity on the full-size
 * attachment.
 */
package com.alviren.todo.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alviren.Screens;
import com.google.gson.Gson;
import com.zenroro.StandIn;
import com.zenroro.photo.PagerActivity;
import com.zenroro.zhxc.activity.ViewZHWTAct;
import com.zenroro.zhxc.model.PatrolProblemList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 处理记录, the handling records of a patrol problem (ViewZHWTAct's second page). */
@RunWith(RobolectricTestRunner.class)
public class ListToDoFragmentTest {

    /**
     * Depth-first search for the first view with a click listener, checking each view before its
     * children; returns null when no view in the tree has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        // The instanceof test ends the loop at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aRecordShowsWhoHandledItHowAndOpensItsPhoto() throws Exception {
        Screens.logIn("zhanghe");
        String text = "已整改" + System.nanoTime();
        JSONObject toDo = Screens.toDo(true, "u1", text);
        // Posts the handling as a form call with the to-do id, the result text and a picture file
        // under resultfilesfile_0.
        Screens.call("ext/HandleAction?action=handle", "id", toDo.getString("id"), "result", text,
                "resultfilesfile_0", Screens.png().getPath());
        // The problem is looked up by the to-do's objid; only the first result is used, turned
        // back into a JSON string for Gson.
        String problem = Screens.call("patrolproblem.do?action=getlist&id=" + toDo.getString("objid"))
                .getJSONArray("result").getJSONObject(0).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewZHWTAct.class)
                .putExtra("processid", new Gson().fromJson(problem, PatrolProblemList.ResultBean.class));
        ViewZHWTAct act = Robolectric.buildActivity(ViewZHWTAct.class, intent).setup().get();
        ListToDoFragment records = (ListToDoFragment) Screens.page(act, 1);
        // The records load asynchronously; the unique text marks the new record as loaded.
        StandIn.waitFor(() -> Screens.texts(records.getView()).contains(text));
        // The first child of the list is taken as the record just made.
        List<String> shown = Screens.texts(records.binding.list.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("已处理") && shown.contains("张河长"));

        clickable(records.binding.list.getChildAt(0)).performClick();
        List<String> photos = Screens.next(act, PagerActivity.class).getStringArrayListExtra("photos");
        assertEquals(1, photos.size());
        // The photo URL must carry an attachid and end in size=full.
        assertTrue(photos.get(0), photos.get(0).contains("attachid=") && photos.get(0).endsWith("size=full"));
    }
}
