/*
 * Binds MainAct's five view fields by id and attaches a debounced click listener to the left tab
 * text that forwards to target.onClick. tab_tv_left gets no field, so unbind clears only the five
 * fields and leaves that listener on its view.
 */
package com.zenroro.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.zenroro.R;
import com.zenroro.base.view.NoScrollViewPager;

public class MainAct$$ViewBinder<T extends MainAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_tab_back, "field 'rl_tab_back'");
    target.rl_tab_back = finder.castView(view, R.id.rl_tab_back, "field 'rl_tab_back'");
    view = finder.findRequiredView(source, R.id.center_tv_title, "field 'centerTvTitle'");
    target.centerTvTitle = finder.castView(view, R.id.center_tv_title, "field 'centerTvTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tl_2, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.rl_tab_qw, "field 'rl_tab_qw'");
    target.rl_tab_qw = finder.castView(view, R.id.rl_tab_qw, "field 'rl_tab_qw'");
    // The description names only the method, because this view is looked up solely to carry the
    // click handler.
    view = finder.findRequiredView(source, R.id.tab_tv_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rl_tab_back = null;
    target.centerTvTitle = null;
    target.vp = null;
    target.tl2 = null;
    target.rl_tab_qw = null;
  }
}
