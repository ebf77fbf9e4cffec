/*
 * Carries a selection message between screens: a type code, an optional id, a list of selected id
 * strings and a string map. Each constructor fills only its own fields, and the rest keep their
 * defaults.
 */
package com.alviren.person.events;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectPersonEvent {
    /**
     * The four type codes are 1 to 4; an event built without a type keeps the int default 0.
     */
    public static final int SELETORG = 1;
    public static final int SELECTTAG = 2;
    public static final int FLOW_FINISHED = 3;
    public static final int SELECT_P = 4;


    private Map<String, String> stringMap = new ArrayMap<>();


    private int type;

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public SelectPersonEvent(int type) {
        this.type = type;
    }

    public SelectPersonEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * The given list is stored by reference, so later add calls append to the caller's own list.
     */
    public SelectPersonEvent(int type, String id, List<String> list) {
        this.type = type;
        this.id = id;
        this.selected = list;
    }


    public SelectPersonEvent(String id) {
        this.id = id;
    }

    /**
     * Replaces the default empty map with the caller's map; type stays 0 and id stays null.
     */
    public SelectPersonEvent(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    private String id;
    private List<String> selected = new ArrayList<>();

    public List<String> getSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Appends to whichever list selected currently holds.
     */
    public void add(String s) {
        this.selected.add(s);
    }


    @Override
    public String toString() {
        // The label reads SelectEvent, not the class name.
        final StringBuffer sb = new StringBuffer("SelectEvent{");
        sb.append("type=").append(type);
        sb.append(", stringMap=").append(stringMap);
        sb.append(", id='").append(id).append('\'');
        sb.append(", selected=").append(selected);
        sb.append('}');
        return sb.toString();
    }
}
