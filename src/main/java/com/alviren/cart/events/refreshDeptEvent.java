package com.alviren.cart.events;

/**
 * Posted when a department leaves the selection cart, so the department list redraws its rows.
 */
public class refreshDeptEvent {
    private int type;
    private String id;

    public refreshDeptEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
