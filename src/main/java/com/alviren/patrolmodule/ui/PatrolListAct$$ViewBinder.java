/*
 * Binds PatrolListAct's tl2 field to the view R.id.tabs and vp to R.id.vp through ButterKnife's
 * Finder; findRequiredView fails if either view is missing, and unbind sets both fields back to
 * null.
 */
package com.alviren.patrolmodule.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class PatrolListAct$$ViewBinder<T extends com.alviren.patrolmodule.ui.PatrolListAct> implements ButterKnife.ViewBinder<T> {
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
