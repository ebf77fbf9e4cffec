package com.zenroro.events;

import com.zenroro.model.base.MyRank;

/**
 * 我的排名.
 */
public class MyRankEvent {
    private MyRank myRnak;

    /**
     * Wraps one MyRank value for delivery to subscribers.
     */
    public MyRankEvent(MyRank myRnak) {
        this.myRnak = myRnak;
    }

    public MyRank getMyRnak() {
        return myRnak;
    }

    public void setMyRnak(MyRank myRnak) {
        this.myRnak = myRnak;
    }
}
