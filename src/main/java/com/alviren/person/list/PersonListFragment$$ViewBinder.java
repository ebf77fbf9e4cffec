/*
 * ButterKnife view binder for PersonListFragment: bind looks up the required view with id loading
 * in the source, casts it to ProgressBar and stores it in the target's field; unbind sets that
 * field back to null.
 */
package com.alviren.person.list;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class PersonListFragment$$ViewBinder<T extends PersonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ProgressBar) finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
  }
}
