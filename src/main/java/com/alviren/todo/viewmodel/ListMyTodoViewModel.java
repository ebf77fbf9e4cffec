/*
 * Loads the user's to-do items from the handleAction endpoint into an IListView, using two request
 * paths that share one rendering step. loadList filters by the static TYPE_OBJTYPE, and on each
 * result it also posts a PageEvent carrying the server total on the default EventBus. selectList
 * takes the type from its caller and only updates the list. Both paths always send action mylist
 * and state 0, run the call on an IO thread bound to the lifecycle transformer, and handle results
 * on the main thread. The inherited count holds the latest total and decides between the empty
 * view and a first or later page.
 */
package com.alviren.todo.viewmodel;

import com.alviren.todo.model.Todo;
import com.alviren.viewmodel.ListViewModel;
import com.alviren.viewmodel.view.IListView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valronex.ApiService;
import com.zenroro.activity.home.MainAct;
import com.zenroro.events.PageEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListMyTodoViewModel extends ListViewModel {

    private IListView<Todo.ResultBean> iView;
    LifecycleTransformer lifecycleTransformer;
    public static final String ACTION_GETMYLIST = "mylist";
    public static final String ACTION_GETLIST = "getlist";
    /**
     * Static and mutable, so a value assigned here applies to loadList on every instance; it
     * starts out empty.
     */
    public static String TYPE_OBJTYPE ="";//类型 1自行 2上报 3投诉 4督导
    public static String TYPE_STATE ="0";//状态 0待处理  1已处理
    public static final String STATE_DAICHULI = "0";//0待处理
    public static final String STATE_YIICHULI = "1";//1已处理
    public static final String STATE_YISHANGBAO = "2";//2已处理 已上报
    public static final String STATE_YIZHUANTAREN = "3";//3已转他人处理
    public static final String TOKEN_TOP_NEWS_FINISH = "token_top_news_finish";
    public static final String TYPE_ZIXING = "1";//类型 1自行
    public static final String TYPE_SHANGBAO = "2";//类型 2上报
    public static final String TYPE_TOUSU = "3";//类型 3投诉
    public static final String TYPE_DUDAO = "4";//类型 4督导
    public static final String STATE_HANDLED = "handled";
    public ListMyTodoViewModel(IListView<Todo.ResultBean> iView, LifecycleTransformer lifecycleTransformer) {
        this.iView = iView;
        this.lifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void loadList(int count) {
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        // The count argument is the page start; id is passed as null, and the type comes from the
        // static filter.
        list(ACTION_GETMYLIST, count, STATE_DAICHULI, null, TYPE_OBJTYPE);
    }

    public void list(String action, final int start, String state, String id, String type) {
        // The fourth argument is always null; start is sent to the server and is also kept for
        // showList.
        ApiService.createWithRxAndJson().handleAction(action, start, state, null, id,type)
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
                        // Set before the event is built and before showList, since both read it.
                        count = todo.getTotalCount();
                        // Listeners pick this event out by MainAct.WHICH and the type taken from
                        // MainAct.dbnumber. It carries the server total.
                        PageEvent event = new PageEvent(null);
                        event.setType(MainAct.dbnumber);
                        event.setWhich(MainAct.WHICH);
                        event.setCount(count);
                        EventBus.getDefault().post(event);
                        showList(todo, start);
                    }
                });
    }
    /**
     * Sends the same request and renders the same way as list, but posts no PageEvent, so only the
     * list view sees the new total.
     */
    public void sellist(String action, final int start, String state, String id, String type) {
        ApiService.createWithRxAndJson().handleAction(action, start, state, null, id,type)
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
                        count = todo.getTotalCount();
                        showList(todo, start);
                    }
                });
    }

    private void showList(Todo todo, final int start) {
        if (count == 0) {
            iView.showEmpty();
        } else {
            // A start of 0 passes true, marking a first page; any later start passes false.
            if (start == 0) {
                iView.showList(todo.getResult(), true);
            } else {
                iView.showList(todo.getResult(), false);
            }
        }
    }
    /**
     * The parameter named count is the page start and shadows the inherited count field, which
     * only a response updates.
     */
    public void selectList(int count ,String type) {
        viewStyle.isRefreshing.set(true);
        iView.showLoading();
        // Only the type differs from loadList: the action is mylist, the state is 0 and id is
        // null.
        sellist(ACTION_GETMYLIST, count, STATE_DAICHULI, null, type);
    }
}
