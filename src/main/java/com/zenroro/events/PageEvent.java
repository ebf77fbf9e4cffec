/*
 * Event that delivers one page of list data. It is tagged as a first load, a load-more or an empty
 * result, and carries the id of the list it targets. Receivers compare that id with their own and,
 * on a match, cast listRank to the result type they expect.
 */
package com.zenroro.events;

public class PageEvent {
    private int count = 0; // 总条数
    /**
     * Untyped so that one event class can serve every list; each receiver casts it to its own
     * result class.
     */
    private Object listRank; // 列表的数据
    private int type = FIRST;    // 列表的类型，是第一次刷新，还是加载更多
    /**
     * Id of the target list; the one-argument constructor leaves it at 0.
     */
    private int which; // 设定 activity的位置

    public static final int FIRST = 1;
    public static final int MORE = 2;
    public static final int NODATA = 3;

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

    /**
     * The three factories differ only in the type tag, FIRST, MORE or NODATA; payload and id pass
     * through unchanged.
     */
    public static PageEvent first(Object listRank, int which) {
        return new PageEvent(listRank, FIRST, which);
    }

    public static PageEvent more(Object listRank, int which) {
        return new PageEvent(listRank, MORE, which);
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "PageEvent{" +
                "type=" + type +
                ", which=" + which +
                ", listRank=" + listRank +
                '}';
    }
}
