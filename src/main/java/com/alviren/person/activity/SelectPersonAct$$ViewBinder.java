/*
 * Connects SelectPersonAct's five view fields to the views with the matching ids in the given
 * source and sends clicks on the info row and the confirm button to the activity's onClick. bind
 * fills the fields and attaches listeners, and unbind only clears the fields.
 */
package com.alviren.person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class SelectPersonAct$$ViewBinder<T extends SelectPersonAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is absent, so a layout without
    // any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.layout_person_info, "field 'layout_person_info' and method 'onClick'");
    target.layout_person_info = finder.castView(view, R.id.layout_person_info, "field 'layout_person_info'");
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_selected_count, "field 'txt_selected_count'");
    target.txt_selected_count = finder.castView(view, R.id.txt_selected_count, "field 'txt_selected_count'");
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to the views; only the activity's references to them are
    // dropped.
    target.tabs = null;
    target.vp = null;
    target.layout_person_info = null;
    target.btn_confirm = null;
    target.txt_selected_count = null;
  }
}
