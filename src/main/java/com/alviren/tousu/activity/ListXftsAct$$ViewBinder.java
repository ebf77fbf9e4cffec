/*
 * ButterKnife binder for ListXftsAct. bind finds the views with ids tabs and vp in the source and
 * casts them into the tl2 and vp fields. It fails if either view is missing or has the wrong type.
 */
package com.alviren.tousu.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ListXftsAct$$ViewBinder<T extends com.alviren.tousu.activity.ListXftsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = (TabLayout) finder.castView(view, R.id.tabs, "field 'tl2'");
    View view1 = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view1, R.id.vp, "field 'vp'");
  }

  /**
   * Sets both view fields back to null.
   */
  @Override public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
  }
}
