/*
 * Builds checkbox rows for form fields. The editable row writes its state into formParams on every
 * toggle. The read-only row takes its ticked state from formParams and is then disabled. createAll
 * builds a plain text row with a fixed label and the given data.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import java.util.Map;

/**
 * 类型：钩子
 */
public class CheckBoxView {
    /**
     * 勾选时写入1，取消时写入空格
     */
    public static View create(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_checkbox, null);
        ViewUtil.setLabel(formfield, layout);
        // The box starts unticked and nothing is written until the user toggles it, so an
        // untouched field has no key in formParams.
        CheckBox checkBox = layout.findViewById(R.id.base_field);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    formParams.put(formfield.getId(), "1");
                } else {
                    // Unticking stores a single space instead of removing the key, so the key
                    // stays present.
                    formParams.put(formfield.getId(), " ");
                }
            }
        });
        return layout;
    }

    /**
     * 只读展示
     *
     * @param checkV  勾下是1
     */
    public static View createView(final Context context, final Formfield formfield, final Map<String, String> formParams, String checkV) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_checkbox, null);
        ViewUtil.setLabel(formfield, layout);
        CheckBox checkBox = layout.findViewById(R.id.base_field);
        // A missing entry for this id leaves the box unticked. Only an exact match
        // with checkV ticks the box, and the box is then disabled so it stays read-only.
        String value = formParams.get(formfield.getId());
        if (value != null && value.equals(checkV)) {
            checkBox.setChecked(true);
        }
        checkBox.setEnabled(false);
        return layout;
    }

    /**
     * Ignores any Formfield and uses a hard-coded label with the primary colour. The colour comes
     * from the given context's resources.
     */
    public static View createAll(final Context context, String data) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        TextView lableName = layout.findViewById(R.id.base_lablename);
        lableName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        lableName.setText("问题");
        TextView  txt = layout.findViewById(R.id.base_field);
        txt.setText(data);
        return layout;
    }

}
