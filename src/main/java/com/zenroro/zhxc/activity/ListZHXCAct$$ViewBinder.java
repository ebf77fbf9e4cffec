/*
 * Connects ListZHXCAct's annotated fields to views in its layout and routes clicks to the
 * activity's onClick. bind looks up each required view by id and casts it into its field. For the
 * start button and the module area it also installs a debouncing listener. unbind clears the four
 * fields so the activity no longer holds the views.
 */
package com.zenroro.zhxc.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class ListZHXCAct$$ViewBinder<T extends com.zenroro.zhxc.activity.ListZHXCAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = (TabLayout) finder.castView(view, R.id.tabs, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.txt_selected_count, "field 'txt_selected_count'");
    target.txt_selected_count = (TextView) finder.castView(view, R.id.txt_selected_count, "field 'txt_selected_count'");
    view = finder.findRequiredView(source, R.id.txt_xc_start, "field 'txt_xc_start' and method 'onClick'");
    target.txt_xc_start = (TextView) finder.castView(view, R.id.txt_xc_start, "field 'txt_xc_start'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Only a click handler is bound here; layout_shopping_info is stored in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_shopping_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
    target.txt_selected_count = null;
    target.txt_xc_start = null;
  }
}
