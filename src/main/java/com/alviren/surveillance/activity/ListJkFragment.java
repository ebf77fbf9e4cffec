/*
 * Pages a camera list from the camera getlist endpoint and plays a tapped camera. initAdapter sets
 * the organisation filter, builds the page service and the JkListAdapter, and installs an observer
 * that passes each page's results to rload. A tap reads the camera's id, name and image from the
 * adapter and calls play. play is static and shared with ListMyFragment's grid. It asks the API
 * for an rtmp address off the main thread, then opens IjkFullscreenActivity with it or shows the
 * server's failure message.
 */
package com.alviren.surveillance.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alviren.surveillance.adapter.JkListAdapter;
import com.alviren.surveillance.list.VideoListFragment;
import com.alviren.surveillance.model.Camera;
import com.alviren.surveillance.model.Surveillance;
import com.socks.library.KLog;
import com.valronex.list.NewPageService3;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;

import java.util.Map;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListJkFragment extends VideoListFragment<Surveillance.ResultBean> {
    public final static String MYLIST = "/camera.do?action=getlist";
    public final static String GETLIST = "/camera.do?action=getlist";
    String url = "/camera.do?action=getlist";

    public static ListJkFragment list(Map<String, String> params) {
        ListJkFragment list = new ListJkFragment();
        // All three factories set the same endpoint. list also keeps the caller's own map, so the
        // filter keys added in initAdapter end up in that map too.
        list. url = GETLIST;
        list.formParams = params;
        return list;
    }
    public static ListJkFragment mylist() {
        ListJkFragment list = new ListJkFragment();
        list. url = GETLIST;
        return list;
    }
    public static ListJkFragment getlist() {
        ListJkFragment list = new ListJkFragment();
        list. url = GETLIST;
        return list;
    }

    @Override
    public void initAdapter() {
        // put overwrites existing keys, so these filters can be added more than once without
        // creating duplicate entries.
        formParams.put("orgid", "5a4dfb9d5f94a3de015f996fcb5636a3");
        formParams.put("orgcheckall", "1");

        page = new NewPageService3(url,formParams,Surveillance.class);
        mQuickAdapter = new JkListAdapter(getContext());
        // The observer is stored in the b加载页面 field. Errors only log and show a toast. A null
        // response or a null result list is dropped, so rload only receives a real list.
        b加载页面=new Observer<Surveillance>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                ToastUtil.with(getContext()).show("请稍后");
            }

            @Override
            public void onNext(Surveillance dudao) {
                if (dudao != null) {
                    if (dudao.getResult() != null) {
                        rload(dudao.getResult());

                    }
                }
            }
        };
    }



    @Override
    public void onItemClick(View view, int i) {
        // i is the adapter position. The cast holds because initAdapter always installs a
        // JkListAdapter.
        final String id=((JkListAdapter)mQuickAdapter).getItem(i).getId();
        final String imgaddr=((JkListAdapter)mQuickAdapter).getItem(i).getImgurl();
        final String name=((JkListAdapter)mQuickAdapter).getItem(i).getName();
        play(this, id, name, imgaddr);
    }

    /** Plays a camera full screen from the address the server gives; the camera grid (ListMyFragment) plays its taps here too. */
    static void play(final Fragment fragment, final String id, final String name, final String imgaddr) {
        // The request runs on the io scheduler and the callbacks run on the main thread, which is
        // why they can show toasts and start activities.
        ApiService.createWithRxAndJson().getjkUrl(id, "rtmp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Camera>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        KLog.d(System.currentTimeMillis() + "  获取workid错误 " );
                        if (fragment.isAdded()) {
                            ToastUtil.with(fragment.getContext()).show("请稍后");
                        }

                    }

                    @Override
                    public void onNext(Camera data) {
                        KLog.d(System.currentTimeMillis() + data.toString());
                        // The reply arrives asynchronously, and the fragment may have been
                        // detached by then. Without this check getContext could return null and
                        // startActivity would throw, so the reply is only logged.
                        if (!fragment.isAdded()) {
                            return;
                        }

                        String path = "WalkStateJson" + "服务器返回的内容" + "内容" + data;
                        KLog.d(path);
                        if (data.isSuccess()) {
                            Intent intent=new Intent(fragment.getContext(),IjkFullscreenActivity.class);
                            intent.putExtra("title",name);
                            intent.putExtra("urladdr", data.getUrl());
                            intent.putExtra("imgaddr", imgaddr);
                            intent.putExtra("id", id);
                            fragment.startActivity(intent);
                        }else{
                            ToastUtil.with(fragment.getContext()).show("请求失败：" + data.getMessage());
                        }


                    }


                });
    }
}
