package com.zenroro.zhxc.model;

import java.util.List;

/**
 * Problem options of a patrol module (patroloption.do?action=getlist), grouped by modulename.
 */
public class MyProblem {
    private int totalCount;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String opname;
        private String modulename;
        /** Ticked in the picker; never sent by the server. */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getOpname() {
            return opname;
        }

        public String getModulename() {
            return modulename;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
