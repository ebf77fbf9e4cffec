/*
 * Fills JkListAct's tab bar and pager fields from views found by id in the bound source, and sets
 * both back to null on unbind.
 */
package com.alviren.surveillance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

public class JkListAct$$ViewBinder<T extends JkListAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing, and castView
        // converts the view to the field's type.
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
