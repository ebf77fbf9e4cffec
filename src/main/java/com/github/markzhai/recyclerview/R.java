package com.github.markzhai.recyclerview;

public final class R {
  public static final class attr {
    public static final int layoutManager = 0x7f0101b4;
    public static final int reverseLayout = 0x7f0101b6;
    public static final int spanCount = 0x7f0101b5;
    public static final int stackFromEnd = 0x7f0101b7;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00db;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a00dc;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a00dd;
  }
  public static final class id {
    public static final int dataBinding = 0x7f10000a;
    public static final int item_touch_helper_previous_elevation = 0x7f100026;
    public static final int onAttachStateChangeListener = 0x7f100029;
    public static final int onDateChanged = 0x7f10002a;
    public static final int textWatcher = 0x7f100037;
  }
  public static final class layout {
    public static final int item_multi_type = 0x7f0400b6;
    public static final int item_single_type = 0x7f0400cb;
  }
  public static final class styleable {
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f0101b4, 0x7f0101b5,
      0x7f0101b6, 0x7f0101b7
    };
  }
}
