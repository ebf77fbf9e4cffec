/*
 * Answer to a handling post: an int errcode and a text errmsg. An errcode that is never set reads
 * as 0.
 */
package com.alviren.todo.model;

/**
 * Answer of a handling post: errcode 0 is success, otherwise errmsg tells why.
 */
public class BackCode {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "BackCode{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
