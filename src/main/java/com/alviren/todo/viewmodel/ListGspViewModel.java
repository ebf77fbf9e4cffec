/*
 * Loads Gsp records for a fixed id from the photo endpoint and drives an IListView through its
 * loading, empty, list and error states. loadList marks the view as refreshing and loading, then
 * list runs the request on an IO thread, binds it to the lifecycle transformer and handles the
 * results on the main thread. The server total goes into the inherited count field, and showList
 * reads it to choose between the empty view and a first or later page.
 */
package com.alviren.todo.viewmodel;

import com.alviren.todo.model.Gsp;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valronex.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListGspViewModel extends ListViewModel {

    private IListView<Gsp.ResultBean> iView;

    String id;
    LifecycleTransformer lifecycleTransformer;

    public static final String ACTION_GETMYLIST = "mylist";
    public static final String ACTION_GETLIST = "getlist";

    public ListGspViewModel(IListView<Gsp.ResultBean> iView, LifecycleTransformer lifecycleTransformer, String id) {
        this.iView = iView;
        this.lifecycleTransformer = lifecycleTransformer;
        this.id = id;
    }

    @Override
    public void loadList(int count) {
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        // The caller's count is passed on as the page start, and state is null.
        list(ACTION_GETLIST, count,  null, id);
    }

    public void list(String action, final int start, String state, String id) {
        // Only action, a fixed 1 and id reach the request: start is used only by showList, and
        // state is not used.
        ApiService.createWithRxAndJson().photo(action, 1, id)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Gsp>() {
                    @Override
                    public void onCompleted() {
                        // Refreshing is cleared in onCompleted and onError, not in onNext.
                        viewStyle.isRefreshing.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        viewStyle.isRefreshing.set(false);
                        iView.showError();
                    }

                    @Override
                    public void onNext(Gsp gsp) {
                        // count has to be set before showList, because showList reads it to detect
                        // an empty result.
                        count = gsp.getTotalCount();
                        showList(gsp, start);
                    }
                });
    }

    private void showList(Gsp gsp, final int start) {
        if (count == 0) {
            iView.showEmpty();
        } else {
            // Passes true only when start is 0, which marks a first page; any other start passes
            // false.
            if (start == 0) {
                iView.showList(gsp.getResult(), true);
            } else {
                iView.showList(gsp.getResult(), false);
            }
        }
    }
}
