package com.zenroro.activity.live;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.base.PageListAct;
import com.zenroro.activity.workflow.TodoFragment;
import com.zenroro.adapter.WorkListAdapter;
import com.zenroro.base.Session;
import com.zenroro.interfaces.PageService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 村党组织班子情况 as 基层党建 opens it: its records, and its "新增" form with a date and a choice, saved as a new record that the list then shows and the to-dos name by its form. */
@RunWith(RobolectricTestRunner.class)
public class NewActTest {

    @Test
    public void theListsFormTakesADateAndAChoiceAndIsSavedAsANewRecord() throws Exception {
        Session.logIn("licz");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PageListAct.class);
        PageService.pageIntent(app, intent, new int[]{R.string.cundangPid, R.array.cundangShowData, R.string.cundangTitle, R.string.cundangdi});
        ActivityController<PageListAct> shown = Robolectric.buildActivity(PageListAct.class, intent).setup();
        PageListAct list = shown.get();
        Screens.tap(list, "村党支部换届选举");
        // The tapped row's record id reaches ViewAct as the "processid" extra.
        assertEquals("pr_cd1", Screens.next(list, ViewAct.class).getStringExtra("processid"));

        assertEquals("新增", shadowOf(list).getOptionsMenu().getItem(0).getTitle().toString());
        // The menu item is clicked by the id read from the options menu, so the check above and
        // this click act on the same item.
        shadowOf(list).clickMenuItem(shadowOf(list).getOptionsMenu().getItem(0).getItemId());
        NewAct act = Robolectric.buildActivity(NewAct.class, Screens.next(list, NewAct.class)).setup().get();
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn) != null);
        String text = "支委补选-" + System.nanoTime();
        ((EditText) NewForm.field(act, "*事项").findViewById(R.id.base_field)).setText(text);
        TextView date = (TextView) NewForm.field(act, "日期").findViewById(R.id.base_field);
        // Focusing the date field is what brings up the DatePickerDialog that the next line reads
        // as the latest dialog.
        date.requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (2024, 5, 18) is June 18 and shows as
        // "2024-06-18".
        picker.updateDate(2024, 5, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the field holds the date before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-06-18", date.getText().toString());
        Screens.find(NewForm.field(act, "职务"), "副书记").performClick();

        act.findViewById(R.id.base_submit_btn).performClick();
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unique text in the filter means only the record saved here can match.
        JSONArray saved = NewForm.records("formid=ut_cundang&ut_cundang_shijian=" + text);
        assertEquals(1, saved.length());
        assertEquals("ut_cundang", saved.getJSONObject(0).getString("formid"));
        assertEquals("2024-06-18", saved.getJSONObject(0).getString("ut_cundang_riqi"));
        assertEquals("副书记", saved.getJSONObject(0).getString("ut_cundang_zhiwu"));

        // Cycling the list through stop and restart is what makes it show the new record, and
        // waitText waits for it to appear.
        shown.pause().stop().restart().resume();
        Screens.waitText(list, text);
        String id = saved.getJSONObject(0).getString("processid");
        TodoFragment todo = Screens.host(TodoFragment.create());
        RecyclerView rows = (RecyclerView) todo.getView().findViewById(R.id.work_list);
        // The wait lasts until the first to-do is this record, since to-dos from other runs can be
        // in the list too.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 0 && id.equals(((WorkListAdapter) rows.getAdapter()).getItem(0).getProcessid()));
        // Laying out the rows makes getChildAt(0) return a view for the first to-do.
        com.zenroro.xchd.Session.layOut(rows);
        assertEquals("村党组织班子情况", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
    }
}
