/*
 * Binds three views from the inflated layout into SelectPersonAct's fields: the tab bar, the tag
 * flow layout and the organisation list. unbind clears those same fields.
 */
package com.zenroro.org.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenroro.R;

public class SelectPersonAct$$ViewBinder<T extends com.zenroro.org.activity.SelectPersonAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // checks the view's type before it is assigned.
    view = (View) finder.findRequiredView(source, R.id.tl_3, "field 'mTabLayout_3'");
    target.mTabLayout_3 = (CommonTabLayout) finder.castView(view, R.id.tl_3, "field 'mTabLayout_3'");
    view = (View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.unicom_list, "field 'unicom_lv'");
    target.unicom_lv = (ListView) finder.castView(view, R.id.unicom_list, "field 'unicom_lv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mTabLayout_3 = null;
    target.mFlowLayout = null;
    target.unicom_lv = null;
  }
}
