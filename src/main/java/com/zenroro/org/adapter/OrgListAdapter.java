/*
 * Backs a ListView of Org entries and records which ones the user has checked. Each row shows the
 * org name plus either a checkbox or a forward icon, chosen by intentTag. Checked entries are kept
 * in villageSelectList as LiveSelectedVo id/name pairs. getView derives each checkbox state from
 * that list, and VillageSelectCheckListener adds or removes entries when a box changes.
 * getSelected flattens the list into one string of names followed by ids.
 */
package com.zenroro.org.adapter;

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
import com.zenroro.model.LiveSelectedVo;
import com.zenroro.org.model.Org;

import java.util.ArrayList;
import java.util.List;

public class OrgListAdapter extends BaseAdapter{
    private static final String TAG = "OrgListAdapter";
    private List<Org> orgList;
    private String intentTag;
    private Activity context;
    private List<LiveSelectedVo> villageSelectList = new ArrayList<LiveSelectedVo>();

    /**
     * Only the backing list is replaced; villageSelectList is kept, so earlier selections still
     * match rows by name. As with any BaseAdapter, the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void setListInfo(List<Org> paramsList){
        this.orgList = paramsList;
    }

    public OrgListAdapter(List<Org> villageList, String intentTag, Activity context){
        this.orgList = villageList;
        this.intentTag = intentTag;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orgList.size();
    }

    @Override
    public Object getItem(int position) {
        return orgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when the ListView has none to recycle; the holder stored in the
        // tag avoids repeating findViewById on recycled views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.unicom_govern_villages_item, null);
            holder = new ViewHolder();
            holder.orgs_tv = convertView.findViewById(R.id.govern_or_villages_tv);
            holder.orgSelect_checkBox = convertView.findViewById(R.id.village_select_checkbox);
            holder.villagesGo_img = convertView.findViewById(R.id.villages_go_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Org info = orgList.get(position);
        holder.orgs_tv.setText(info.getText());

        // Only intentTag "2" shows the checkbox and only "4" shows the go icon; any other value
        // leaves the visibility the layout defines.
        if(intentTag.equals("2")){
            holder.orgSelect_checkBox.setVisibility(View.VISIBLE);
        }else if(intentTag.equals("4")){
            holder.villagesGo_img.setVisibility(View.VISIBLE);
        }

        // The listener is detached before setChecked. Otherwise a recycled view's old listener,
        // bound to its previous position, would fire and add or remove the wrong entry in
        // villageSelectList.
        holder.orgSelect_checkBox.setOnCheckedChangeListener(null);
        holder.orgSelect_checkBox.setChecked(isSelected(info));
        holder.orgSelect_checkBox.setOnCheckedChangeListener(new VillageSelectCheckListener(position));

        return convertView;
    }

    /**
     * Matches by display text, not id, so orgs with equal names share one checked state; null
     * entries are skipped.
     */
    private boolean isSelected(Org info) {
        for (LiveSelectedVo vo : villageSelectList) {
            if (vo != null && info.getText().equals(vo.getName())) {
                return true;
            }
        }
        return false;
    }


    private final static class ViewHolder {
        // 组织名称
        private TextView orgs_tv;
        // 多选复选框
        private CheckBox orgSelect_checkBox;
        // 进入下一级的图标
        private ImageView villagesGo_img;
    }

   public class VillageSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public VillageSelectCheckListener(int position){
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking appends a new pair without first looking for an existing one.
            if(isChecked){
                Org villagesVo = orgList.get(position);
                LiveSelectedVo selectedVo = new LiveSelectedVo();
                selectedVo.setId(villagesVo.getId());
                selectedVo.setName(villagesVo.getText());
                villageSelectList.add(selectedVo);
            }else {
                Org villagesVo = orgList.get(position);
                // Removes every entry whose name matches. The i-- steps back after each removal,
                // so the element that shifted into index i is still tested.
                for(int i = 0; i < villageSelectList.size(); i++){
                    if(villagesVo.getText().equals(villageSelectList.get(i).getName()) ){
                        villageSelectList.remove(i);
                        i--;
                    }
                }

            }
        }
    }

    /**
     * Returns all names, a dash, then all ids in the same order: names A,B with ids 1,2 give
     * "A,B-1,2". With nothing selected the result is "-".
     */
    public String getSelected(){
        List<String> name = new ArrayList<String>();
        List<String> id = new ArrayList<String>();
        for (LiveSelectedVo information : villageSelectList) {
            if (information != null) {
                name.add(information.getName());
                id.add(information.getId());
            }
        }

        return join(name, ",") + '-' + join(id, ",");
    }


    /**
     * Returns "" for an empty list; otherwise the separator goes only between elements, so [x,y,z]
     * with "," gives "x,y,z".
     */
    public static String join(List<String> list, String separator){
        String str = "";

        if (!list.isEmpty()) {
            StringBuffer strb = new StringBuffer(list.get(0));
            for (int i = 1, len = list.size(); i < len; i++) {
                strb.append(separator).append(list.get(i));
            }
            str = strb.toString();
        }

        return str;
    }

}
