/*
 * Turns server form fields into Android views and wires each one to the shared formParams map.
 * baseHtmlType dispatches on display type to the photo, text-area, select or plain-text builders,
 * while the other public builders cover org, town, person, river and comment fields. Org choices
 * come from a network query in OrgChooser, which shows one list dialog per level and writes the
 * chosen id with its "Org_" prefix stripped. Person choices leave the screen and come back through
 * the host activity's result, so their layout must be kept in views. Labels and initial text
 * follow the same rules everywhere through setLabel and showText.
 */
package com.zenroro.base.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valronex.model.FormData;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.adapter.CommentViewAdapter;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.model.base.BaseComment;
import com.zenroro.model.base.Formfield;
import com.zenroro.model.base.Photo;
import com.zenroro.model.base.User;
import com.zenroro.org.activity.SelectPersonAct;
import com.zenroro.org.model.Org;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the views of server form fields. Each editable view writes its value into formParams
 * under the field id; views that a result must reach later are kept in views under the same id.
 */
public class ViewUtil {

    /**
     * Puts the field's label into base_lablename; a required field (displaymode "3") gets a "*".
     */
    public static void setLabel(Formfield formfield, View layout) {
        TextView label = layout.findViewById(R.id.base_lablename);
        // Layouts without a label view are allowed; the label is then simply skipped.
        if (label == null) {
            return;
        }
        String text = formfield.getLabelname() == null ? "" : formfield.getLabelname();
        // For example, label "Name" with displaymode "3" shows "*Name", any other mode shows
        // "Name", and a null label shows an empty string.
        label.setText("3".equals(formfield.getDisplaymode()) ? "*" + text : text);
    }

    /**
     * A date picker that writes "yyyy-MM-dd" into the field and into formParams under id.
     */
    public static Dialog onCreateTimeDialog(Context context, final EditText editText, final String id, final Map<String, String> formParams) {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports months from 0, hence the +1. The padding gives fixed-width
                // parts, so month 0 is written 01, and the explicit locale keeps the digits
                // independent of the device setting.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                editText.setText(date);
                // Text and formParams are set together, so what the user sees matches what is
                // submitted.
                formParams.put(id, date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The view of a field by its display type: 7 photos, 2 and 3 multi-line text, a field with
     * options (a select in the form) a radio group, anything else a text, date or phone field.
     */
    public static View baseHtmlType(Context context, Formfield formfield, Map<String, View> views, Map<String, String> formParams, Map<String, Photo> uploadPhoto) {
        View view;
        // A select field's options are stored in formParams under the field id plus
        // FormData.SELECT. Their presence, not the display type, marks a select.
        String options = formParams.get(formfield.getId() + FormData.SELECT);
        // Order matters: display types 7, 2 and 3 are checked before the options, so such a field
        // is never shown as a select even when options exist.
        if (formfield.getDisplaytype() == 7) {
            Photo photo = new Photo(context, formfield.getId(), true);
            // Existing photos are loaded from the field's current value. The Photo is kept in
            // uploadPhoto by field id so the photos can be uploaded later.
            photo.addPhotos(formParams.get(formfield.getId()), formParams);
            uploadPhoto.put(formfield.getId(), photo);
            view = PhotoView.create(context, formfield, photo, formParams);
        } else if (formfield.getDisplaytype() == 2 || formfield.getDisplaytype() == 3) {
            view = TextAreaView.addTextAreaView(context, formfield, views, formParams);
        } else if (options != null && !"1".equals(formfield.getDisplaymode())) {
            view = SelectView.createSelectView(context, formfield, formParams, options);
        } else {
            view = BaseTextView.addTextviewView(context, formfield, formParams);
        }
        // Every branch ends up in views under the field id. For text areas this overwrites the
        // entry the text-area builder already stored with the same view.
        views.put(formfield.getId(), view);
        return view;
    }

    /**
     * 受理部门: one of the departments (orgs) under the user's org.
     */
    public static View addSelectPost(Context context, Formfield formfield, Map<String, View> views, Map<String, String> formParams) {
        View layout = addChooseView(context, formfield, formParams);
        final TextView field = layout.findViewById(R.id.base_field);
        // With drillDown false, the first level of orgs under the head is offered and any of them
        // can be picked.
        layout.setOnClickListener(new OrgChooser(context, formfield.getId(), field, formParams, false));
        views.put(formfield.getId(), layout);
        return layout;
    }

    /**
     * A village: an org at the bottom of the tree under the user's org, reached town by town.
     */
    public static View addSelectVillageView(Context context, Formfield formfield, Map<String, View> views, Map<String, String> formParams) {
        View layout = addChooseView(context, formfield, formParams);
        final TextView field = layout.findViewById(R.id.base_field);
        // With drillDown true, branches open their children, so only a leaf org can end up as the
        // value.
        layout.setOnClickListener(new OrgChooser(context, formfield.getId(), field, formParams, true));
        views.put(formfield.getId(), layout);
        return layout;
    }

    /**
     * A town: one of the orgs under the user's org (the user's suborgs).
     */
    public static View addTownView(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View layout = addChooseView(context, formfield, formParams);
        final TextView field = layout.findViewById(R.id.base_field);
        final User user = Storage.getUserInfo();
        // The local list is used only when both the suborg ids and their names are present;
        // otherwise the choice falls back to a server query.
        if (user.getSuborgs() != null && user.getSuborgs().length > 0 && user.getSuborgsName() != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(context)
                            .title(formfield.getLabelname())
                            .items((CharSequence[]) user.getSuborgsName())
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    field.setText(text);
                                    // The name list and the id array are paired by position, so
                                    // the tapped position picks the matching id. For example,
                                    // "Org_12" is stored as "12".
                                    formParams.put(formfield.getId(), user.getSuborgs()[position].replace("Org_", ""));
                                }
                            })
                            .show();
                }
            });
        } else {
            // This is the same server-backed, single-level chooser as addSelectPost.
            layout.setOnClickListener(new OrgChooser(context, formfield.getId(), field, formParams, false));
        }
        return layout;
    }

    /**
     * A person field: tapping it opens the person picker, whose result BaseAct puts into the
     * form (request BaseAct.REQUEST_CODE_PERSON, "formid" = the field id).
     */
    public static View addSelectPersonView(final Context context, final Formfield formfield, Map<String, View> views) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        setLabel(formfield, layout);
        TextView field = layout.findViewById(R.id.base_field);
        field.setText(showText(formfield));
        field.setHint("点击选择人员");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, since the result comes back through
                // startActivityForResult. The field id travels as "formid" so the result can be
                // matched to this field.
                Intent intent = new Intent(context, SelectPersonAct.class);
                intent.putExtra("formid", formfield.getId());
                ((Activity) context).startActivityForResult(intent, BaseAct.REQUEST_CODE_PERSON);
            }
        });
        // Kept in views so the picked person can be written into this layout when the result
        // arrives.
        views.put(formfield.getId(), layout);
        return layout;
    }

    /**
     * The handling comments of a workflow form.
     */
    public static View addComment(Context context, List<BaseComment> comments) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_comment, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommentViewAdapter adapter = new CommentViewAdapter(recyclerView);
        // The adapter is attached before the data is set, and the list shows the comments in the
        // order given.
        recyclerView.setAdapter(adapter);
        adapter.setDatas(comments);
        return layout;
    }

    /**
     * The patrolled river: its name is shown, its id is the field's value.
     */
    public static View addSpView(Context context, Formfield formfield, Map<String, String> formParams, String rivername, String riverid) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        setLabel(formfield, layout);
        ((TextView) layout.findViewById(R.id.base_field)).setText(rivername);
        // The river id is written at build time, not on a tap, so the field is filled even if the
        // user never touches it.
        formParams.put(formfield.getId(), riverid);
        return layout;
    }

    /**
     * Shared base of the org and town choosers: a tappable row showing the current value or a
     * hint.
     */
    private static View addChooseView(Context context, Formfield formfield, Map<String, String> formParams) {
        View layout = LayoutInflater.from(context).inflate(R.layout.base_textview1, null);
        setLabel(formfield, layout);
        TextView field = layout.findViewById(R.id.base_field);
        field.setText(showText(formfield));
        field.setHint("点击选择");
        // Disabling the row makes OrgChooser.onClick ignore taps, which keeps read-only choosers
        // fixed.
        if ("1".equals(formfield.getDisplaymode())) {
            layout.setEnabled(false);
        }
        return layout;
    }

    /**
     * Same rule as the text-area helper: a non-empty showValue first, then value, then an empty
     * string.
     */
    private static String showText(Formfield formfield) {
        if (formfield.getShowValue() != null && formfield.getShowValue().length() > 0) {
            return formfield.getShowValue();
        }
        return formfield.getValue() == null ? "" : formfield.getValue();
    }

    /**
     * Lists the orgs under the user's org (org.do getChildren); with drillDown a branch opens its
     * own children and only a leaf is chosen. The chosen org's id (without "Org_") is the value.
     */
    private static class OrgChooser implements View.OnClickListener {
        private final Context context;
        private final String id;
        private final TextView field;
        private final Map<String, String> formParams;
        /**
         * True for villages, where selection keeps descending until a leaf is picked.
         */
        private final boolean drillDown;

        OrgChooser(Context context, String id, TextView field, Map<String, String> formParams, boolean drillDown) {
            this.context = context;
            this.id = id;
            this.field = field;
            this.formParams = formParams;
            this.drillDown = drillDown;
        }

        @Override
        public void onClick(View v) {
            // Disabled rows (read-only fields) open nothing.
            if (v.isEnabled()) {
                // Each tap starts again from the head org.
                load(Org.getHead());
            }
        }

        private void load(final Org parent) {
            // Queries the children of parent. Retrofit delivers the callback on the main thread on
            // Android, so the dialog can be shown directly.
            ApiService.create(GsonConverterFactory.create()).queryOrg("1", parent.getId()).enqueue(new Callback<List<Org>>() {
                @Override
                public void onResponse(Call<List<Org>> call, Response<List<Org>> response) {
                    final List<Org> orgs = response.body();
                    // A null body covers both an error response and an empty reply; either way a
                    // toast is shown and no dialog opens.
                    if (orgs == null || orgs.isEmpty()) {
                        ToastUtil.with(context).show("没有可选的组织");
                        return;
                    }
                    // Names are built in the same order as orgs, so a dialog position indexes
                    // straight into orgs.
                    List<String> names = new ArrayList<>();
                    for (Org org : orgs) {
                        names.add(org.getText());
                    }
                    new MaterialDialog.Builder(context)
                            .title(parent.getText())
                            .items(names)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    Org org = orgs.get(position);
                                    if (drillDown && !org.isLeaf()) {
                                        // Drilling down issues a new query and opens a new dialog
                                        // for the picked branch. Nothing is written until a leaf
                                        // is reached.
                                        load(org);
                                    } else {
                                        field.setText(org.getText());
                                        // The "Org_" prefix is stripped from the stored id,
                                        // matching the town chooser.
                                        formParams.put(id, org.getId().replace("Org_", ""));
                                    }
                                }
                            })
                            .show();
                }

                @Override
                public void onFailure(Call<List<Org>> call, Throwable t) {
                    // Network failures leave the field and formParams unchanged.
                    ToastUtil.with(context).show("组织加载失败，请稍后");
                }
            });
        }
    }
}
