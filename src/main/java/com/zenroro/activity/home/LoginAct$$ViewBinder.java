/*
 * Connects LoginAct's view fields to the inflated layout and sends its clicks back to it. bind
 * finds each required view by resource id and casts it into the matching field of the target. For
 * the login button, the state row and the state checkbox it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind then nulls the same eight
 * fields.
 */
package com.zenroro.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. The description string is what ButterKnife reports when the id is
    // missing or the cast fails, so a layout without any of these ids fails here at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_login_rl_2, "field 'userLoginRl2'");
    target.userLoginRl2 = finder.castView(view, R.id.user_login_rl_2, "field 'userLoginRl2'");
    view = finder.findRequiredView(source, R.id.login_name_et, "field 'loginName_et'");
    target.loginName_et = finder.castView(view, R.id.login_name_et, "field 'loginName_et'");
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'loginPwd_et'");
    target.loginPwd_et = finder.castView(view, R.id.user_password_et, "field 'loginPwd_et'");
    view = finder.findRequiredView(source, R.id.remember_pwd_check, "field 'rememberPwd_check'");
    target.rememberPwd_check = finder.castView(view, R.id.remember_pwd_check, "field 'rememberPwd_check'");
    view = finder.findRequiredView(source, R.id.forget_password_btn, "field 'forgetPasswordBtn'");
    target.forgetPasswordBtn = finder.castView(view, R.id.forget_password_btn, "field 'forgetPasswordBtn'");
    view = finder.findRequiredView(source, R.id.user_login_btn, "field 'userLoginBtn' and method 'onClick'");
    target.userLoginBtn = finder.castView(view, R.id.user_login_btn, "field 'userLoginBtn'");
    // All three listeners call the same onClick, which tells the views apart by id. The debouncing
    // base class suppresses a second click that arrives before the first has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClick'");
    target.ll_state = finder.castView(view, R.id.ll_state, "field 'll_state'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.state_check, "field 'state_check' and method 'onClick'");
    target.state_check = finder.castView(view, R.id.state_check, "field 'state_check'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.userLoginRl2 = null;
    target.loginName_et = null;
    target.loginPwd_et = null;
    target.rememberPwd_check = null;
    target.forgetPasswordBtn = null;
    target.userLoginBtn = null;
    target.ll_state = null;
    target.state_check = null;
  }
}
