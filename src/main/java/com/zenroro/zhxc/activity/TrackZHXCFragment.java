package com.zenroro.zhxc.activity;

import com.zenroro.xchd.activity.TrackFragment;

/**
 * The track of one patrol on the map, drawn as TrackFragment draws a walk's: its points joined by a
 * line, a mark at the first and at the last point, and the number of points.
 */
public class TrackZHXCFragment extends TrackFragment {

    public static TrackZHXCFragment create(String patrolid) {
        return withId(new TrackZHXCFragment(), patrolid);
    }

    @Override
    protected String trackPath(String patrolid) {
        return "patroltrack.do?action=getlist&patrolid=" + patrolid;
    }
}
