package com.zenroro.activity.workflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.R;

/**
 * Binds R.id.work_list to mRecyclerView. findRequiredView fails if the inflated layout lacks that
 * id.
 */
public class TodoFragment$$ViewBinder<T extends TodoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.work_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.work_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference here leaves the fragment holding no view after unbind.
    target.mRecyclerView = null;
  }
}
