package com.zenroro.zhxc.model;

import java.util.List;

/**
 * Patrol objects of the user (Api.getMyPatrol); the rows are only held.
 */
public class MyPatrol {
    private int totalCount;
    private List<ResultBean> result;

    public static class ResultBean {
    }
}
