/*
 * Wires NewpwkAct's layout views into its fields and hooks the submit button to its click handler,
 * then clears those fields again on unbind. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. unbind nulls the same nine
 * fields, so the activity no longer holds the views.
 */
package com.zenroro.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class NewpwkAct$$ViewBinder<T extends NewpwkAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that quotes the
   * description string, such as field 'baseFieldRname'.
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
    // This description names both the field and the method because the same view serves as the
    // baseSubmitBtn field and as the trigger for onViewClicked.
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn' and method 'onViewClicked'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onViewClicked once rather than submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.base_lablename_pwkname, "field 'base_lablename_pwkname'");
    target.base_lablename_pwkname = finder.castView(view, R.id.base_lablename_pwkname, "field 'base_lablename_pwkname'");
    view = finder.findRequiredView(source, R.id.base_field_outname, "field 'base_field_outname'");
    target.base_field_outname = finder.castView(view, R.id.base_field_outname, "field 'base_field_outname'");
    view = finder.findRequiredView(source, R.id.base_field_outno, "field 'base_field_outno'");
    target.base_field_outno = finder.castView(view, R.id.base_field_outno, "field 'base_field_outno'");
    view = finder.findRequiredView(source, R.id.base_field_pollution, "field 'base_field_pollution'");
    target.base_field_pollution = finder.castView(view, R.id.base_field_pollution, "field 'base_field_pollution'");
  }

  /**
   * Nulls every field set in bind, in the same order; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.baseFieldRname = null;
    target.baseFieldDescription = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.baseSubmitBtn = null;
    target.base_lablename_pwkname = null;
    target.base_field_outname = null;
    target.base_field_outno = null;
    target.base_field_pollution = null;
  }
}
