/*
 * Loads one page of patrol-module records through the Rx API service and passes them to the
 * fragment given at construction. loadList turns on the refresh flag and calls list. The
 * subscriber in list runs the request on the I/O scheduler and delivers on the main thread. It
 * stores the server's total count in the inherited count field and passes each result to showList.
 * showList then either opens SelectAct or hands the records to the fragment.
 */
package com.alviren.patrolmodule.viewmodel;

import android.content.Intent;

import com.alviren.patrolmodule.Patrolmodule;
import com.alviren.patrolmodule.ui.ListMyFragment;
import com.alviren.patrolmodule.ui.SelectAct;
import com.alviren.viewmodel.ListViewModel;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.zenroro.App;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PatrolmoduleListViewModel extends ListViewModel {

    private ListMyFragment iView;
    public static final String ACTION_GETLIST = "getlist";
    private String action;
    public static final String ACTION_GETMYLIST = "mylist";

    String id;

    public PatrolmoduleListViewModel(ListMyFragment view, String action) {
        super();
        this.iView = view;
        this.id = id;
        this.action = action;
    }

    @Override
    public void loadList(int currentPage) {
        // The refresh indicator is cleared in the subscriber's onCompleted or onError.
        viewStyle.isRefreshing.set(true);
        list(action, currentPage);
    }

    /**
     * The action parameter hides the field of the same name. start is not part of the request; it
     * only tells showList whether this is the first page.
     */
    public void list(String action, final int start) {
        ApiService.createWithRxAndJson().getlistPatrolmodule(action)
                .subscribeOn(Schedulers.io())
                .compose(iView.<Patrolmodule>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Patrolmodule>() {
                    @Override public void onCompleted() {
                        viewStyle.isRefreshing.set(false);
                    }

                    @Override public void onError(Throwable e) {
                        viewStyle.isRefreshing.set(false);
                        e.printStackTrace();
                        iView.showError();
                    }

                    @Override public void onNext(Patrolmodule patrolmodule) {
                        count=patrolmodule.getTotalCount();
                        showList(patrolmodule,start);
                    }
                });
    }
    public void showList(Patrolmodule result, Integer start) {
        // The app-wide counter rises by 2 on each call, so the test below passes only if it was 0
        // or less beforehand. From 0 it becomes 2, and an empty first result opens SelectAct; a
        // later empty result (counter 4, 6, ...) goes to the list branch.
        int time=App.getInstance().getSelectTime()+2;
        App.getInstance().setSelectTime(time);
        KLog.d(App.getInstance().getSelectTime());
            if(count==0 && App.getInstance().getSelectTime()<=2){
                Intent intent = new Intent(iView.getContext(), SelectAct.class);
                iView.getContext().startActivity(intent);
            }else {
                // The boolean handed to the fragment is true only for start 0.
                if (start == 0 ) {
                    iView.showList(result.getResult(),true);
                } else {
                    iView.showList(result.getResult(),false);
                }
            }
    }

}
