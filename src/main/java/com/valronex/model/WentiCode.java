package com.valronex.model;

/**
 * Reply of the problem create endpoint: errcode "0" means saved, otherwise errmsg tells why.
 */
public class WentiCode {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
