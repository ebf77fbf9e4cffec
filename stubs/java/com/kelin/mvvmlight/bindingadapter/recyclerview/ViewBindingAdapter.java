// Stand-in for kelin mvvmlight (com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter):
// runs a load-more command with the adapter's row count when a RecyclerView is scrolled down to its
// last row.
package com.kelin.mvvmlight.bindingadapter.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewBindingAdapter {

    /** The listener each RecyclerView was given, so a new binding replaces rather than adds one. */
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> LISTENERS = new WeakHashMap<>();

    private ViewBindingAdapter() {
    }

    public static void onLoadMoreCommand(RecyclerView recyclerView, ReplyCommand<Integer> onLoadMoreCommand) {
        // Replaces the listener an earlier call added, while mvvmlight's adapter adds another on
        // every call.
        RecyclerView.OnScrollListener old = LISTENERS.remove(recyclerView);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        if (onLoadMoreCommand == null) {
            return;
        }
        RecyclerView.OnScrollListener listener = new OnScrollListener(onLoadMoreCommand);
        LISTENERS.put(recyclerView, listener);
        recyclerView.addOnScrollListener(listener);
    }

    private static class OnScrollListener extends RecyclerView.OnScrollListener {
        private final ReplyCommand<Integer> onLoadMoreCommand;

        OnScrollListener(ReplyCommand<Integer> onLoadMoreCommand) {
            this.onLoadMoreCommand = onLoadMoreCommand;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (dy <= 0 || adapter == null || manager == null) {
                return;
            }
            int last = -1;
            if (manager instanceof LinearLayoutManager) {
                last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                    last = Math.max(last, p);
                }
            }
            int count = adapter.getItemCount();
            if (count > 0 && last >= count - 1) {
                // Runs on each downward scroll that ends at the last row, with no one-second
                // throttle as in mvvmlight's listener.
                onLoadMoreCommand.execute(count);
            }
        }
    }
}
