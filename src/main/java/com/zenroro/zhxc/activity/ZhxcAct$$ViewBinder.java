/*
 * Connects ZhxcAct's Butter Knife fields and its click handler to the inflated views. bind looks
 * up each id, stores the view in the matching field, and routes clicks on five of the views to
 * target.onClick. unbind clears the six fields again.
 */
package com.zenroro.zhxc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.R;

// Generated code from Butter Knife. Do not modify!
public class ZhxcAct$$ViewBinder<T extends com.zenroro.zhxc.activity.ZhxcAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id makes binding fail with the
   * description string in the message. Each listener is a DebouncingOnClickListener, which drops a
   * click that follows another too closely, and every listener calls the same target.onClick,
   * which tells the views apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_run_mei, "field 'tvRunMei' and method 'onClick'");
    target.tvRunMei = finder.castView(view, R.id.tv_run_mei, "field 'tvRunMei'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_run_countinue, "field 'tvRunCountinue' and method 'onClick'");
    target.tvRunCountinue = finder.castView(view, R.id.tv_run_countinue, "field 'tvRunCountinue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_run_stop, "field 'tvRunStop' and method 'onClick'");
    target.tvRunStop = finder.castView(view, R.id.tv_run_stop, "field 'tvRunStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // ll_bottom is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_top_db, "field 'll_top_db' and method 'onClick'");
    target.ll_top_db = finder.castView(view, R.id.ll_top_db, "field 'll_top_db'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_db, "field 'tv_top_db'");
    target.tv_top_db = finder.castView(view, R.id.tv_top_db, "field 'tv_top_db'");
    // iv_top_db gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_top_db, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvRunMei = null;
    target.tvRunCountinue = null;
    target.tvRunStop = null;
    target.llBottom = null;
    target.ll_top_db = null;
    target.tv_top_db = null;
  }
}
