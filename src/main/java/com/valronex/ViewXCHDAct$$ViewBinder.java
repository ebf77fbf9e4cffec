/*
 * ButterKnife binder for ViewXCHDAct. bind looks up the tabs and vp views in source and assigns
 * them to tl2 and vp, and unbind sets both fields back to null. findRequiredView fails the bind
 * when either id is absent from the layout.
 */
package com.valronex;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewXCHDAct$$ViewBinder<T extends com.valronex.ViewXCHDAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
