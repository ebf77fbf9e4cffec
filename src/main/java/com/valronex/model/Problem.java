package com.valronex.model;

import java.util.List;

/**
 * Problem types offered when reporting, from ext/Problem?action=getproblem. objdesc is the group
 * shown as a section header, objname the type's name.
 */
public class Problem {
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        private String objdesc;
        private String objname;
        /**
         * Checked in the picker; kept on the client only.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjdesc() {
            return objdesc;
        }

        public void setObjdesc(String objdesc) {
            this.objdesc = objdesc;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
