/*
 * Binds ListAct's view fields. bind finds the sh and shs views in the source by id and casts them
 * to SearchView and FlexboxLayout; unbind clears both fields.
 */
package com.zenroro.hdzl.activity;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.zenroro.R;

public class ListAct$$ViewBinder<T extends com.zenroro.hdzl.activity.ListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field name in its message if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.sh, "field 'sh'");
    target.sh = (SearchView) finder.castView(view, R.id.sh, "field 'sh'");
    view = (View) finder.findRequiredView(source, R.id.shs, "field 'shs'");
    target.shs = (FlexboxLayout) finder.castView(view, R.id.shs, "field 'shs'");
  }

  @Override
  public void unbind(T target) {
    target.sh = null;
    target.shs = null;
  }
}
