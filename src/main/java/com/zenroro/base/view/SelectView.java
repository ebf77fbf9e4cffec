package com.zenroro.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.model.base.Formfield;
import com.zenroro.xchd.model.Xchd;

import java.util.Map;

/**
 * Choice fields: radio groups and the patrol's common-problem check list.
 */
public class SelectView {

    /**
     * One radio button per label; choosing one puts its value into params under key. A value
     * already in params is shown as chosen. With editable false the choice is shown only.
     */
    public static View createRadioView(Context context, String label, final String key, String[] items, final String[] values, final Map<String, String> params, boolean editable) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_radio, null);
        ((TextView) layout.findViewById(R.id.base_lablename)).setText(label);
        RadioGroup group = layout.findViewById(R.id.base_radio_group);
        String current = params.get(key);
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(items[i]);
            button.setTag(values[i]);
            button.setEnabled(editable);
            group.addView(button);
            if (values[i].equals(current)) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                if (button != null) {
                    params.put(key, (String) button.getTag());
                }
            }
        });
        return layout;
    }

    /**
     * A form select: options are the form's "texts json@@values json" (FormUtil).
     */
    static View createSelectView(Context context, Formfield formfield, Map<String, String> formParams, String options) {
        String[] parts = options.split("@@");
        Gson gson = new Gson();
        String[] items = gson.fromJson(parts[0], String[].class);
        String[] values = parts.length > 1 ? gson.fromJson(parts[1], String[].class) : items;
        String label = "3".equals(formfield.getDisplaymode()) ? "*" + formfield.getLabelname() : formfield.getLabelname();
        return createRadioView(context, label, formfield.getId(), items, values, formParams, true);
    }

    /**
     * The common problems of a patrol (Xchd.ResultBean.idValues: field id to label), one check
     * box each: a ticked one is "1", an unticked one "".
     */
    public static View createWtView(Context context, Formfield formfield, final Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_wt, null);
        ViewUtil.setLabel(formfield, layout);
        LinearLayout items = layout.findViewById(R.id.base_items);
        for (final Map.Entry<String, String> entry : Xchd.ResultBean.idValues.entrySet()) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(entry.getValue());
            boolean checked = "1".equals(formParams.get(entry.getKey()));
            checkBox.setChecked(checked);
            formParams.put(entry.getKey(), checked ? "1" : "");
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    formParams.put(entry.getKey(), isChecked ? "1" : "");
                }
            });
            items.addView(checkBox);
        }
        return layout;
    }
}
