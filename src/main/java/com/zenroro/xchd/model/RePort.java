/*
 * A Gson-shaped holder for a list of report records. Each record holds username, createtime and
 * content as strings, the three values RePortAdapter shows.
 */
package com.zenroro.xchd.model;

import java.util.List;

/**
 * The report records of one patrol form (ext/RiverAction?action=getreportlist).
 */
public class RePort {
    /**
     * Null when the reply has no result key, so check it before handing it to an adapter.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String username;
        private String createtime;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }
}
