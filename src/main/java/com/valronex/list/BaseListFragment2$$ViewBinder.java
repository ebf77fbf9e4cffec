/*
 * Binds the required view R.id.loading into the target's loading field, failing with a message
 * naming that field when the view is missing; unbind sets the field back to null.
 */
package com.valronex.list;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class BaseListFragment2$$ViewBinder<T extends BaseListFragment2> implements ButterKnife.ViewBinder<T> {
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
