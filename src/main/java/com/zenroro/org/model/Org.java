package com.zenroro.org.model;

import com.zenroro.base.utils.Storage;
import com.zenroro.model.base.User;

/**
 * A node of the org tree as org.do?action=getChildren gives it: {"id":"Org_x","text":...,"leaf":...}.
 */
public class Org {
    private String id;
    private String text;
    private boolean leaf;

    public Org() {
    }

    public Org(String id, String text, boolean leaf) {
        this.id = id;
        this.text = text;
        this.leaf = leaf;
    }

    /**
     * The logged-in user's own org, the root the pickers start from.
     */
    public static Org getHead() {
        User user = Storage.getUserInfo();
        return new Org("Org_" + user.getOrgid(), user.getOrgname(), false);
    }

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

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    @Override
    public String toString() {
        return "Org{id=" + id + ", text=" + text + ", leaf=" + leaf + "}";
    }
}
