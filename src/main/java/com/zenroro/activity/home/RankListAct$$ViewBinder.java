/*
 * Binds the list_rank RecyclerView into RankListAct.listRank and nulls it on unbind, with no click
 * handlers.
 */
package com.zenroro.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class RankListAct$$ViewBinder<T extends RankListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rank, "field 'listRank'");
    target.listRank = finder.castView(view, R.id.list_rank, "field 'listRank'");
  }

  @Override public void unbind(T target) {
    target.listRank = null;
  }
}
