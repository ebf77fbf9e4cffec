/*
 * Event that carries a list of Rank entries to subscribers; the list reference is stored as given,
 * including null.
 */
package com.zenroro.events;

import com.zenroro.model.base.Rank;

import java.util.List;

public class RankEvent {
    private List<Rank> listRank;

    public List<Rank> getListRank() {
        return listRank;
    }

    public void setListRank(List<Rank> listRank) {
        this.listRank = listRank;
    }

    public RankEvent(List<Rank> listRank) {
        this.listRank = listRank;
    }
}
