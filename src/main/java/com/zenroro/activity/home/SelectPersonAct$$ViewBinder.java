/*
 * Binds the tab layout, the tag flow layout and the unit ListView of SelectPersonAct into its
 * fields and nulls them on unbind. No listeners are set here; the activity attaches its own in
 * onCreate and when it loads data.
 */
package com.zenroro.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenroro.R;

public class SelectPersonAct$$ViewBinder<T extends SelectPersonAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_3, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_3, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.unicom_list, "field 'unicom_lv'");
    target.unicom_lv = finder.castView(view, R.id.unicom_list, "field 'unicom_lv'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.mFlowLayout = null;
    target.unicom_lv = null;
  }
}
