/*
 * Event object that pairs an integer type code with a list of ListItem rows. The code selects
 * either a read or update action or a flow list.
 */
package com.zenroro.events;

import com.zenroro.model.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ListEvent {
    /**
     * The two code families overlap: the value 1 is both UPDATE_EVENT and FLOW_TODO, so the value
     * alone cannot tell them apart.
     */
    public static final int READ_EVENT = 0;
    public static final int UPDATE_EVENT = 1;
    // todo 待办  my 已办 finish 办结
    public static final int FLOW_TODO = 1;
    public static final int FLOW_MY = 2;
    public static final int FLOW_FINISHED = 3;
    public static final int SELECT_P = 4;
    private int type;

    /**
     * Starts empty, so the type-only constructor never leaves it null; the two-argument
     * constructor stores whatever list it is given.
     */
    private List<ListItem> listItems = new ArrayList<>();

    public ListEvent(int type) {
        this.type = type;
    }

    public ListEvent(List<ListItem> listItems, int type) {
        this.type = type;
        this.listItems = listItems;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListItem> getListItems() {
        return listItems;
    }

    public void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }
}
