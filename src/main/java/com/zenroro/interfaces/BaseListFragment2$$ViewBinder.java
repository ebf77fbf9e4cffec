/*
 * Looks up the required ProgressBar with id loading in the source and stores it in the fragment's
 * loading field, failing through the finder if it is absent; unbind clears the field.
 */
package com.zenroro.interfaces;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class BaseListFragment2$$ViewBinder<T extends BaseListFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
  }
}
