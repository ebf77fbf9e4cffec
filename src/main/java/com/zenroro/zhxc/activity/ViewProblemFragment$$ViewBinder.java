/*
 * ButterKnife binder for ViewProblemFragment. bind finds the required R.id.loading view in source
 * and casts it into the loading field, and unbind sets that field back to null.
 */
package com.zenroro.zhxc.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewProblemFragment$$ViewBinder<T extends ViewProblemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    target.loading = null;
  }
}
