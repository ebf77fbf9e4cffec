package com.zenroro.xchd.model;

/**
 * Answer of walk.do?action=start: objid is the walk's id, and type 0 means the walk was already
 * running (so no start point is sent again).
 */
public class WalkStateJson {
    private String objid;
    private int type;

    public String getObjid() {
        return objid;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "WalkStateJson{" +
                "objid='" + objid + '\'' +
                ", type=" + type +
                '}';
    }
}
