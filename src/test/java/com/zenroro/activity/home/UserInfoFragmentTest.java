/*
 * Opens the main screen and the 我的 tab, then checks the profile's name, post and org texts and the
 * river list's titles and org. Tapping the second river row must start ViewZiLiaoAct with that
 * river's data parcelled under "processid". Tapping the 巡河记录 text must start ListXCHDAct. The
 * h1000dp qualifier gives a tall screen so that both river rows are laid out as children.
 */
package com.zenroro.activity.home;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.hdzl.activity.ViewZiLiaoAct;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.xchd.activity.ListXCHDAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The 我的 tab: the user's name, post and org, his rivers with their signboard counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UserInfoFragmentTest {

    /**
     * getChildAt counts only rows that are laid out, not adapter positions, so row must be on
     * screen for this lookup to work.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserAndHisRiversAndARowOpensTheRiversData() throws Exception {
        MainAct main = Session.main("zhanghe");
        RecyclerView rivers = Session.rivers(main);
        assertEquals("张河长", ((TextView) main.findViewById(R.id.profile_myname)).getText().toString());
        assertEquals("区级河长", ((TextView) main.findViewById(R.id.profile_post)).getText().toString());
        assertEquals("汉台区", ((TextView) main.findViewById(R.id.profile_org)).getText().toString());

        // The adapter holds two rivers, and rows 0 and 1 are compared in the order the server sent
        // them.
        assertEquals(2, rivers.getAdapter().getItemCount());
        assertEquals("汉江(汉江汉台段)", text(rivers, 0, R.id.tv_title));
        assertEquals("褒河(褒河汉台段)", text(rivers, 1, R.id.tv_title));
        assertEquals("汉台区", text(rivers, 1, R.id.tv_create_time));

        rivers.getChildAt(1).performClick();
        Hdzl.ResultBean river = Session.next(main, ViewZiLiaoAct.class).getParcelableExtra("processid");
        assertEquals("r2", river.getId());
        assertEquals("褒河", river.getRivername());

        // Session.click idles the main looper after the tap, so the earlier row click cannot make
        // the click guard ignore this one.
        Session.click(main.findViewById(R.id.xuhejilText));
        Session.next(main, ListXCHDAct.class);
    }
}
