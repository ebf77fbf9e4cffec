package com.zenroro.events;

import com.zenroro.model.base.Rank;

import java.util.List;

public class RankEvent {
    private List<Rank> lsitRank;

    public List<Rank> getLsitRank() {
        return lsitRank;
    }

    public void setLsitRank(List<Rank> lsitRank) {
        this.lsitRank = lsitRank;
    }

    /**
     * Holds the list reference passed in; null is accepted and returned unchanged.
     */
    public RankEvent(List<Rank> lsitRank) {
        this.lsitRank = lsitRank;
    }
}
