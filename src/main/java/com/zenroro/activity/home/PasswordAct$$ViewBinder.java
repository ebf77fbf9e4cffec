/*
 * Binds the three TextInputLayout fields and button6 of PasswordAct. button6's debouncing listener
 * calls the no-argument onClick, so the clicked view is not passed. unbind nulls all four fields.
 * Each view is required, so a layout missing any of these ids throws during bind.
 */
package com.zenroro.activity.home;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class PasswordAct$$ViewBinder<T extends PasswordAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldpassword'");
    target.oldpassword = finder.castView(view, R.id.oldpassword, "field 'oldpassword'");
    view = finder.findRequiredView(source, R.id.newpassword1, "field 'newpassword1'");
    target.newpassword1 = finder.castView(view, R.id.newpassword1, "field 'newpassword1'");
    view = finder.findRequiredView(source, R.id.newpassword2, "field 'newpassword2'");
    target.newpassword2 = finder.castView(view, R.id.newpassword2, "field 'newpassword2'");
    view = finder.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClick'");
    target.button6 = finder.castView(view, R.id.button6, "field 'button6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target method takes no parameter, so the view p0 is dropped here.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.oldpassword = null;
    target.newpassword1 = null;
    target.newpassword2 = null;
    target.button6 = null;
  }
}
