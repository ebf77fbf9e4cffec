/*
 * Turns a JSON response whose result array holds one object per row into ListItems. Each item is
 * built from the string values of the field names in data, in that order, with HTML markup
 * removed. Optional otherpost text is merged into the fourth value, and an optional zhaopian value
 * is appended at the end. An IOException while reading the body, or a JSONException on the
 * top-level object or its result array, is swallowed and gives an empty list.
 */
package com.zenroro.interfaces;

import android.text.Html;

import com.socks.library.KLog;
import com.zenroro.model.base.ListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageCallBack {
    String[] data;
    private String TAG = this.getClass().getSimpleName();

    public PageCallBack(String[] data) {
        this.data = data;
    }


    public List<ListItem> parseNetworkResponse(Response response) {
        KLog.d("PageCallBack", "success");
        List<ListItem> sourceResponse = new ArrayList<>();
        try {
            String jsonString = response.body().string();
            try {

                JSONObject json = new JSONObject(jsonString);

                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                    LinkedList<String> itemdatas = new LinkedList<>();
                    // A missing field gives an empty string, so each item keeps one slot per name
                    // and positions stay aligned with data.
                    for (int ii = 0; ii < data.length; ii++) {
                        try {
                            String dt = jsonObject2.getString(data[ii]);
                            itemdatas.add(Html.fromHtml(dt).toString());
                        } catch (JSONException e) {
                            itemdatas.add("");
                        }
                    }
                    try {
                        String otherpost = jsonObject2.getString("otherpost");
                        if (otherpost != null && otherpost.length() > -1) {
                            // For example, with fourth value "A" and otherpost "A B", removing "A"
                            // from the otherpost text leaves " B", giving "A  B". If data has
                            // fewer than four names, get(3) throws and the item is kept without
                            // the merge.
                            String addpost = itemdatas.get(3) + " " + Html.fromHtml(otherpost).toString().replace(itemdatas.get(3), "");
                            itemdatas.set(3, addpost);
                        }
                    } catch (Exception E) {
                    }

                    try {
                        String zhaopian = jsonObject2.getString("zhaopian");
                        // Appended after the data fields, so when present it sits at index
                        // data.length.
                        itemdatas.add(zhaopian);
                    } catch (Exception E) {
                    }

                    ListItem item = new ListItem(itemdatas);
                    sourceResponse.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
        }
        return sourceResponse;
    }

}
