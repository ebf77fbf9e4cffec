package com.zenroro.activity.workflow;

import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.WfprocessAct;
import com.zenroro.adapter.WorkListAdapter;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** TodoFragment.create() in a host: the user's open processes, a tapped one opened in WfprocessAct. */
@RunWith(RobolectricTestRunner.class)
public class TodoFragmentTest {

    @Test
    public void aProcessOfTheUserIsListedAndOpensToBeHandled() throws Exception {
        Session.logIn("zhanghe");
        String form = Session.http("formdata.do?map=baidu", "ut_xchd_qtwt", "堤岸垮塌-" + System.nanoTime());
        // (?s) lets .* span line breaks, so the whole text is replaced by the captured value; with
        // no processid input in it, replaceAll returns the text unchanged and no row will match.
        String processid = form.replaceAll("(?s).*name=\"processid\" value=\"([^\"]*)\".*", "$1");
        TodoFragment list = Screens.host(TodoFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.work_list);
        WorkListAdapter adapter = (WorkListAdapter) rows.getAdapter();
        // A one-element array lets the lambda below record an index, since a lambda can only
        // capture effectively final locals; -1 means no match yet.
        final int[] at = {-1};
        StandIn.waitFor(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (processid.equals(adapter.getItem(i).getProcessid())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to the row and laid out before the click.
        rows.scrollToPosition(at[0]);
        Session.layOut(rows);
        rows.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        assertEquals(processid, Screens.next(list.getActivity(), WfprocessAct.class).getStringExtra("processid"));
    }
}
