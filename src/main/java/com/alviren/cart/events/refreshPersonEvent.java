package com.alviren.cart.events;

/**
 * Posted when a person leaves the selection cart, so the person list redraws its rows.
 */
public class refreshPersonEvent {
    private int type;
    private String id;

    public refreshPersonEvent(int type, String id) {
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
