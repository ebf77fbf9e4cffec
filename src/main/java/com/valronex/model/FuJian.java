package com.valronex.model;

/**
 * One attachment of a photoinfo/resultfiles JSON array; downUrl is the full download URL with its
 * query string.
 */
public class FuJian {
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
