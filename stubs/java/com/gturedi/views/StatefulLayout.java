// Stand-in for gturedi StatefulLayout (com.gturedi.views.StatefulLayout): a LinearLayout whose
// children are the content; it swaps them for a loading, empty, error or custom state view.
package com.gturedi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class StatefulLayout extends LinearLayout {

    private LinearLayout stateView;
    private ProgressBar stateProgress;
    private ImageView stateImage;
    private TextView stateMessage;
    private Button stateButton;
    private final Map<View, Integer> savedVisibility = new HashMap<>();

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStateView();
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        stateView = new LinearLayout(context);
        stateView.setOrientation(VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setPadding(pad, pad, pad, pad);
        stateProgress = new ProgressBar(context);
        stateView.addView(stateProgress);
        stateImage = new ImageView(context);
        stateView.addView(stateImage);
        stateMessage = new TextView(context);
        stateMessage.setGravity(Gravity.CENTER);
        stateMessage.setPadding(0, pad / 2, 0, pad / 2);
        stateView.addView(stateMessage);
        stateButton = new Button(context);
        stateView.addView(stateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hides the content children, or gives them back the visibility they had before. */
    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stateView) {
                continue;
            }
            if (visible) {
                Integer saved = savedVisibility.remove(child);
                if (saved != null) {
                    child.setVisibility(saved);
                }
            } else if (!savedVisibility.containsKey(child)) {
                savedVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    public void showContent() {
        ensureStateView();
        stateView.setVisibility(GONE);
        setContentVisible(true);
    }

    public void showLoading() {
        showCustom(new CustomStateOptions().loading().message("加载中..."));
    }

    public void showEmpty() {
        showCustom(new CustomStateOptions().message("暂无数据"));
    }

    public void showError(OnClickListener clickListener) {
        showCustom(new CustomStateOptions().message("加载失败").buttonText("重试")
                .buttonClickListener(clickListener));
    }

    /**
     * The state view replaces the content at once in this stub, whereas the library's
     * StatefulLayout animates the switch by default.
     */
    public void showCustom(CustomStateOptions options) {
        ensureStateView();
        setContentVisible(false);
        stateProgress.setVisibility(options.isLoading ? VISIBLE : GONE);
        if (options.imageRes != 0 && !options.isLoading) {
            stateImage.setImageResource(options.imageRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setVisibility(GONE);
        }
        stateMessage.setText(options.message);
        stateMessage.setVisibility(options.message == null ? GONE : VISIBLE);
        if (options.buttonClickListener != null) {
            stateButton.setText(options.buttonText);
            stateButton.setOnClickListener(options.buttonClickListener);
            stateButton.setVisibility(VISIBLE);
        } else {
            stateButton.setVisibility(GONE);
        }
        stateView.setVisibility(VISIBLE);
    }
}
