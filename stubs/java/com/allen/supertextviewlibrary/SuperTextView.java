// Stand-in for the SuperTextView widget (com.allen.supertextviewlibrary.SuperTextView): a clickable
// row with a left icon, left / center / right texts and a right icon, set from the layout's
// sLeftTextString, sCenterTextString, sRightTextString, sLeftIconRes, sRightIconRes, s*TextColor,
// s*TextSize and sBackgroundColor attributes (declared in values/stubs.xml; read by name, so the
// committed R of this package is not needed).
package com.allen.supertextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's view reads many more attributes, such as top and bottom texts; this stub reads
     * only the left, center and right texts, the two icons, the text colors and sizes and the
     * background color.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = dp(12);
        setPadding(pad, dp(8), pad, dp(8));
        setMinimumHeight(dp(48));

        leftIcon = addIcon(context, read(attrs, "sLeftIconRes"));
        leftText = addText(context, attrs, "sLeftText", Gravity.START | Gravity.CENTER_VERTICAL, 0);
        centerText = addText(context, attrs, "sCenterText", Gravity.CENTER, 1);
        rightText = addText(context, attrs, "sRightText", Gravity.END | Gravity.CENTER_VERTICAL, 0);
        rightIcon = addIcon(context, read(attrs, "sRightIconRes"));
        ((LayoutParams) leftText.getLayoutParams()).leftMargin = leftIcon.getVisibility() == VISIBLE ? dp(8) : 0;
        ((LayoutParams) rightIcon.getLayoutParams()).leftMargin = dp(8);

        TypedValue background = read(attrs, "sBackgroundColor");
        if (background != null && background.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && background.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(background.data);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The value of an app attribute on this view, by name; null when it is not set. */
    private TypedValue read(AttributeSet attrs, String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            TypedValue value = new TypedValue();
            return a.getValue(0, value) ? value : null;
        } finally {
            a.recycle();
        }
    }

    private ImageView addIcon(Context context, TypedValue res) {
        ImageView icon = new ImageView(context);
        if (res != null && res.resourceId != 0) {
            icon.setImageResource(res.resourceId);
        } else {
            icon.setVisibility(GONE);
        }
        addView(icon, new LayoutParams(dp(24), dp(24)));
        return icon;
    }

    private TextView addText(Context context, AttributeSet attrs, String prefix, int gravity, float weight) {
        TextView text = new TextView(context);
        text.setGravity(gravity);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(0xFF373737);
        TypedValue string = read(attrs, prefix + "String");
        if (string != null) {
            text.setText(string.coerceToString());
        }
        TypedValue color = read(attrs, prefix + "Color");
        if (color != null && color.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && color.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            text.setTextColor(color.data);
        }
        TypedValue size = read(attrs, prefix + "Size");
        if (size != null && size.type == TypedValue.TYPE_DIMENSION) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.getDimension(getResources().getDisplayMetrics()));
        }
        addView(text, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return text;
    }
}
