// Stand-in for gturedi StatefulLayout (com.gturedi.views.CustomStateOptions): what a custom state
// shows: an image, a message, and optionally a button or a progress spinner.
package com.gturedi.views;

import android.view.View;

public class CustomStateOptions {

    int imageRes;
    boolean isLoading;
    String message;
    String buttonText;
    View.OnClickListener buttonClickListener;

    public CustomStateOptions image(int val) {
        imageRes = val;
        return this;
    }

    public CustomStateOptions loading() {
        isLoading = true;
        return this;
    }

    public CustomStateOptions message(String val) {
        message = val;
        return this;
    }

    public CustomStateOptions buttonText(String val) {
        buttonText = val;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener val) {
        buttonClickListener = val;
        return this;
    }
}
