/*
 * Binds the pull-to-load list view of a BaseListAct to its field and clears that field again on
 * unbind.
 */
package com.zenroro.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class BaseListAct$$ViewBinder<T extends com.zenroro.activity.base.BaseListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no view with this id; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mPullLoadMoreRecyclerView = null;
  }
}
