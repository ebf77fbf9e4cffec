/*
 * Assigns ListHzxyAct's sh and shs fields from the views with ids R.id.sh and R.id.shs through
 * ButterKnife's finder, casting each to the field type; unbind sets both fields back to null.
 */
package com.zenroro.hzxy.activity;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.zenroro.R;

public class ListHzxyAct$$ViewBinder<T extends ListHzxyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sh, "field 'sh'");
    target.sh = finder.castView(view, R.id.sh, "field 'sh'");
    view = finder.findRequiredView(source, R.id.shs, "field 'shs'");
    target.shs = finder.castView(view, R.id.shs, "field 'shs'");
  }

  @Override public void unbind(T target) {
    target.sh = null;
    target.shs = null;
  }
}
