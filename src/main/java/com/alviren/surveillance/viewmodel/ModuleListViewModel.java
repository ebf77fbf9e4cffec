/*
 * Loads the surveillance module list for a ListMyFragment. The request runs on an IO thread,
 * delivers on the main thread and is bound to the fragment's lifecycle. The inherited isRefreshing
 * flag is set for the length of the request. Each result stores its total count and is passed to
 * the view, and errors clear the flag and call showError.
 */
package com.alviren.surveillance.viewmodel;

import com.alviren.surveillance.activity.ListMyFragment;
import com.alviren.surveillance.model.Surveillance;
import com.alviren.viewmodel.ListViewModel;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.zenroro.App;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModuleListViewModel extends ListViewModel {

    public static final String ACTION_GETLIST = "getlist";

    public static final String ACTION_GETMYLIST = "mylist";
    private ListMyFragment iView;

    String id;
    private String action;


    public ModuleListViewModel(ListMyFragment view, String action) {
        this.iView = view;
        this.id = id;
        this.action = action;
    }


    @Override
    public void loadList(int start) {
        viewStyle.isRefreshing.set(true);
        // start is kept only to tell showList whether the first page is being loaded.
        list(action, start);
    }


    /**
     * 获取模块列表
     *
     * @param action
     */
    public void list(final String action, final int start) {


        ApiService.createWithRxAndJson().getlistJkmodule()
                .subscribeOn(Schedulers.io())
                .compose(iView.<Surveillance>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Surveillance>() {
                    @Override
                    public void onCompleted() {
                        viewStyle.isRefreshing.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The flag is cleared here as well, because onCompleted does not run after
                        // an error.
                        viewStyle.isRefreshing.set(false);
                        e.printStackTrace();
                        iView.showError();
                    }

                    @Override
                    public void onNext(Surveillance surveillance) {
                        // Stores the server's total in the inherited count field before the items
                        // are shown.
                        count = surveillance.getTotalCount();
                        showList(surveillance, start);
                    }
                });


    }
    public void showList(Surveillance surveillance,Integer start) {
        // Each delivered result raises the app-wide selectTime by 2 and logs the new value.
        int time = App.getInstance().getSelectTime()+2;
        App.getInstance().setSelectTime(time);
        KLog.d(App.getInstance().getSelectTime());
        // start is an Integer, so a null value would throw on unboxing here. Only start 0 passes
        // true to the view's showList, and every later offset passes false.
        if (start == 0) {
            iView.showList(surveillance.getResult(), true);
        } else {
            iView.showList(surveillance.getResult(), false);
        }
    }
}
