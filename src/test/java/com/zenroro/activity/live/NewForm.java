package com.zenroro.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.Session;
import com.zenroro.base.https.NetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The new-record form as PageListAct's "新增" opens it (the stand-in serves its 巡河 form), and the records the stand-in holds. */
public final class NewForm {
    private NewForm() {
    }

    public static NewAct open() throws Exception {
        Session.logIn("zhanghe");
        Intent intent = new Intent().putExtra("directoryid", "ut_xchd");
        final NewAct act = Robolectric.buildActivity(NewAct.class, intent).setup().get();
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn) != null);
        return act;
    }

    /** The view of the field whose label reads label. */
    public static View field(ViewGroup form, String label) {
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView name = (TextView) form.getChildAt(i).findViewById(R.id.base_lablename);
            if (name != null && label.equals(name.getText().toString())) {
                return form.getChildAt(i);
            }
        }
        throw new AssertionError("no field " + label);
    }

    public static View field(Activity act, String label) {
        return field((ViewGroup) act.findViewById(R.id.base), label);
    }

    private static Response call(Request.Builder request) throws Exception {
        return NetworkManager.getInstance().getClient().newCall(request.build()).execute();
    }

    /**
     * Posts a new record of the form (field, value pairs; a "<field>file_0" part is a photo of that name) as a form's submit
     * does; returns its process id.
     */
    public static String record(String formid, String... fields) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("formid", formid)
                .addFormDataPart("processid", "");
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i].endsWith("file_0")) {
                form.addFormDataPart(fields[i], fields[i + 1], RequestBody.create(MediaType.parse("image/png"), Screens.png()));
            } else {
                form.addFormDataPart(fields[i], fields[i + 1]);
            }
        }
        try (Response response = call(new Request.Builder().url("http://forms.example:18089/formdata.do?map=baidu").post(form.build()))) {
            return response.request().url().queryParameter("processid");
        }
    }

    /** The user's open records that the filter (a query such as "processid=…") matches. */
    public static JSONArray records(String filter) throws Exception {
        try (Response response = call(new Request.Builder().url("http://server.example:18089/ext/com.cinsea.mobile.ext.WfprocessAction"
                + "?action=getwfprocesslist&start=0&limit=100&" + filter))) {
            return new JSONObject(response.body().string()).getJSONArray("result");
        }
    }

    /** The comments that the stand-in serves with the record's form. */
    public static JSONArray comments(String processid) throws Exception {
        try (Response response = call(new Request.Builder().url("http://forms.example:18089/mobile/wfprocess.jsp?processid=" + processid))) {
            return new JSONArray(response.body().string().split("@@@@@@")[2]);
        }
    }
}
