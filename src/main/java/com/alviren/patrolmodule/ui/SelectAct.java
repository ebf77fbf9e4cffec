/*
 * Loads every patrol module with the "getlist" action and splits the modules into selected and
 * unselected labels by their isadd flag. The labels go into a LabelSelectionFragment, which is
 * placed in fragment_container. The request starts in onCreate, and on failure a dialog offers a
 * retry that starts a new request. When editing finishes, the activity logs the two label lists it
 * receives and does nothing else with them.
 */
package com.alviren.patrolmodule.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alviren.patrolmodule.Patrolmodule;
import com.socks.library.KLog;
import com.zchu.labelselection.Label;
import com.zchu.labelselection.LabelSelectionFragment;
import com.zchu.labelselection.OnEditFinishListener;
import com.valronex.ApiService;
import com.valronex.BaseAct;
import com.zenroro.R;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAct extends BaseAct implements OnEditFinishListener {

    ArrayList<Label> selectedLabels = new ArrayList<>();
    ArrayList<Label> unselectedLabels = new ArrayList<>();
    private LabelSelectionFragment labelSelectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_act);


        ArrayList<String> labels = new ArrayList<>();
        initToolbar("模块选择");
        // Runs after setContentView, so fragment_container exists by the time onNext replaces its
        // contents.
        getMyList();


    }


    @Override
    public void onEditFinish(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabel) {
        KLog.d("selectedLabels", selectedLabels);
        KLog.d("unselectedLabel", unselectedLabel);
    }


    public void getMyList() {
        // The request runs on the io scheduler, bindToLifecycle ends the subscription with the
        // activity's lifecycle, and observeOn(mainThread) lets onNext and onError touch the UI.
        ApiService.createWithRxAndJson().getlistPatrolmodule("getlist")
                .subscribeOn(Schedulers.io())
                .compose(this.<Patrolmodule>bindToLifecycle())//为了防止内存泄露
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Patrolmodule>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and the user is offered a retry.
                        e.printStackTrace();
                        new AlertDialog.Builder(SelectAct.this)
                                .setMessage("加载失败")
                                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry sends a fresh request through the same method.
                                        getMyList();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }

                    @Override
                    public void onNext(Patrolmodule patrolmodule) {
                        for (Patrolmodule.ResultBean bean : patrolmodule.getResult()) {
                            // Only isadd equal to 1 counts as selected; any other value, e.g. 0,
                            // goes to unselectedLabels. Each Label takes the module's id, name and
                            // photo.
                            if (bean.getIsadd() ==1)
                                selectedLabels.add(new Label(bean.getId(), bean.getModulename(),bean.getPhoto()));
                            else
                                unselectedLabels.add(new Label(bean.getId(), bean.getModulename(),bean.getPhoto()));
                        }
                        KLog.d(selectedLabels);

                        // Built only after the loop has filled both lists; replace swaps out any
                        // fragment already in the container.
                        labelSelectionFragment = LabelSelectionFragment.newInstance(selectedLabels, unselectedLabels);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, labelSelectionFragment)
                                .commit();
                    }
                });
    }

}
