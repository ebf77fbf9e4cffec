/*
 * Loads one page of patrol modules with the "mylist" action and state "0", starting at a given
 * offset. It passes the outcome to an IListView: loading, error, empty, or a list that either
 * replaces or extends what is shown. The response's total count is stored in the inherited count
 * field before showList uses it to choose among these cases. The subscription is tied to the
 * caller's lifecycle through the supplied transformer, and the inherited isRefreshing flag is
 * cleared when the request ends.
 */
package com.alviren.patrolmodule.view;

import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valronex.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListMyViewModel extends ListViewModel {
    /**
     * State, type and action codes; this class itself only uses ACTION_GETMYLIST and
     * STATE_DAICHULI.
     */
    public static final String STATE_HANDLED = "handled";
    public static final String STATE_YIICHULI = "1";
    public static final String STATE_DAICHULI = "0";
    public static final String STATE_YIZHUANTAREN = "3";
    public static final String STATE_YISHANGBAO = "2";
    public static final String TYPE_ZIXING = "1";
    public static final String TYPE_SHANGBAO = "2";
    public static final String TYPE_TOUSU = "3";
    public static final String TYPE_DUDAO = "4";
    public static final String TOKEN_TOP_NEWS_FINISH = "token_top_news_finish";
    /**
     * Composed into every request, so the subscription ends with the owner's lifecycle.
     */
    LifecycleTransformer lifecycleTransformer;
    private IListView<Patrolmodule.ResultBean> iView;

    public static final String ACTION_GETMYLIST = "mylist";
    public static final String ACTION_GETLIST = "getlist";

    public ListMyViewModel(IListView<Patrolmodule.ResultBean> view, LifecycleTransformer objectLifecycleTransformer) {
        iView = view;
        lifecycleTransformer = objectLifecycleTransformer;
    }

    @Override
    public void loadList(int start) {
        // isRefreshing is cleared in onCompleted and in onError.
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        list(ACTION_GETMYLIST, start, STATE_DAICHULI, null);
    }

    /**
     * handleAction receives action, offset, state, null and id in that order; results arrive on
     * the main thread.
     */
    public void list(String action, final int start, String state, String id) {
        ApiService.createWithRxAndJson().handleAction(action, start, state, null, id)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleTransformer)//为了防止内存泄露
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Patrolmodule>() {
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
                    public void onNext(Patrolmodule patrolmodule) {
                        // count must be set before showList, which reads it.
                        count = patrolmodule.getTotalCount();
                        showList(patrolmodule, start);
                    }
                });
    }


    /**
     * For example, count 0 shows the empty state at any offset; count 25 with start 0 replaces the
     * list; count 25 with start 20 appends to it.
     */
    private void showList(Patrolmodule patrolmodule, int start) {
        if (count == 0) {
            iView.showEmpty();
        } else if (start == 0) {
            iView.showList(patrolmodule.getResult(), true);
        } else {
            iView.showList(patrolmodule.getResult(), false);
        }
    }


}
