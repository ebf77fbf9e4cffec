/*
 * Binds and releases the fragment's loading progress bar: bind looks up the required view with id
 * loading in the source and casts it into the field.
 */
package com.zenroro.hzxy.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewHzxyFragment$$ViewBinder<T extends ViewHzxyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field lets the view be collected once the fragment's view is gone.
        target.loading = null;
    }
}
