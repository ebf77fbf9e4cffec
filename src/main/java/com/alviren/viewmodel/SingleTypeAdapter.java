/*
 * Extends the markzhai SingleTypeAdapter only to add getList, which returns the inherited
 * mCollection itself, so callers see and change the adapter's live items.
 */
package com.alviren.viewmodel;

import android.content.Context;

import java.util.List;

/**
 * 配合 ViewModel 一起使用的 Adapter
 */
public class SingleTypeAdapter<T> extends
    com.github.markzhai.recyclerview.SingleTypeAdapter<T> {

  public SingleTypeAdapter(Context context) {
    super(context);
  }

  public SingleTypeAdapter(Context context, int layoutRes) {
    super(context, layoutRes);
  }

  public List<T> getList() {
    return mCollection;
  }

}
