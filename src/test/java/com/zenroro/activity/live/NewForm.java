package com.zenroro.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.Session;

import org.robolectric.Robolectric;

/** The new-record form as PageListAct's "新增" opens it (the stand-in serves its 巡河 form). */
public final class NewForm {
    private NewForm() {
    }

    public static NewAct open() throws Exception {
        Session.logIn("zhanghe");
        Intent intent = new Intent().putExtra("directoryid", "ut_xchd");
        final NewAct act = Robolectric.buildActivity(NewAct.class, intent).setup().get();
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn) != null);
        return act;
    }

    /** The view of the field whose label reads label. */
    public static View field(Activity act, String label) {
        ViewGroup form = (ViewGroup) act.findViewById(R.id.base);
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView name = (TextView) form.getChildAt(i).findViewById(R.id.base_lablename);
            if (name != null && label.equals(name.getText().toString())) {
                return form.getChildAt(i);
            }
        }
        throw new AssertionError("no field " + label);
    }
}
