package com.zenroro.events;

/**
 * The village (or party unit) picked in UmFragment.
 */
public class SelectUmEvent {
    private String id;

    public SelectUmEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
