// Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout): a row of tabs, each an icon
// above a title, with a message badge per tab; tapping a tab selects it and tells the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * setTabData copies the entities and rebuilds every tab, so entries in mTabs and mTabEntitys share
 * an index. Each tab is an equal-weight RelativeLayout with the icon and title centred and a
 * hidden badge placed to the right of that content, aligned with its top. updateTabSelection
 * colours each title with the theme's colorPrimary (or a fixed fallback) or with grey, and shows
 * the selected or unselected icon, hiding it when the id is 0. Tapping another tab selects it and
 * then calls onTabSelect, tapping the current tab calls onTabReselect, and setCurrentTab alone
 * notifies no one. The badge methods ignore positions out of range; showMsg with 150 shows "99+",
 * and setMsgMargin shifts a badge through its left margin and a negative top margin.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int UNSELECTED_COLOR = 0xFF888888;
    private static final int MSG_COLOR = 0xFFF44336;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<TabHolder> mTabs = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final int mSelectColor;

    private static class TabHolder {
        ImageView icon;
        TextView title;
        TextView msg;
    }

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mSelectColor = themeColor(context, "colorPrimary", 0xFF1E88E5);
    }

    static int themeColor(Context context, String attrName, int fallback) {
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            addTab(i, mTabEntitys.get(i));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        RelativeLayout tab = new RelativeLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setId(View.generateViewId());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TabHolder holder = new TabHolder();
        holder.icon = new ImageView(getContext());
        content.addView(holder.icon, new LayoutParams(dp(24), dp(24)));
        holder.title = new TextView(getContext());
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.title.setText(entity.getTabTitle());
        holder.title.setGravity(Gravity.CENTER);
        content.addView(holder.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);

        holder.msg = new TextView(getContext());
        holder.msg.setTextColor(Color.WHITE);
        holder.msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        holder.msg.setGravity(Gravity.CENTER);
        holder.msg.setMinWidth(dp(16));
        holder.msg.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(MSG_COLOR);
        badge.setCornerRadius(dp(8));
        holder.msg.setBackground(badge);
        holder.msg.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dp(16));
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(holder.msg, msgParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTabs.add(holder);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabs.size(); i++) {
            TabHolder holder = mTabs.get(i);
            CustomTabEntity entity = mTabEntitys.get(i);
            boolean selected = i == mCurrentTab;
            holder.title.setTextColor(selected ? mSelectColor : UNSELECTED_COLOR);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                holder.icon.setImageResource(icon);
                holder.icon.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(GONE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows the badge of a tab with the count num (more than 99 shows "99+"). */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        TextView msg = mTabs.get(position).msg;
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mTabs.get(position).msg.setVisibility(GONE);
    }

    /** Moves a badge by leftPadding dp to the right and bottomPadding dp up from its place. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        TextView msg = mTabs.get(position).msg;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = dp(leftPadding);
        lp.topMargin = -dp(bottomPadding);
        msg.setLayoutParams(lp);
    }
}
