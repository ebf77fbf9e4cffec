/*
 * Binds the tab strip and the pager that MyRiverViewAct marks with @Bind, and nulls them on
 * unbind. findRequiredView throws if either id is absent from the layout.
 */
package com.zenroro.xchd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class MyRiverViewAct$$ViewBinder<T extends MyRiverViewAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tabs, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
  }
}
