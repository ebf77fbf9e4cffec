/*
 * Holds the academy category list as the reply gives it: a result list of id and name pairs, with
 * getters only and nothing derived.
 */
package com.zenroro.hzxy.model;

import java.util.List;

/**
 * The academy categories (zxbrowser.do?action=getoption): id and name of each.
 */
public class HzxyType {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
