/*
 * Binds the fragment's loading progress bar: bind looks up the required view with id loading and
 * casts it into the field, and unbind clears that field so the fragment stops holding the view.
 */
package com.alviren.surveillance.list;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenroro.R;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        target.loading = null;
    }
}
