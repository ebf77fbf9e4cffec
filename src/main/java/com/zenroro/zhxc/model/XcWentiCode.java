/*
 * A Gson-read reply holding a success flag and a server message. ChuliService also parses
 * handAction replies with it.
 */
package com.zenroro.zhxc.model;

/**
 * Reply of patrolproblem.do?action=create.
 */
public class XcWentiCode {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
