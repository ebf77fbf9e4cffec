/*
 * Binds the tab strip and pager of ViewZiLiaoAct to its fields tl2 and vp, failing if either id is
 * missing or has the wrong type. unbind sets both fields back to null.
 */
package com.zenroro.hdzl.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewZiLiaoAct$$ViewBinder<T extends ViewZiLiaoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tabs fills the field tl2; the quoted text names that field in any error.
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = (TabLayout) finder.castView(view, R.id.tabs, "field 'tl2'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
  }
}
