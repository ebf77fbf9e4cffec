package com.zenroro.model;

/**
 * A town or village of the org picker lists.
 */
public class GovernOrVillagesVo {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
