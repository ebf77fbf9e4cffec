package com.zenroro.zhxc.model;

/**
 * Reply of patrol.do?action=start: the patrol record to send track points to, and its type
 * (0: the record already has its start point, otherwise the first fix sends one).
 */
public class PatrolStateJson {
    private String patrolid;
    private int type;

    public String getPatrolid() {
        return patrolid;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PatrolStateJson{patrolid='" + patrolid + "', type=" + type + "}";
    }
}
