/*
 * Connects NewgspAct's annotated fields to views found in the given source, and routes the submit
 * button's clicks to its onViewClicked handler; unbind clears those same fields again.
 */
package com.zenroro.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class NewgspAct$$ViewBinder<T extends com.zenroro.activity.home.NewgspAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails binding with the quoted description naming the
   * field. The view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_field_rname, "field 'baseFieldRname'");
    target.baseFieldRname = finder.castView(view, R.id.base_field_rname, "field 'baseFieldRname'");
    view = finder.findRequiredView(source, R.id.base_field_description, "field 'baseFieldDescription'");
    target.baseFieldDescription = finder.castView(view, R.id.base_field_description, "field 'baseFieldDescription'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button_no_camera, "field 'buttonNoCamera'");
    target.buttonNoCamera = finder.castView(view, R.id.button_no_camera, "field 'buttonNoCamera'");
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn' and method 'onViewClicked'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // The debouncing listener ignores clicks that come in quick succession, so repeated taps do
    // not each start a submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.base_lablename_went2, "field 'baseLablenameWent2'");
    target.baseLablenameWent2 = finder.castView(view, R.id.base_lablename_went2, "field 'baseLablenameWent2'");
  }

  /**
   * Drops all six view references, so the target no longer holds any views after unbinding.
   */
  @Override public void unbind(T target) {
    target.baseFieldRname = null;
    target.baseFieldDescription = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.baseSubmitBtn = null;
    target.baseLablenameWent2 = null;
  }
}
