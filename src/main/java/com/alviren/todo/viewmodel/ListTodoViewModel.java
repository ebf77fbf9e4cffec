package com.alviren.todo.viewmodel;

import com.alviren.todo.model.Todo;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.alviren.yhyc.model.CommData;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valronex.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListTodoViewModel extends ListViewModel {

    private IListView<Todo.ResultBean> iView;

    String id;
    LifecycleTransformer lifecycleTransformer;
    public static final String ACTION_GETMYLIST = "mylist";
    public static final String ACTION_GETLIST = "getlist";

    public static final String STATE_DAICHULI = "0";//0待处理
    public static final String STATE_YIICHULI = "1";//1已处理
    public static final String STATE_YISHANGBAO = "2";//2已处理 已上报
    public static final String STATE_YIZHUANTAREN = "3";//3已转他人处理
    public static final String TOKEN_TOP_NEWS_FINISH = "token_top_news_finish";
    public static final String TYPE_ZIXING = "1";//类型 1自行
    public static final String TYPE_SHANGBAO = "2";//类型 2上报
    public static final String TYPE_TOUSU = "3";//3 投诉
    public static final String TYPE_DUDAO = "4";//4督导
    public static final String STATE_HANDLED = "handled";



    /**
     * Takes a raw IListView and assigns it unchecked to the typed field; the id is kept and sent
     * with every later load.
     */
    public ListTodoViewModel(IListView iView, LifecycleTransformer lifecycleTransformer, String id) {
        this.iView = iView;
        this.lifecycleTransformer = lifecycleTransformer;
        this.id = id;
    }

    @Override
    public void loadList(int count) {
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        // The caller's count becomes the page start, and state is passed as null.
        list(ACTION_GETLIST, count,  null, id);
    }

    public void list(String action, final int start, String state, String id) {
        // The five-argument form of handleAction, with no type argument; the fourth argument is
        // always null.
        ApiService.createWithRxAndJson().handleAction(action, start, state, null, id)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Todo>() {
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
                    public void onNext(Todo todo) {
                        // Stored before showList, which reads it to choose the empty view.
                        count = todo.getTotalCount();
                        showList(todo, start);
                    }
                });
    }

    public void showList(CommData todo, final int start) {
        if (count == 0) {
            iView.showEmpty();
        } else {
            // True only for start 0, the first page; later pages pass false.
            if (start == 0) {
                iView.showList(todo.getResult(), true);
            } else {
                iView.showList(todo.getResult(), false);
            }
        }
    }
}
