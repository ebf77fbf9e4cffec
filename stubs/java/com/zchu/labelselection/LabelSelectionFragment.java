// Stand-in for zchu labelselection (com.zchu.labelselection.LabelSelectionFragment): shows the
// selected and the unselected labels; in edit mode a tap moves a label to the other list, and
// finishing the edit hands both lists to the host activity's OnEditFinishListener.
package com.zchu.labelselection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class LabelSelectionFragment extends Fragment {

    private static final String KEY_SELECTED = "selected_labels";
    private static final String KEY_UNSELECTED = "unselected_labels";

    private ArrayList<Label> selectedLabels = new ArrayList<>();
    private ArrayList<Label> unselectedLabels = new ArrayList<>();
    private boolean editing;
    private LinearLayout selectedList;
    private LinearLayout unselectedList;
    private Button editButton;

    public static LabelSelectionFragment newInstance(ArrayList<Label> selectedLabels,
                                                     ArrayList<Label> unselectedLabels) {
        LabelSelectionFragment fragment = new LabelSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SELECTED, selectedLabels);
        args.putSerializable(KEY_UNSELECTED, unselectedLabels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            ArrayList<Label> selected = (ArrayList<Label>) args.getSerializable(KEY_SELECTED);
            ArrayList<Label> unselected = (ArrayList<Label>) args.getSerializable(KEY_UNSELECTED);
            selectedLabels = selected == null ? new ArrayList<Label>() : new ArrayList<>(selected);
            unselectedLabels = unselected == null ? new ArrayList<Label>() : new ArrayList<>(unselected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SELECTED, selectedLabels);
        outState.putSerializable(KEY_UNSELECTED, unselectedLabels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(title(context, "已选模块"), new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editButton = new Button(context);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    finishEdit();
                } else {
                    editing = true;
                    refresh();
                }
            }
        });
        header.addView(editButton);
        root.addView(header);
        selectedList = new LinearLayout(context);
        selectedList.setOrientation(LinearLayout.VERTICAL);
        root.addView(selectedList);
        root.addView(title(context, "未选模块"));
        unselectedList = new LinearLayout(context);
        unselectedList.setOrientation(LinearLayout.VERTICAL);
        root.addView(unselectedList);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        refresh();
        return scrollView;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView title(Context context, String text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(0, dp(8), 0, dp(8));
        return title;
    }

    private void refresh() {
        editButton.setText(editing ? "完成" : "编辑");
        fill(selectedList, selectedLabels, unselectedLabels, "－");
        fill(unselectedList, unselectedLabels, selectedLabels, "＋");
    }

    private void fill(LinearLayout list, final ArrayList<Label> from, final ArrayList<Label> to, String mark) {
        list.removeAllViews();
        for (final Label label : from) {
            TextView item = new TextView(list.getContext());
            item.setText(editing ? mark + " " + label.getName() : label.getName());
            item.setPadding(dp(8), dp(10), dp(8), dp(10));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // In edit mode, a tap only appends the label to the end of the other list.
                        // This stub has no way to drag labels into a new order, unlike the
                        // library's channel grid.
                        from.remove(label);
                        to.add(label);
                        refresh();
                    }
                }
            });
            list.addView(item);
        }
    }

    private void finishEdit() {
        editing = false;
        refresh();
        if (getActivity() instanceof OnEditFinishListener) {
            ((OnEditFinishListener) getActivity()).onEditFinish(
                    new ArrayList<>(selectedLabels), new ArrayList<>(unselectedLabels));
        }
    }
}
