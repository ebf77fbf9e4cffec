/*
 * Copies the views of the form screen into its fields and connects the clicks on several of them
 * to its handlers. The `bind` method looks up each view by its resource id in the given source,
 * casts it to the field's type, stores it on the target, and adds a debounced click listener where
 * one is needed. The `unbind` method clears the same 18 fields. The binding must run before any
 * code reads those fields, and `unbind` must come after.
 */
package com.zenroro.zhxc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class NewWentiAct$$ViewBinder<T extends NewWentiAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The `view` variable is reused for every lookup, so each listener below goes on the view that
    // was found just before it.
    View view;
    // `findRequiredView` throws if the layout has no view with this id, and the quoted text names
    // the field in that error. So every one of these ids must exist in the layout that the
    // activity sets.
    view = finder.findRequiredView(source, R.id.hdname, "field 'hdname'");
    // `castView` casts to the declared type of the field, so the type in the layout must match it.
    target.hdname = finder.castView(view, R.id.hdname, "field 'hdname'");
    view = finder.findRequiredView(source, R.id.base_field_rivername, "field 'baseFieldRivername'");
    target.baseFieldRivername = finder.castView(view, R.id.base_field_rivername, "field 'baseFieldRivername'");
    view = finder.findRequiredView(source, R.id.base_lablename333, "field 'baseLablename333'");
    target.baseLablename333 = finder.castView(view, R.id.base_lablename333, "field 'baseLablename333'");
    view = finder.findRequiredView(source, R.id.base_field, "field 'baseField'");
    target.baseField = finder.castView(view, R.id.base_field, "field 'baseField'");
    view = finder.findRequiredView(source, R.id.base_lablename, "field 'baseLablename'");
    target.baseLablename = finder.castView(view, R.id.base_lablename, "field 'baseLablename'");
    view = finder.findRequiredView(source, R.id.base_lablename2, "field 'baseLablename2' and method 'selectp'");
    target.baseLablename2 = finder.castView(view, R.id.base_lablename2, "field 'baseLablename2'");
    // Both this label and `linearLayoutselectp` open the problem picker. Tapping either one starts
    // the same `selectp` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectp();
      }
    });
    view = finder.findRequiredView(source, R.id.base_field_problemname, "field 'baseFieldProblemname'");
    target.baseFieldProblemname = finder.castView(view, R.id.base_field_problemname, "field 'baseFieldProblemname'");
    view = finder.findRequiredView(source, R.id.base_lablename_went, "field 'baseLablenameWent'");
    target.baseLablenameWent = finder.castView(view, R.id.base_lablename_went, "field 'baseLablenameWent'");
    view = finder.findRequiredView(source, R.id.base_field_description, "field 'baseFieldDescription'");
    target.baseFieldDescription = finder.castView(view, R.id.base_field_description, "field 'baseFieldDescription'");
    view = finder.findRequiredView(source, R.id.base_lablename_zhaop, "field 'baseLablenameZhaop'");
    target.baseLablenameZhaop = finder.castView(view, R.id.base_lablename_zhaop, "field 'baseLablenameZhaop'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button_no_camera, "field 'buttonNoCamera'");
    target.buttonNoCamera = finder.castView(view, R.id.button_no_camera, "field 'buttonNoCamera'");
    view = finder.findRequiredView(source, R.id.loc, "field 'loc'");
    target.loc = finder.castView(view, R.id.loc, "field 'loc'");
    view = finder.findRequiredView(source, R.id.neirong, "field 'neirong'");
    target.neirong = finder.castView(view, R.id.neirong, "field 'neirong'");
    view = finder.findRequiredView(source, R.id.base_submit_btn, "field 'baseSubmitBtn', method 'onClick', and method 'selectmode'");
    target.baseSubmitBtn = finder.castView(view, R.id.base_submit_btn, "field 'baseSubmitBtn'");
    // One debounced listener calls both handlers, in this order, so `onClick` always runs before
    // `selectmode` on a submit tap. Debouncing drops quick repeat taps, which keeps a double tap
    // from opening two mode dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.selectmode();
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayoutselectp, "field 'linearLayoutselectp' and method 'selectp'");
    target.linearLayoutselectp = finder.castView(view, R.id.linearLayoutselectp, "field 'linearLayoutselectp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectp();
      }
    });
    // The field name does not follow the id here. The view with id `button_no_camera2` is stored
    // in `buttonNoCamera44`, and its click starts video recording.
    view = finder.findRequiredView(source, R.id.button_no_camera2, "field 'buttonNoCamera44' and method 'onViewClicked44'");
    target.buttonNoCamera44 = finder.castView(view, R.id.button_no_camera2, "field 'buttonNoCamera44'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked44();
      }
    });
    // The play image opens the recorded video. The activity hides or shows its drawing as
    // `CameraEvent`s arrive.
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClickedPlay'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedPlay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each bound field is set back to null so the target no longer holds references to the views
    // after it is torn down.
    target.hdname = null;
    target.baseFieldRivername = null;
    target.baseLablename333 = null;
    target.baseField = null;
    target.baseLablename = null;
    target.baseLablename2 = null;
    target.baseFieldProblemname = null;
    target.baseLablenameWent = null;
    target.baseFieldDescription = null;
    target.baseLablenameZhaop = null;
    target.recyclerView = null;
    target.buttonNoCamera = null;
    target.loc = null;
    target.neirong = null;
    target.baseSubmitBtn = null;
    target.linearLayoutselectp = null;
    target.buttonNoCamera44 = null;
    target.playImg = null;
  }
}
