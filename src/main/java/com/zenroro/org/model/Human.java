/*
 * Holds the people of an org as the human report returns them: a result list of rows, each an
 * objname and an orgid. All are plain strings with getters and setters and no checks.
 */
package com.zenroro.org.model;

import java.util.List;

/**
 * People of an org from the human report: {"result":[{"objname":...,"orgid":...}]}.
 */
public class Human {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String objname;
        private String orgid;

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }
    }
}
