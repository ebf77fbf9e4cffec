/*
 * Holds a page of documents as the reply gives it: a result list whose rows carry only a subject
 * string, with plain getters and setters.
 */
package com.zenroro.model.base;

import java.util.List;

/**
 * A page of documents: {"result":[{"subject":...}]}.
 */
public class DocumentList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String subject;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
