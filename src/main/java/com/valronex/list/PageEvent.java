package com.valronex.list;

/**
 * 用来标明是下拉刷新还是上拉加载更多而发出的数据
 */
public class PageEvent {
    public static final int FIRST = 1;
    public static final int MORE = 2;
    public static final int NODATA = 3;
    private int type = FIRST;
    private int which;
    private Object lsitRank;

    public PageEvent(Object lsitRank) {
        this.lsitRank = lsitRank;
    }

    public PageEvent(Object lsitRank, int type, int which) {
        this.lsitRank = lsitRank;
        this.type = type;
        this.which = which;
    }

    public Object getLsitRank() {
        return lsitRank;
    }

    public void setLsitRank(Object lsitRank) {
        this.lsitRank = lsitRank;
    }

    public static PageEvent first(Object lsitRank, int which) {
        return new PageEvent(lsitRank, FIRST, which);
    }

    public static PageEvent more(Object lsitRank, int which) {
        return new PageEvent(lsitRank, MORE, which);
    }

    public static PageEvent nodate(Object lsitRank, int which) {
        return new PageEvent(lsitRank, NODATA, which);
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
        return "PageEvent{" + "type=" + type + ", which=" + which + ", lsitRank=" + lsitRank + '}';
    }
}
