/*
 * ListView adapter for named GovernOrVillagesVo entries that shows either a selection checkbox or
 * a jump icon, depending on intentTag, and remembers which entries were checked. Checked entries
 * are kept as LiveSelectedVo id/name pairs in villageSelectList, matched by name. getView restores
 * each checkbox from that list, and VillageSelectCheckListener adds or removes pairs as the user
 * toggles. getSelected turns the list into one "names-ids" string for the caller.
 */
package com.zenroro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.model.GovernOrVillagesVo;
import com.zenroro.model.LiveSelectedVo;

import java.util.ArrayList;
import java.util.List;

public class GovernOrVillagesListAdp extends BaseAdapter {


    private static final String TAG = "GovernOrVillagesListAdp";
    /**
     * getCount and getView read this directly, so it must not be null; setListInfo replaces it.
     */
    private List<GovernOrVillagesVo> governOrVillagesList;
    private String intentTag;
    private Activity context;
    /**
     * Selections are matched by name, not by id, so two entries with the same text share one
     * checked state.
     */
    private List<LiveSelectedVo> villageSelectList = new ArrayList<LiveSelectedVo>();

    public GovernOrVillagesListAdp(List<GovernOrVillagesVo> alist, String intentTagStr, Activity contextActivity) {
        super();
        this.governOrVillagesList = alist;
        this.intentTag = intentTagStr;
        this.context = contextActivity;
    }

    /**
     * Only the list reference changes; the ListView redraws only after notifyDataSetChanged, and
     * earlier selections stay because they are keyed by name.
     */
    public void setListInfo(List<GovernOrVillagesVo> paramsList) {
        this.governOrVillagesList = paramsList;
    }

    @Override
    public int getCount() {
        return governOrVillagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return governOrVillagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no convertView is offered; its view lookups are cached in
        // the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.unicom_govern_villages_item, null);
            holder.governOrVillages_tv = convertView.findViewById(R.id.govern_or_villages_tv);
            holder.governOrVillageSelect_checkBox = convertView.findViewById(R.id.village_select_checkbox);
            holder.villagesGo_img = convertView.findViewById(R.id.villages_go_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GovernOrVillagesVo info = governOrVillagesList.get(position);

        holder.governOrVillages_tv.setText(info.getText());

        // "2" makes the checkbox visible and "4" the jump icon; any other tag changes neither.
        if (intentTag.equals("2")) {
            // 可以选择的情况
            holder.governOrVillageSelect_checkBox.setVisibility(View.VISIBLE);
        } else if (intentTag.equals("4")) {
            // 显示跳转图标
            holder.villagesGo_img.setVisibility(View.VISIBLE);
        }

        // Detaching the listener before setChecked stops state restoration on a recycled row from
        // firing the previous row's listener and changing a selection for the wrong position.
        holder.governOrVillageSelect_checkBox.setOnCheckedChangeListener(null);
        // Checked state comes from villageSelectList, not from the recycled view, so ticks do not
        // move between rows while scrolling.
        holder.governOrVillageSelect_checkBox.setChecked(isSelected(info.getText()));
        holder.governOrVillageSelect_checkBox.setOnCheckedChangeListener(new VillageSelectCheckListener(position));

        return convertView;
    }

    private boolean isSelected(String name) {
        for (LiveSelectedVo vo : villageSelectList) {
            // Null entries and a null name never match.
            if (vo != null && name != null && name.equals(vo.getName())) {
                return true;
            }
        }
        return false;
    }

    public class VillageSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public VillageSelectCheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking appends a new pair without looking for an existing one, so the same name
            // can be stored more than once.
            if (isChecked == true) {
                GovernOrVillagesVo villagesVo = governOrVillagesList.get(position);
                LiveSelectedVo selectedVo = new LiveSelectedVo();
                selectedVo.setId(villagesVo.getId());
                selectedVo.setName(villagesVo.getText());
                villageSelectList.add(selectedVo);
            } else {
                GovernOrVillagesVo villagesVo = governOrVillagesList.get(position);
                // Unchecking removes every pair with this name; i-- keeps the index on the element
                // that shifted into the freed slot, so names A, A, B lose both A entries.
                for (int i = 0; i < villageSelectList.size(); i++) {
                    if (villagesVo.getText().equals(villageSelectList.get(i).getName())) {
                        villageSelectList.remove(i);
                        i--;
                    }
                }
            }
        }
    }


    /**
     * 返回"名称,名称-编号,编号"格式的已选项
     */
    public String getSelected() {

        // Names and ids are collected in the same order, so the n-th name matches the n-th id.
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (LiveSelectedVo vo : villageSelectList) {
            if (vo!=null) {
                names.add(vo.getName());
                ids.add(vo.getId());
            }
        }

        // For example, pairs (A,1) and (B,2) give "A,B-1,2"; with nothing selected, both halves
        // are empty and the result is "-".
        return join(names,",")+"-"+join(ids,",");
    }


    /**
     * 得到的最后结果没有最后一个分隔符
     *
     * @param list   　源list
     * @param conjunction  分隔符
     */
    public static String join(List<String> list, String conjunction)
    {
        // An empty list yields "".
        String out = "";
        if (!list.isEmpty()) {
            // Starting with the first element and putting the separator before each later one
            // avoids a trailing separator, so [x, y, z] with "," gives "x,y,z".
            StringBuffer sb = new StringBuffer(list.get(0));
            for(int i=1,len = list.size(); i<len; i++) {
                sb.append(conjunction)
                        .append(list.get(i));
            }

            out =  sb.toString();
        }

        return out;
    }

    /**
     * 名称、选择复选框及跳转图标
     */
    private static final class ViewHolder {
        private TextView governOrVillages_tv;// 名称
        private CheckBox governOrVillageSelect_checkBox;// 选择复选框
        private ImageView villagesGo_img;// 跳转图标
    }
}
