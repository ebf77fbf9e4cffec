/*
 * Looks up the required view R.id.loading in the source and assigns it as XcBaseListFragment's
 * ProgressBar, failing if it is absent. unbind clears the reference again.
 */
package com.alviren.xcobject.list;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class XcBaseListFragment$$ViewBinder<T extends XcBaseListFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = (ProgressBar) finder.castView(view, R.id.loading, "field 'loading'");//找到控件并设置
    }

    @Override
    public void unbind(T target) {
        target.loading = null;
    }
}
