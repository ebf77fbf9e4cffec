/*
 * ButterKnife binder for ViewZHWTAct. bind finds the required R.id.tabs and R.id.vp views and
 * casts them into tl2 and vp, and unbind sets both fields back to null.
 */
package com.zenroro.zhxc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewZHWTAct$$ViewBinder<T extends ViewZHWTAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tabs, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tl2 = null;
    target.vp = null;
  }
}
