/*
 * One page of patrol rows as Gson reads it: totalCount from the server and plain rows. The rows
 * have string fields only and no Parcelable support. Xchd2Adapter binds hdmc, riqi, xcry and
 * promode from them.
 */
package com.zenroro.xchd.model;

import java.util.List;

/**
 * One page of all patrols (ext/RiverAction?action=xhlist). Like Xchd, but a row names its form by
 * id.
 */
public class Xchd2 {
    /**
     * Taken from the reply as is, not counted from result.
     */
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String promode;
        private String hdmc;
        private String riqi;
        private String xcry;

        public String getId() {
            return id;
        }

        public String getPromode() {
            return promode;
        }

        /**
         * This is the only setter, so promode is the one field a caller can rewrite after parsing.
         * Xchd2Adapter shows whatever it holds in tv_area.
         */
        public void setPromode(String promode) {
            this.promode = promode;
        }

        public String getHdmc() {
            return hdmc;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getXcry() {
            return xcry;
        }
    }
}
