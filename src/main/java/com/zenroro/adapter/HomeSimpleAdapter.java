/*
 * SimpleAdapter that binds keys to views as usual and also sets each row's background from the
 * drawable resource id stored under "background" in that row's map.
 */
package com.zenroro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeSimpleAdapter extends SimpleAdapter {
    List<Map<String, Object>> itemlists = new ArrayList<>();
    public HomeSimpleAdapter(Context context,
                         List<Map<String, Object>> data, int resource,
                         String from[], int to[]) {

        super(context, data, resource, from, to);
        // This is the same list object handed to super, so positions here match the rows
        // SimpleAdapter binds.
        itemlists=data;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Passing null instead of convertView makes SimpleAdapter build a new row on every call
        // rather than reuse one.
        View view = super.getView(position, null, parent);
        Log.d("111111111:",itemlists.get(position).get("background")+"|:"+Integer.parseInt(itemlists.get(position).get("background").toString()));
        // "background" 中保存的是背景资源 id
        view.setBackgroundResource(Integer.parseInt(itemlists.get(position).get("background").toString()));
        Log.d("11222222",position+"|:");
        if(itemlists.size()-1==position){

        }
        return view;
    }
}
