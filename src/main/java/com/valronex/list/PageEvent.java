/*
 * Value object that tags a payload, listRank, as a first page, a further page or an empty result,
 * together with an int which; each static factory sets the matching type constant.
 */
package com.valronex.list;

/**
 * 用来标明是下拉刷新还是上拉加载更多而发出的数据
 */
public class PageEvent {
    public static final int FIRST = 1;
    public static final int MORE = 2;
    public static final int NODATA = 3;
    /**
     * Defaults to FIRST, so the one-argument constructor gives a first-page event with which left
     * at 0.
     */
    private int type = FIRST;
    private int which;
    private Object listRank;

    public PageEvent(Object listRank) {
        this.listRank = listRank;
    }

    public PageEvent(Object listRank, int type, int which) {
        this.listRank = listRank;
        this.type = type;
        this.which = which;
    }

    public Object getListRank() {
        return listRank;
    }

    public void setListRank(Object listRank) {
        this.listRank = listRank;
    }

    public static PageEvent first(Object listRank, int which) {
        return new PageEvent(listRank, FIRST, which);
    }

    public static PageEvent more(Object listRank, int which) {
        return new PageEvent(listRank, MORE, which);
    }

    /**
     * Builds an event of type NODATA (3).
     */
    public static PageEvent nodate(Object listRank, int which) {
        return new PageEvent(listRank, NODATA, which);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    @Override
    public String toString() {
        // Includes listRank's own toString, so the output depends on the payload.
        return "PageEvent{" + "type=" + type + ", which=" + which + ", listRank=" + listRank + '}';
    }
}
