/*
 * ButterKnife binder for ViewComplaintFragment. bind looks up the view with id loading and casts
 * it into the ProgressBar field, and unbind sets that field back to null.
 */
package com.alviren.tousu.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewComplaintFragment$$ViewBinder<T extends com.alviren.tousu.activity.ViewComplaintFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ProgressBar) finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
  }
}
