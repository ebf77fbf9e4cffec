/*
 * Callbacks a list screen implements for items, errors, empty results and loading.
 */
package com.alviren.viewmodel.view;

import java.util.List;

public interface IListView<T> {
    void showList(List<T> items, boolean isRefresh);
    void showError();
    void showEmpty();
    void showLoading();
}
