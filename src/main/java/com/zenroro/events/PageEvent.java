package com.zenroro.events;

/**
 * Result of one page load. type tells the receiver whether this is a first load (FIRST), a further
 * page (MORE) or no data (NODATA). which routes the event to one screen.
 */
public class PageEvent {
    private int count = 0; // 总条数
    private Object lsitRank; // 列表的数据
    private int type = FIRST;    // 列表的类型，是第一次刷新，还是加载更多
    private int which; // 设定 activity的位置

    public static final int FIRST = 1;
    public static final int MORE = 2;
    public static final int NODATA = 3;

    /**
     * This form leaves type at FIRST and which at 0.
     */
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

    /**
     * The factories fix the type. The payload is untyped, so each receiver casts it to its own
     * model.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // count is not included in the text.
        return "PageEvent{" +
                "type=" + type +
                ", which=" + which +
                ", lsitRank=" + lsitRank +
                '}';
    }
}
