package com.zenroro.zhxc.model;

import java.util.List;

/**
 * The track points of one patrol (patroltrack.do?action=getlist), in the order they were taken.
 */
public class PatrolTrack {
    private int totalCount;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
