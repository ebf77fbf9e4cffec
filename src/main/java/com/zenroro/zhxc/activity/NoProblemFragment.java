/*
 * A fragment that shows a fixed, centred message in place of a problem list. It builds its view in
 * code, without a layout file, and holds no state.
 */
package com.zenroro.zhxc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The problem tab of a patrol that found no problem.
 */
public class NoProblemFragment extends Fragment {

    /**
     * patrolid is not used or stored. The fragment keeps no arguments, so the fragment manager can
     * recreate it with none.
     */
    public static NoProblemFragment create(String patrolid) {
        return new NoProblemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("本次巡查未发现问题");
        return text;
    }
}
