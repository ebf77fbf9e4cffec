/*
 * Builds the multi-line text widgets of a form: a read-only text, an editable area that copies
 * each edit into formParams under the field id, an HTML-rendered read-only text, an editable area
 * with tap-to-fill choices below it, and a placeholder for an empty form. The editable variants
 * register their layout in the views map by field id. The select variant builds on the editable
 * one, so read-only handling (displaymode "1") happens in one place. Initial text comes from the
 * private text helper.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import java.util.HashMap;
import java.util.Map;

/**
 * Multi-line text fields.
 */
public class TextAreaView {

    /**
     * Read-only multi-line text.
     */
    public static View addTextAreaView(Context context, Formfield formfield) {
        // base_edittext3 is the read-only layout and its field is a TextView, so nothing here
        // writes to formParams.
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext3, null);
        ViewUtil.setLabel(formfield, layout);
        TextView view = layout.findViewById(R.id.base_field);
        view.setText(text(formfield));
        return layout;
    }

    /**
     * Editable multi-line text written into formParams under the field id (read-only when
     * displaymode is "1").
     */
    public static View addTextAreaView(Context context, final Formfield formfield, Map<String, View> views, final Map<String, String> formParams) {
        // Read-only fields reuse the display-only builder but still go into views, so callers can
        // find every field by id either way.
        if ("1".equals(formfield.getDisplaymode())) {
            View layout = addTextAreaView(context, formfield);
            views.put(formfield.getId(), layout);
            return layout;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textarea, null);
        ViewUtil.setLabel(formfield, layout);
        EditText et = layout.findViewById(R.id.base_field);
        et.setText(text(formfield));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the setText from a quick pick, so formParams
                // holds the current text after any edit. The initial setText above runs before the
                // watcher is attached, so the starting text is not copied into formParams.
                formParams.put(formfield.getId(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        views.put(formfield.getId(), layout);
        return layout;
    }

    /**
     * Read-only rich text (a notice's HTML body), links tappable.
     */
    public static View addTextAreaView3(Context context, Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext3, null);
        ViewUtil.setLabel(formfield, layout);
        TextView view = layout.findViewById(R.id.base_field);
        // A null value renders as empty. Html.fromHtml turns the markup into spans, and the
        // LinkMovementMethod below makes their links respond to taps.
        view.setText(Html.fromHtml(formfield.getValue() == null ? "" : formfield.getValue()));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return layout;
    }

    /**
     * Editable multi-line text with quick picks under it; a pick fills the text.
     */
    public static View addTextAreaViewWithSelect(Context context, Formfield formfield, Map<String, String> formParams, String[] data) {
        // A throwaway map is passed, so this layout is not registered in any caller's views map.
        // formParams is still shared, so picks and typing land there.
        View layout = addTextAreaView(context, formfield, new HashMap<String, View>(), formParams);
        // In read-only mode the layout came from base_edittext3, and the option row is left
        // untouched.
        if ("1".equals(formfield.getDisplaymode())) {
            return layout;
        }
        final EditText et = layout.findViewById(R.id.base_field);
        LinearLayout options = layout.findViewById(R.id.base_options);
        options.setVisibility(View.VISIBLE);
        for (final String item : data) {
            // Each option is inflated against the options row with attachToRoot false and added
            // explicitly below. An empty data array leaves the row visible but empty.
            TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, options, false);
            option.setText(item);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the whole text rather than appending; the watcher then writes it
                    // into formParams.
                    et.setText(item);
                }
            });
            options.addView(option);
        }
        return layout;
    }

    /**
     * Shown in place of a form that has no fields.
     */
    public static View addTextEmptyView(Context context) {
        TextView view = new TextView(context);
        view.setText("暂无数据");
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 48, 0, 48);
        return view;
    }

    /**
     * A non-empty showValue wins over value. For example, showValue "" with value "abc" gives
     * "abc", and both null gives "".
     */
    private static String text(Formfield formfield) {
        if (formfield.getShowValue() != null && formfield.getShowValue().length() > 0) {
            return formfield.getShowValue();
        }
        return formfield.getValue() == null ? "" : formfield.getValue();
    }
}
