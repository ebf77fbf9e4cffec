/*
 * Looks up the required R.id.loading view in the source, casts it to the fragment's loading field,
 * and sets that field back to null on unbind.
 */
package com.valronex.list;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class BaseListFragment_blod$$ViewBinder<T extends BaseListFragment_blod> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
  }
}
