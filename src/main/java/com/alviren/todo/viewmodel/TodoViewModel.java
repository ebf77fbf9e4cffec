package com.alviren.todo.viewmodel;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.alviren.listenservice.utils.TimeCount;
import com.alviren.person.activity.SelectPersonAct;
import com.alviren.todo.model.BackCode;
import com.alviren.todo.model.Todo;
import com.socks.library.KLog;
import com.valronex.ApiService;
import com.valronex.model.SelectFile;
import com.zenroro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TodoViewModel {
    static Fragment fragment;
    private static Map<String, String> paramsMap = new ArrayMap<>();
    static Todo.ResultBean2 todo ;
    static TimeCount timer;

    public TodoViewModel(Fragment fragment, String id) {
        todo = new Todo.ResultBean2(id);
        this.fragment = fragment;

    }

    /**
     * removeAll followed by addAll keeps one copy of each added path and moves it to the end: with
     * files [a, b] and photos [b, c], the result is [a, b, c].
     */
    public void addPhotos(List<String> photos) {
        todo.getResultfiles().removeAll(photos);
        todo.getResultfiles().addAll(photos);

    }

    public void onClickTransferSubmit(View view) {


        // A null or whitespace result is normalised to an empty string before params() is built.
        if (StringUtil.isBlank(todo.getResult())) {
            todo.setResult("");
        }


        // turnPost reads this same static map, so it has to run after this assignment, or it sends
        // whichever map was stored last.
        paramsMap = todo.params();
        Intent villageSelectIntent = new Intent(fragment.getActivity(), SelectPersonAct.class);
        fragment.startActivity(villageSelectIntent);

    }

    public void onClickReportSubmit(View view) {


        if (StringUtil.isBlank(todo.getResult())) {
            todo.setResult("");
        }

        paramsMap = todo.params();

        post("/ext/HandleAction?action=report", paramsMap);

    }

    public void onClickHandleSubmit(View view) {

        if (StringUtil.isBlank(todo.getResult())) {
            // A blank result stops a handle submission with a prompt to fill in the content,
            // whereas a report is sent with an empty result.
            ToastUtil.with(fragment.getContext()).show("请填写内容");
            return;
        }


        paramsMap = todo.params();


        post("/ext/HandleAction?action=handle", paramsMap);


    }

    private static void post(String url, Map<String, String> paramsMap) {


        List<SelectFile> files = new ArrayList<>();

        SelectFile file = new SelectFile(fragment.getContext(), "resultfiles", false);
        file.addFiles(todo.getResultfiles());
        files.add(file);

        final MaterialDialog loadingDialog = new MaterialDialog.Builder(fragment.getContext())
                .content("提交中...")
                .progress(true, 0)
                .cancelable(false)
                .show();

        // Cancels and drops any earlier timer, so only the timer for the latest submission keeps
        // running.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        timer = new TimeCount(45000,30000,loadingDialog,fragment.getContext(),"");
        timer.start();


        // The params and files form one request body. Because observeOn comes before map, the Gson
        // parsing into BackCode runs on the main thread.
        ApiService.createWithRxString().post(url, ApiService.getRequestBody(paramsMap, files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, BackCode>() {
                    @Override
                    public BackCode call(String list) {
                        Gson gson = new Gson();
                        return gson.fromJson(list, BackCode.class);
                    }
                })
                .subscribe(new Observer<BackCode>() {
                    @Override
                    public void onCompleted() {
                        KLog.d(System.currentTimeMillis() + " 提交成功 ");
                        // The loading dialog is dismissed here, after the reply has been handled
                        // in onNext.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.d(System.currentTimeMillis() + " 提交失败 ");
                    }

                    @Override
                    public void onNext(BackCode data) {
                        KLog.d(System.currentTimeMillis() + " 提交结果 " + data);
                        // A non-zero errcode shows the server message and keeps the screen open; 0
                        // finishes the host activity.
                        if (data.getErrcode() != 0) {
                            ToastUtil.with(fragment.getContext()).show(data.getErrmsg());
                        } else {
                            fragment.getActivity().finish();
                        }
                    }
                });

    }

    public Todo.ResultBean2 getTodo() {
        return todo;
    }

    public void setTodo(Todo.ResultBean2 todo) {
        this.todo = todo;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Writes the static field, so later submissions from any instance use this fragment's context
     * and activity.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public TodoViewModel(Fragment fragment) {
        this.fragment = fragment;
    }

    public static void  turnPost(String touserid,String toorgid){
        if(touserid!=null||touserid!=""){
            paramsMap.put("touserid",touserid);
        }
       if(toorgid!=null||toorgid!=""){
           paramsMap.put("toorgid",toorgid);
       }
        // Posts only when at least one of the two ids is non-blank; otherwise it asks the user to
        // pick someone to assign.
        if(StringUtil.isBlank(touserid)&&StringUtil.isBlank(toorgid)){
            ToastUtil.with(fragment.getContext()).show("请选择指派人员");
        }else {
            Log.d("11111111:",paramsMap.size()+"||||:"+paramsMap.get("result")+"|222:"+touserid+"|3333:"+toorgid);
            post("/ext/HandleAction?action=turn", paramsMap);

        }

    }


}
