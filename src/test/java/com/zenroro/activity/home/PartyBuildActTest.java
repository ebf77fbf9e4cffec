package com.zenroro.activity.home;

import android.app.Activity;
import android.content.Intent;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.base.PageListAct;
import com.zenroro.activity.live.NewForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 基层党建 and 村情介绍, started (as nothing in the app starts them) for a user who is not 住村干部: a village is
 * picked first, then each topic opens its report's records in PageListAct.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyBuildActTest {

    /** Taps each topic of the screen and waits for its list to show the record the report holds. */
    private static void topicsListTheirRecords(Activity screen, int[] topics, String[] records) throws Exception {
        Screens.tap(screen, "南郑区村级河长");
        StandIn.waitFor(() -> screen.findViewById(topics[0]) != null);
        for (int i = 0; i < topics.length; i++) {
            shadowOf(screen).clearNextStartedActivities();
            screen.findViewById(topics[i]).performClick();
            Intent list = Screens.next(screen, PageListAct.class);
            Screens.waitText(Robolectric.buildActivity(PageListAct.class, list).setup().get(), records[i]);
        }
    }

    @Test
    public void eachTopicListsTheRecordsOfItsReport() throws Exception {
        Screens.logIn("licz");
        topicsListTheirRecords(Robolectric.buildActivity(PartyBuildAct.class).setup().get(),
                new int[]{R.id.team_situation_layout, R.id.word_commitment_layout, R.id.twinning_situation_layout, R.id.party_member_layout,
                        R.id.annual_work_plan_layout, R.id.distance_learn_layout, R.id.meeting_record_layout},
                new String[]{"村党支部换届选举", "守护濂水河，党员带头巡河", "党员结对帮扶沿河困难户", "入党积极分子：赵小河",
                        "2024年村党支部工作计划", "远程教育：河湖长制政策学习", "第一季度党员大会"});
        topicsListTheirRecords(Robolectric.buildActivity(VillageInfoAct.class).setup().get(),
                new int[]{R.id.basic_information_layout, R.id.deevelopment_plan_layout, R.id.organization_personnel_layout,
                        R.id.industry_leader_layout, R.id.representatives_layout, R.id.project_construction_layout,
                        R.id.special_group_list_layout, R.id.village_leader_layout},
                new String[]{"濂水村村情概况", "濂水村沿河产业发展规划", "村民兵连、妇联人员名单", "茶叶种植带头人：陈茶农",
                        "县人大代表：孙代表", "濂水河堤防加固工程", "沿河留守老人关爱名单", "村民代表会议代表名单"});
    }

    /** A user with several villages: the list of the picked village (party_mu) shows its records alone. */
    @Test
    public void theListShowsThePickedVillagesRecordsAlone() throws Exception {
        Screens.logIn("zhanghe");
        String text = "龙江街道支部换届 " + System.nanoTime();
        NewForm.record("ut_cundang", "ut_cundang_shijian", text, "orgid", "o_ht_lj");
        Activity screen = Robolectric.buildActivity(PartyBuildAct.class).setup().get();
        Screens.tap(screen, "龙江街道");
        StandIn.waitFor(() -> screen.findViewById(R.id.team_situation_layout) != null);
        screen.findViewById(R.id.team_situation_layout).performClick();
        PageListAct list = Robolectric.buildActivity(PageListAct.class, Screens.next(screen, PageListAct.class)).setup().get();
        Screens.waitText(list, text);
        assertFalse(Screens.texts(list.getWindow().getDecorView()).contains("村党支部换届选举"));
    }
}
