/*
 * Butter Knife binder for ListAct: bind finds the required view sh in the source and casts it into
 * the activity's sh field, and unbind sets that field back to null.
 */
package com.alviren.xcobject.activity;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

// Generated code from Butter Knife. Do not modify!
public class ListAct$$ViewBinder<T extends com.alviren.xcobject.activity.ListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sh, "field 'sh'");
    target.sh = finder.castView(view, R.id.sh, "field 'sh'");
  }

  @Override public void unbind(T target) {
    target.sh = null;
  }
}
