package com.alviren.todo.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alviren.Screens;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.todo.model.Todo;
import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.photo.PagerActivity;
import com.zenroro.photo.PickerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A to-do's detail as a row of the 待办 list opens it: 办理, 上报, 转办 via the person picker, photos, map. */
@RunWith(RobolectricTestRunner.class)
public class TodoActTest {
    /**
     * Controllers to tear down after the test; open adds each one, and the transfer test adds the
     * picker as well.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Pause, stop, then destroy, the order Android's lifecycle runs them in.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private TodoAct open(JSONObject toDo, String shows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoAct.class);
        intent.putExtra("processid", new Gson().fromJson(toDo.toString(), Todo.ResultBean.class));
        ActivityController<TodoAct> controller = Robolectric.buildActivity(TodoAct.class, intent).setup();
        opened.add(controller);
        // Waiting for the given text ensures the detail has loaded before the test acts.
        Screens.waitText(controller.get(), shows);
        return controller.get();
    }

    /** The to-do's rows on the server, newest first: those it was handed on as, then itself. */
    private static JSONArray handling(JSONObject toDo) throws Exception {
        // After a report or a transfer, index 0 holds the new row and index 1 the original to-do.
        return Screens.call("ext/HandleAction?action=getlist&objid=" + toDo.getString("objid")).getJSONArray("result");
    }

    @Test
    public void handlingNeedsTextThenPostsItWithThePickedPhotoAndCloses() throws Exception {
        Screens.logIn("zhanghe");
        String text = "待办理" + System.nanoTime();
        JSONObject toDo = Screens.toDo(false, "u1", text);
        TodoAct act = open(toDo, text);
        assertTrue(Screens.texts(act.findViewById(R.id.vp)).contains("汉江(汉江汉台段)"));

        Screens.tap(act, "办理");
        // With no content typed, 办理 stops at a toast and the activity stays open.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // buttonNoCamera starts the photo picker for a result, allowing up to six photos.
        act.fragment.binding.buttonNoCamera.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(6, picker.intent.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(Screens.png().getPath());
        // Feeds the picker's answer back as if one PNG had been chosen.
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        act.fragment.binding.neirong1.setText("已清理");
        Screens.tap(act, "办理");
        StandIn.waitFor(act::isFinishing);
        // The newest row must carry the 已处理 status, the typed text and a JSON array with one file.
        JSONObject handled = handling(toDo).getJSONObject(0);
        assertEquals("已处理", handled.getString("statusname"));
        assertEquals("已清理", handled.getString("result"));
        assertEquals(1, new JSONArray(handled.getString("resultfiles")).length());
    }

    @Test
    public void reportSendsTheToDoUpToTheSuperiorAndFailsWithoutOne() throws Exception {
        Screens.logIn("zhanghe");
        String text = "无上级" + System.nanoTime();
        // This account's to-do has no superior, so 上报 shows only 没有上级河长 and the activity stays
        // open.
        TodoAct top = open(Screens.toDo(false, "u1", text), text);
        Screens.tap(top, "上报");
        StandIn.waitFor(() -> "没有上级河长".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(top.isFinishing());

        // Under the second account, a to-do created for u3 has a superior.
        Screens.logIn("wangxc");
        text = "上报" + System.nanoTime();
        JSONObject toDo = Screens.toDo(false, "u3", text);
        TodoAct act = open(toDo, text);
        Screens.tap(act, "上报");
        StandIn.waitFor(act::isFinishing);
        JSONArray rows = handling(toDo);
        // The original row becomes 已上报 at index 1, and a new pending row for the superior sits at
        // index 0.
        assertEquals("已上报", rows.getJSONObject(1).getString("statusname"));
        assertEquals("张河长", rows.getJSONObject(0).getString("tousername"));
        assertEquals("待处理", rows.getJSONObject(0).getString("statusname"));
    }

    @Test
    public void transferPicksAPersonInAnOrgAndTurnsTheToDoToHim() throws Exception {
        Screens.logIn("zhanghe");
        String text = "转办" + System.nanoTime();
        JSONObject toDo = Screens.toDo(false, "u1", text);
        TodoAct act = open(toDo, text);
        // The typed content becomes the result stored on the transferred row.
        act.fragment.binding.neirong1.setText("请龙江街道处理");
        Screens.tap(act, "转办");
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectPersonAct.class.getName(), next.getComponent().getClassName());

        ActivityController<SelectPersonAct> controller = Robolectric.buildActivity(SelectPersonAct.class, next).setup();
        opened.add(controller);
        SelectPersonAct picker = controller.get();
        StandIn.waitFor(() -> ((ViewPager) picker.findViewById(R.id.vp)).getAdapter() != null);
        View persons = Screens.page(picker, 0).getView();
        // Tapping an org and then a sub-org in the grid descends two levels; tapping the person
        // then selects them.
        Screens.tap(persons, "汉台区");
        Screens.tap(persons, "龙江街道");
        Screens.tap(persons, "王巡查");
        assertEquals("已选1个人员", ((TextView) picker.findViewById(R.id.txt_selected_count)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());

        StandIn.waitFor(act::isFinishing);
        JSONArray rows = handling(toDo);
        // Row 1 is the original, holding the typed content and 已转他人处理; row 0 is the new to-do for
        // the picked person.
        JSONObject turned = rows.getJSONObject(1);
        assertEquals("已转他人处理", turned.getString("statusname"));
        assertEquals("请龙江街道处理", turned.getString("result"));
        assertEquals("王巡查", rows.getJSONObject(0).getString("tousername"));
    }

    @Test
    public void patrolAndComplaintToDosShowTheirOwnDetails() throws Exception {
        Screens.logIn("zhanghe");
        String text = "督导问题" + System.nanoTime();
        TodoAct patrol = open(Screens.toDo(true, "u1", text), text);
        assertTrue(Screens.texts(patrol.findViewById(R.id.vp)).contains("办理"));

        // A hand-built complaint to-do carries only id, objid and objtype; with objtype
        // zx_complain the detail shows the complaint's own fields.
        JSONObject complaint = new JSONObject().put("id", "td2").put("objid", "cp1").put("objtype", "zx_complain");
        TodoAct act = open(complaint, "褒河大桥附近有人倾倒建筑垃圾");
        assertTrue(Screens.texts(act.findViewById(R.id.vp)).contains("赵先生"));
        assertTrue(Screens.texts(act.findViewById(R.id.vp)).contains("褒河大桥东侧"));
    }

    @Test
    public void aPhotoOpensFullSizeAndTheMapOpensNavigationToTheProblem() throws Exception {
        Screens.logIn("zhanghe");
        String text = "照片" + System.nanoTime();
        TodoAct act = open(Screens.toDo(false, "u1", text), text);
        TodoFragment fragment = act.fragment;
        StandIn.waitFor(() -> fragment.binding.list.getChildCount() == 1);
        // The photo is the first child of the list's first item.
        View photo = ((android.view.ViewGroup) fragment.binding.list.getChildAt(0)).getChildAt(0);
        photo.performClick();
        Intent pager = shadowOf(act).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        ArrayList<String> photos = pager.getStringArrayListExtra("photos");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0), photos.get(0).endsWith("&size=full"));
        // The extra defaults to true here, so false means the pager was told to hide deleting.
        assertFalse(pager.getBooleanExtra("show_delete", true));

        // vSelected starts navigation, and the URI must point at the problem's coordinates.
        fragment.binding.vSelected.performClick();
        Intent navigation = shadowOf(act).getNextStartedActivity();
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("baidumap://map/direction?destination=latlng:33.07,107.02"));
    }
}
