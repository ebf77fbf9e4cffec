package com.alviren.viewmodel;

import android.databinding.ObservableBoolean;

import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.socks.library.KLog;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 带有ListView的基类ViewModel
 */
public class ListViewModel implements ViewModel {

  public final ViewStyle viewStyle = new ViewStyle();
  public static final int START = 0;
  /** 数据总数 */
  public int count = 0;

  /** 刷新命令 */
  public final ReplyCommand onRefreshCommand = new ReplyCommand(new Action0() {
    @Override
    public void call() {
      KLog.d("onRefreshCommand");
      // Refresh always reloads from START, whatever the current count.
      loadList(START);
    }
  });
  /** 加载更多命令 */
  public final ReplyCommand<Integer> onLoadMoreCommand =
      new ReplyCommand<>(new Action1<Integer>() {
        @Override
        public void call(Integer pageIndex) {
          // Loads more only while the shown rows are fewer than the server total. loadList is
          // empty here, so subclasses must override it.
          if (pageIndex < count) {
            loadList(pageIndex);
          }
        }
      });

  public void loadList(int startPosition) {}

  public class ViewStyle {
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
  }

}
