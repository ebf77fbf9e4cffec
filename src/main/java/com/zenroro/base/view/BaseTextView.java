/*
 * Builds label-and-value rows for text form fields. addTextviewView chooses a read-only text row,
 * a date/time field, or an editable field whose every change writes the full text into formParams
 * under the field id. The other helpers build read-only rows from a Formfield or from plain
 * label/value strings. One of them also makes a phone number open the dialer when tapped.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroro.App;
import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import java.util.Map;

/**
 * Base用TextView,EditText
 */
public class BaseTextView {

    /**
     * @return TextView、时间选择或 EditView
     */
    public static View addTextviewView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        // The null check comes before equals. Display mode "1" wins over data type, so displaymode
        // "1" with datatype "4" still gives a read-only row.
        if (formfield.getDisplaymode() != null && formfield.getDisplaymode().equals("1")) {
            return addTextView(context, formfield);
        } else {
            // Both conditions must hold. Datatype "4" with displaytype 0 falls through to a plain
            // editable field.
            if (formfield.getDatatype().equals(String.valueOf(4)) && formfield.getDisplaytype() == 1) {
                return addTimeView(context, formfield, formParams);
            } else {
                return getEditView(context, formfield, formParams);
            }
        }

    }

    @NonNull
    private static View getEditView(Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview, null);
        ViewUtil.setLabel(formfield, layout);
        final EditText et = layout.findViewById(R.id.base_field);
        // The show value is used when it is non-empty, otherwise the raw value. For example,
        // showValue "" and value "abc" displays "abc".
        et.setText(formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue());
        // The listener is added after setText, so the prefilled text is not written to formParams
        // until the user edits it.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is stored on every change, so the map always holds the
                // latest full text.
                formParams.put(formfield.getId(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return layout;
    }

    //展示内容
    public static View addTextView(Context context, Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        ViewUtil.setLabel(formfield, layout);
        TextView t = layout.findViewById(R.id.base_field);
        t.setText(formfield.getShowValue().length() > 0 ? formfield.getShowValue() : formfield.getValue());
        return layout;
    }

    //展示数据
    public static View addTextView(Context context, String label, String value) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        TextView lableName = layout.findViewById(R.id.base_lablename);
        // The label is coloured from the app-wide resources instead of going through
        // ViewUtil.setLabel, because there is no Formfield here.
        lableName.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        lableName.setText(label);
        TextView view = layout.findViewById(R.id.base_field);
        view.setText(value);
        return layout;
    }
    public static View addLongTextView(Context context, String label, String value) {
        // Same as addTextView(Context, String, String), but inflates the base_edittext3 layout for
        // longer values.
        View layout = LayoutInflater.from(context).inflate(R.layout.base_edittext3, null);
        TextView lableName = layout.findViewById(R.id.base_lablename);
        lableName.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        lableName.setText(label);
        TextView view = layout.findViewById(R.id.base_field);
        view.setText(value);
        return layout;
    }
    //打电话
    public static View addPhoneTextView(final Context context, final Formfield formfield) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        ViewUtil.setLabel(formfield, layout);
        TextView t = layout.findViewById(R.id.base_field);
        t.setText(formfield.getValue());
        // A tap action is attached only when the value is longer than five characters. "12345"
        // gets none; "123456" gets one.
        if (formfield.getValue() != null && formfield.getValue().length() > 5) {
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到拨号界面
                    Intent intent = new Intent();
                    // The DIAL action opens the dialer with the number filled in but does not
                    // place the call.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + formfield.getValue()));
                    context.startActivity(intent);
                }
            });
        }
        return layout;
    }

    //时间

    public static View addTimeView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview, null);
        ViewUtil.setLabel(formfield, layout);
        final TextView t = layout.findViewById(R.id.base_field);
        // The initial value is shown but not copied into formParams here.
        t.setText(formfield.getValue());
        t.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The view is cast to EditText, so base_field in base_textview must be an
                    // EditText. A dialog opens each time the field gains focus, and it is given
                    // the field id and formParams.
                    ViewUtil.onCreateTimeDialog(context, (EditText) v, formfield.getId(), formParams).show();
                }

            }
        });
        return layout;
    }
}
