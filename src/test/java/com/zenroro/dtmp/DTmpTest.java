package com.zenroro.dtmp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.events.SelectPersonEvent;
import com.alviren.patrolmodule.ui.PatrolListAct;
import com.alviren.surveillance.activity.IjkFullscreenActivity;
import com.alviren.surveillance.activity.JkListAct;
import com.alviren.todo.model.Todo;
import com.alviren.todo.ui.TodoAct;
import com.alviren.tousu.activity.ListXftsAct;
import com.alviren.tousu.activity.ViewComplaintAct;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.activity.home.MainAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DTmpTest {
    @Before
    public void server() throws Exception {
        StandIn.startServer();
    }

    private MainAct logIn() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name_et)).setText("zhanghe");
        ((EditText) login.findViewById(R.id.user_password_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.state_check)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void todo() throws Exception {
        MainAct main = logIn();
        Application app = RuntimeEnvironment.getApplication();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(2);
        Thread.sleep(1500);
        StandIn.waitFor(() -> true);
        layout(main.getWindow().getDecorView());
        System.out.println("D main texts " + texts(main.getWindow().getDecorView()));
        for (String[] t : new String[][]{{"td1", "pb1", "ut_problem"}, {"td2", "cp1", "zx_complain"}}) {
            Todo.ResultBean bean = new Todo.ResultBean();
            bean.setId(t[0]); bean.setObjid(t[1]); bean.setObjtype(t[2]);
            TodoAct a = Robolectric.buildActivity(TodoAct.class, new Intent(app, TodoAct.class).putExtra("processid", bean)).setup().get();
            Thread.sleep(1500);
            StandIn.waitFor(() -> true);
            View root = a.getWindow().getDecorView();
            layout(root);
            System.out.println("D todo " + t[2] + " texts " + texts(root));
            EditText et = (EditText) findEdit(root);
            et.setText("已清理");
            View handle = findButton(root, "办理");
            handle.performClick();
            Thread.sleep(2000);
            StandIn.waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            System.out.println("D todo handle finishing=" + a.isFinishing() + " toast=" + ShadowToast.getTextOfLatestToast());
        }
    }

    static View findEdit(View v) {
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = findEdit(((ViewGroup) v).getChildAt(i)); if (f != null) return f; }
        return null;
    }

    static View findButton(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = findButton(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    @Test
    public void lists() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        android.support.v4.app.Fragment[] fs = {com.alviren.todo.ui.ListGspFragment.newInstance("r1"),
                com.alviren.todo.ui.ListYhycFragment.newInstance("r1"), com.alviren.todo.ui.ListToDoFragment.newInstance("pb1"),
                com.alviren.todo.ui.ListMyFragment.newInstance()};
        for (android.support.v4.app.Fragment f : fs) {
            android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
            host.setTheme(R.style.AppTheme);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            Thread.sleep(1500);
            StandIn.waitFor(() -> true);
            layout(host.getWindow().getDecorView());
            System.out.println("D list " + f.getClass().getSimpleName() + " " + texts(f.getView()));
        }
        // transfer
        Todo.ResultBean bean = new Todo.ResultBean();
        bean.setId("td2"); bean.setObjid("cp1"); bean.setObjtype("zx_complain");
        TodoAct a = Robolectric.buildActivity(TodoAct.class, new Intent(app, TodoAct.class).putExtra("processid", bean)).setup().get();
        Thread.sleep(1000);
        StandIn.waitFor(() -> true);
        layout(a.getWindow().getDecorView());
        findButton(a.getWindow().getDecorView(), "转办").performClick();
        System.out.println("D transfer opens " + shadowOf(a).getNextStartedActivity().getComponent());
        java.util.Map<String, String> m = new java.util.HashMap<>();
        m.put("PERSON_SELECTED", "u3"); m.put("DEPT_SELECTED", "");
        EventBus.getDefault().post(new SelectPersonEvent(m));
        StandIn.waitFor(() -> a.isFinishing());
        System.out.println("D transfer finishing=" + a.isFinishing());
    }

    public static class Catch {
        SelectPersonEvent event;
        @Subscribe
        public void on(SelectPersonEvent e) { event = e; }
    }

    @Test
    public void others() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        ListXftsAct ts = Robolectric.buildActivity(ListXftsAct.class).setup().get();
        RecyclerView rv = (RecyclerView) ts.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        layout(ts.getWindow().getDecorView());
        System.out.println("D complaints " + texts(rv));
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(ts).getNextStartedActivity();
        Activity vc = Robolectric.buildActivity(ViewComplaintAct.class, next).setup().get();
        Thread.sleep(500);
        StandIn.waitFor(() -> true);
        layout(vc.getWindow().getDecorView());
        System.out.println("D complaint view " + texts(vc.getWindow().getDecorView()));

        JkListAct jk = Robolectric.buildActivity(JkListAct.class).setup().get();
        RecyclerView rj = (RecyclerView) jk.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> rj.getAdapter() != null && rj.getAdapter().getItemCount() > 0);
        layout(jk.getWindow().getDecorView());
        System.out.println("D cameras " + texts(rj));
        rj.getChildAt(0).performClick();
        StandIn.waitFor(() -> shadowOf(jk).peekNextStartedActivity() != null);
        next = shadowOf(jk).getNextStartedActivity();
        System.out.println("D camera play " + next.getComponent() + " " + next.getStringExtra("urladdr"));
        Robolectric.buildActivity(IjkFullscreenActivity.class, next).setup();

        PatrolListAct pl = Robolectric.buildActivity(PatrolListAct.class).setup().get();
        Thread.sleep(1500);
        StandIn.waitFor(() -> true);
        layout(pl.getWindow().getDecorView());
        System.out.println("D patrol modules " + texts(pl.getWindow().getDecorView()));

        Catch c = new Catch();
        EventBus.getDefault().register(c);
        SelectPersonAct sp = Robolectric.buildActivity(SelectPersonAct.class).setup().get();
        Thread.sleep(1500);
        StandIn.waitFor(() -> true);
        layout(sp.getWindow().getDecorView());
        StandIn.waitFor(() -> true);
        layout(sp.getWindow().getDecorView());
        System.out.println("D persons " + texts(sp.getWindow().getDecorView()));
        RecyclerView pr = (RecyclerView) sp.findViewById(R.id.rv_list);
        System.out.println("D person rows " + pr.getAdapter().getItemCount() + " children " + pr.getChildCount());
        findButton(pr, "汉台区").performClick();
        Thread.sleep(1500);
        StandIn.waitFor(() -> pr.getAdapter().getItemCount() > 1);
        layout(sp.getWindow().getDecorView());
        System.out.println("D person rows " + pr.getAdapter().getItemCount() + " " + texts(pr));
        pr.getChildAt(1).performClick();
        System.out.println("D count " + ((TextView) sp.findViewById(R.id.txt_selected_count)).getText());
        pr.getChildAt(1).performClick();
        System.out.println("D count after untick " + ((TextView) sp.findViewById(R.id.txt_selected_count)).getText());
        pr.getChildAt(1).performClick();
        System.out.println("D count " + ((TextView) sp.findViewById(R.id.txt_selected_count)).getText());
        sp.findViewById(R.id.layout_person_info).performClick();
        layout(sp.getWindow().getDecorView());
        System.out.println("D sheet " + texts(sp.findViewById(R.id.bottomSheetLayout)));
        StandIn.waitFor(() -> true);
        sp.findViewById(R.id.layout_person_info).performClick();
        StandIn.waitFor(() -> true);
        sp.findViewById(R.id.btn_confirm).performClick();
        StandIn.waitFor(() -> c.event != null);
        System.out.println("D select event " + c.event);
    }
}
