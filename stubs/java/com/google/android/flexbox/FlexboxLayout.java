// Stand-in for FlexboxLayout (com.google.android.flexbox.FlexboxLayout; only an androidx build is
// served): lays its children out in a row, wrapping into more lines with flexWrap="wrap", with
// justifyContent, alignItems and each child's layout_flexGrow (attributes in values/stubs.xml).
package com.google.android.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Children are always laid out in rows. Only flexWrap, justifyContent, alignItems and
 * layout_flexGrow are read; flexDirection, alignContent, alignSelf, order and layout_flexShrink
 * are ignored. As a result, children are never shrunk to fit a line, whereas the library shrinks
 * them by a default flexShrink of 1.
 */
public class FlexboxLayout extends ViewGroup {

    private static final int FLEX_WRAP_NOWRAP = 0;
    private static final int FLEX_WRAP_WRAP = 1;

    private static final int JUSTIFY_FLEX_START = 0;
    private static final int JUSTIFY_FLEX_END = 1;
    private static final int JUSTIFY_CENTER = 2;
    private static final int JUSTIFY_SPACE_BETWEEN = 3;
    private static final int JUSTIFY_SPACE_AROUND = 4;

    private static final int ALIGN_FLEX_START = 0;
    private static final int ALIGN_FLEX_END = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_STRETCH = 4;

    private int mFlexWrap = FLEX_WRAP_NOWRAP;
    private int mJustifyContent = JUSTIFY_FLEX_START;
    private int mAlignItems = ALIGN_STRETCH;
    /** Children of each line, from the last measure. */
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFlexWrap = readInt(context, attrs, "flexWrap", mFlexWrap);
        mJustifyContent = readInt(context, attrs, "justifyContent", mJustifyContent);
        mAlignItems = readInt(context, attrs, "alignItems", mAlignItems);
    }

    /** Reads an app attribute by name, as its id comes from the app's resources. */
    static int readInt(Context context, AttributeSet attrs, String name, int defValue) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return defValue;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getInt(0, defValue);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        mLines.clear();
        mLineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = outerWidth(child);
            if (mFlexWrap == FLEX_WRAP_WRAP && !line.isEmpty() && lineWidth + w > available) {
                mLines.add(line);
                widest = Math.max(widest, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += w;
        }
        if (!line.isEmpty()) {
            mLines.add(line);
            widest = Math.max(widest, lineWidth);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(widest + getPaddingLeft() + getPaddingRight(), maxWidth);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        for (List<View> views : mLines) {
            growLine(views, inner, heightMeasureSpec);
            int lineHeight = 0;
            for (View child : views) {
                lineHeight = Math.max(lineHeight, outerHeight(child));
            }
            mLineHeights.add(lineHeight);
            height += lineHeight;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /** Shares the free width of a line among its children by their flexGrow. */
    private void growLine(List<View> views, int inner, int heightMeasureSpec) {
        int used = 0;
        float grow = 0;
        for (View child : views) {
            used += outerWidth(child);
            grow += ((LayoutParams) child.getLayoutParams()).flexGrow;
        }
        int free = inner - used;
        if (free <= 0 || grow <= 0) {
            return;
        }
        for (View child : views) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.flexGrow > 0) {
                int w = child.getMeasuredWidth() + (int) (free * lp.flexGrow / grow);
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec,
                                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                                lp.height));
            }
        }
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        for (int n = 0; n < mLines.size(); n++) {
            List<View> views = mLines.get(n);
            int lineHeight = mLineHeights.get(n);
            int used = 0;
            for (View child : views) {
                used += outerWidth(child);
            }
            int free = Math.max(0, inner - used);
            float x = getPaddingLeft();
            float gap = 0;
            // Any justifyContent value not listed, such as the library's space_evenly, falls to
            // default here and packs the line at the start.
            switch (mJustifyContent) {
                case JUSTIFY_FLEX_END:
                    x += free;
                    break;
                case JUSTIFY_CENTER:
                    x += free / 2f;
                    break;
                case JUSTIFY_SPACE_BETWEEN:
                    gap = views.size() > 1 ? free / (float) (views.size() - 1) : 0;
                    break;
                case JUSTIFY_SPACE_AROUND:
                    gap = free / (float) views.size();
                    x += gap / 2;
                    break;
                default:
                    break;
            }
            for (View child : views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int h = child.getMeasuredHeight();
                int space = lineHeight - lp.topMargin - lp.bottomMargin;
                int top = y + lp.topMargin;
                // An alignItems of baseline (3) matches no branch, so the child is placed at the
                // top of the line like flex_start, whereas the library lines children up by their
                // text baselines.
                if (mAlignItems == ALIGN_STRETCH && h < space && lp.height < 0) {
                    h = space;
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                } else if (mAlignItems == ALIGN_FLEX_END) {
                    top += space - h;
                } else if (mAlignItems == ALIGN_CENTER) {
                    top += (space - h) / 2;
                }
                int left = (int) x + lp.leftMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + h);
                x += outerWidth(child) + gap;
            }
            y += lineHeight;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public float flexGrow;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            int id = context.getResources().getIdentifier("layout_flexGrow", "attr", context.getPackageName());
            if (attrs != null && id != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
                flexGrow = a.getFloat(0, 0f);
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                flexGrow = ((LayoutParams) source).flexGrow;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
