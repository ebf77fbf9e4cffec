package com.zenroro.base.config;

import android.content.res.Resources;

public class Constant {
    /**
     * Width of the screen in pixels.
     */
    public static int WINDOW_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
}
