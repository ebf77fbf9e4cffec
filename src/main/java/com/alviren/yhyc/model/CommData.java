/*
 * Generic list reply whose subclasses, such as Yhyc, fix T to their row type, so that one parse
 * gives totalCount and typed rows.
 */
package com.alviren.yhyc.model;

import java.util.List;

/**
 * Common list envelope of the server: {"totalCount":n,"result":[...]}.
 */
public class CommData<T> {

    private int totalCount;
    private List<T> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
