/*
 * Connects the profile screen's views to the fields of a UserInfoFragment and disconnects them
 * again. bind looks up seven views by id in the source, casts each into the matching field of the
 * target, and gives the xuhejilText view a click listener that calls the fragment's onViewClicked.
 * unbind clears the same seven fields. The description strings passed to the finder label the
 * field in the error raised when a required view is missing or has the wrong type.
 */
package com.zenroro.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.supertextviewlibrary.SuperTextView;
import com.zenroro.R;

public class UserInfoFragment$$ViewBinder<T extends com.zenroro.activity.home.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_myimg, "field 'profileMyimg'");
    target.profileMyimg = finder.castView(view, R.id.profile_myimg, "field 'profileMyimg'");
    view = finder.findRequiredView(source, R.id.profile_myname, "field 'profileMyname'");
    target.profileMyname = finder.castView(view, R.id.profile_myname, "field 'profileMyname'");
    view = finder.findRequiredView(source, R.id.profile_post, "field 'profilePost'");
    target.profilePost = finder.castView(view, R.id.profile_post, "field 'profilePost'");
    view = finder.findRequiredView(source, R.id.profile_org, "field 'profileOrg'");
    target.profileOrg = finder.castView(view, R.id.profile_org, "field 'profileOrg'");
    // The listener is attached to the same view just cast into xuhejilText, so the field and the
    // tap handler that opens ListXCHDAct depend on this one lookup.
    view = finder.findRequiredView(source, R.id.xuhejilText, "field 'xuhejilText' and method 'onViewClicked'");
    target.xuhejilText = finder.castView(view, R.id.xuhejilText, "field 'xuhejilText'");
    // A DebouncingOnClickListener ignores clicks that arrive before the previous click has
    // finished posting, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wodeehdaoText, "field 'wodeehdaoText'");
    target.wodeehdaoText = finder.castView(view, R.id.wodeehdaoText, "field 'wodeehdaoText'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  /**
   * Nulls every field that bind filled so the fragment no longer holds the destroyed views; the
   * click listener stays on the view object itself.
   */
  @Override public void unbind(T target) {
    target.profileMyimg = null;
    target.profileMyname = null;
    target.profilePost = null;
    target.profileOrg = null;
    target.xuhejilText = null;
    target.wodeehdaoText = null;
    target.rvList = null;
  }
}
