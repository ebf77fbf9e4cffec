/*
 * Inflates one of three fixed button layouts without a parent and returns it. The caller must add
 * the returned View to a container and attach any click handling.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenroro.R;

public class ButtonView {
    public static View addButtonView(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.base_button, null);
    }
    public static View addButtonView2(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.base_button2, null);
    }
    public static View addButtonView3(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.base_button3, null);
    }
}
