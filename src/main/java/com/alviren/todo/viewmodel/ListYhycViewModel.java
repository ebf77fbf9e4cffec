/*
 * Fetches Yhyc results for a fixed id from the pdf endpoint and shows them in an IListView.
 * loadList marks the view as refreshing and loading. list runs the request on an IO thread tied to
 * the lifecycle transformer and handles it on the main thread. showList reads the inherited count,
 * set from the response total, to choose the empty view or the list. Only the id goes into the
 * request; the page start only sets the first-page flag given to showList.
 */
package com.alviren.todo.viewmodel;

import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.alviren.yhyc.model.CommData;
import com.alviren.yhyc.model.Yhyc;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valronex.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListYhycViewModel extends ListViewModel {

    private IListView<Yhyc.ResultBean> iView;
    String id;
    LifecycleTransformer lifecycleTransformer;

    public static final String ACTION_GETMYLIST = "mylist";
    public static final String ACTION_GETLIST = "getlist";

    public ListYhycViewModel(IListView<Yhyc.ResultBean> iView, LifecycleTransformer lifecycleTransformer, String id) {
        this.iView = iView;
        this.lifecycleTransformer = lifecycleTransformer;
        this.id = id;
    }

    @Override
    public void loadList(int count) {
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        // The argument order here is id first, then the start value.
        list(id, count);
    }

    public void list(String id, final int start) {
        // The request takes only the id, so start does not change what is fetched; it matters only
        // in showList.
        ApiService.createWithRxAndJson().pdf(id)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Yhyc>() {
                    @Override
                    public void onCompleted() {
                        viewStyle.isRefreshing.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        viewStyle.isRefreshing.set(false);
                        iView.showError();
                    }

                    @Override
                    public void onNext(Yhyc yhyc) {
                        // Must be set before showList, whose empty check reads it.
                        count = yhyc.getTotalCount();
                        showList(yhyc, start);
                    }
                });
    }
    public void showList(CommData todo, final int start) {
        if (count == 0) {
            iView.showEmpty();
        } else {
            // Passes true only when start is 0; any other start passes false.
            if (start == 0) {
                iView.showList(todo.getResult(), true);
            } else {
                iView.showList(todo.getResult(), false);
            }
        }
    }
}
