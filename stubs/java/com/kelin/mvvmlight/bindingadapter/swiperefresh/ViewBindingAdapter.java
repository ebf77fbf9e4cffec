// Stand-in for kelin mvvmlight (com.kelin.mvvmlight.bindingadapter.swiperefresh.ViewBindingAdapter):
// runs a refresh command when a SwipeRefreshLayout is pulled.
package com.kelin.mvvmlight.bindingadapter.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.kelin.mvvmlight.command.ReplyCommand;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void onRefreshCommand(SwipeRefreshLayout swipeRefreshLayout, final ReplyCommand onRefreshCommand) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }
        });
    }
}
