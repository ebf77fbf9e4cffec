/*
 * Holds the workflow list reply as plain data: a result list of ResultEntity rows. Each row has
 * processid, title, createdate, creator, downame and status, all kept as strings. There is no
 * parsing or checking here, and every field is set and read through plain accessors.
 */
package com.zenroro.model;

import java.util.List;

/**
 * The workflow list: {"result":[{processid,title,createdate,creator,downame,status}]}; status "0" is
 * still to be handled.
 */
public class Wfprocess {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public static class ResultEntity {
        private String processid;
        private String title;
        private String createdate;
        private String creator;
        private String downame;
        /**
         * Kept as text, so a test for an open item compares with the string "0", not the number 0.
         */
        private String status;

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getDowname() {
            return downame;
        }

        public void setDowname(String downame) {
            this.downame = downame;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
