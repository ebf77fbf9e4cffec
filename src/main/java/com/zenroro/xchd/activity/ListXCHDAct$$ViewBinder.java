/*
 * Looks up the tab layout and view pager of ListXCHDAct by view id and assigns them to its fields,
 * then clears both fields on unbind.
 */
package com.zenroro.xchd.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

// Generated code from Butter Knife. Do not modify!
public class ListXCHDAct$$ViewBinder<T extends com.zenroro.xchd.activity.ListXCHDAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain tabs and vp. The
    // quoted label names the field in that error.
    view = finder.findRequiredView(source, com.zenroro.R.id.tabs, "field 'tl2'");
    target.tl2 = finder.castView(view, com.zenroro.R.id.tabs, "field 'tl2'");
    view = finder.findRequiredView(source, com.zenroro.R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, com.zenroro.R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
  }
}
