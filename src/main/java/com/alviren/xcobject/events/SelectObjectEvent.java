/*
 * Event object holding a type code with an optional id, a list of selected strings and a string
 * map. Each constructor sets only some of these, so the rest keep their defaults: type 0, id null,
 * an empty selected list and an empty map.
 */
package com.alviren.xcobject.events;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectObjectEvent {
    //选择部门
    public static final int SELETORG = 1;
    public static final int SELECTTAG = 2;
    //流程完成
    public static final int FLOW_FINISHED = 3;
    public static final  int SELECT_P = 4;
    /**
     * Replaced, not copied, by the map constructor, so changes through getStringMap reach the
     * caller's map.
     */
    private Map<String, String> stringMap = new ArrayMap<>();

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public SelectObjectEvent(int type) {
        this.type = type;
    }

    public SelectObjectEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Field initializers run before this body, so the given list replaces the default empty one
     * and later add calls append to the caller's list.
     */
    public SelectObjectEvent(int type, String id, List<String> list) {
        this.type = type;
        this.id = id;
        this.selected = list;
    }

    public SelectObjectEvent(String id) {
        this.id = id;
    }

    public SelectObjectEvent(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    /**
     * Declared below the constructors, but it is still initialised before any constructor body
     * runs.
     */
    private List<String> selected = new ArrayList<>();

    public List<String> getSelected() {
        return selected;
    }

    private int type;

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

    private String id;

    public void add(String s) {
        selected.add(s);
    }

    @Override
    public String toString() {
        // Prints type, map, quoted id and selection in that order; a missing id prints as null.
        final StringBuffer sb = new StringBuffer("SelectEvent{");
        sb.append("type=").append(type);
        sb.append(", stringMap=").append(stringMap);
        sb.append(", id='").append(id).append('\'');
        sb.append(", selected=").append(selected);
        sb.append('}');
        return sb.toString();
    }
}
