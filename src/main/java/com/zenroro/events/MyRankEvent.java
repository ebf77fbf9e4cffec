/*
 * Event wrapper that carries one MyRank value to subscribers; the setter can replace that value
 * later.
 */
package com.zenroro.events;

import com.zenroro.model.base.MyRank;

/**
 * 我的排名.
 */
public class MyRankEvent {
    private MyRank myRank;

    public MyRankEvent(MyRank myRank) {
        this.myRank = myRank;
    }

    public MyRank getMyRank() {
        return myRank;
    }

    public void setMyRank(MyRank myRank) {
        this.myRank = myRank;
    }
}
