/*
 * Binds ViewHzxyAct's tl2 and vp fields to the views with ids tabs and vp found in source;
 * findRequiredView fails with the field name in its message if either is missing. unbind sets both
 * fields back to null.
 */
package com.zenroro.hzxy.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewHzxyAct$$ViewBinder<T extends ViewHzxyAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tl2'");
        target.tl2 = finder.castView(view, R.id.tabs, "field 'tl2'");
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.tl2 = null;
        target.vp = null;
    }
}
