/*
 * Lets the user pick people and returns them to the caller. onCreate binds the views and shows a
 * single tab for the head organisation. It loads that organisation's sub-organisations into the
 * ListView and its people through PageService. Tapping a list row reloads people for that
 * organisation. Each loaded batch reaches onLoadListener, which is posted to the main thread and
 * shown as tags. Tapping a tag toggles it in the selected set. The submit menu item returns the
 * selection, joined with commas, together with the formid the caller passed in.
 */
package com.zenroro.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.activity.home.TabEntity;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.interfaces.PageService;
import com.zenroro.model.base.ListItem;
import com.zenroro.org.adapter.OrgListAdapter;
import com.zenroro.org.model.Org;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jsoup.helper.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 人员选择.
 */
public class SelectPersonAct extends BaseAct implements AdapterView.OnItemClickListener {

    /**
     * Result extra holding the comma-joined getAuthor values of the selected items.
     */
    public static final String KEY_SELECTED = "KEY_SELECTED";

    /**
     * Result extra holding the comma-joined getProcessid values, in the same order as
     * KEY_SELECTED.
     */
    public static final String NAME_SELECTED = "NAME_SELECTED";

    @Bind(R.id.tl_3)
    CommonTabLayout mTabLayout_3;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Posting through this handler makes onViewCreated run on the main thread, whichever thread
     * calls loadComplete.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * LinkedHashSet keeps tap order, so the keys and names in the result line up by position. The
     * set is never cleared, so choices from earlier loads stay selected.
     */
    private LinkedHashSet<ListItem> selected = new LinkedHashSet<ListItem>(); // 已选择的

    Org org_2;

    @Bind(R.id.unicom_list)
    ListView unicom_lv;

    /**
     * Never reassigned here, so every OrgListAdapter receives "1".
     */
    private String intentTag = "1";
    /**
     * onCreate replaces this with the "formid" extra, which is null if the caller gave none. It is
     * echoed back unchanged in the result.
     */
    private String selectid = "";

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);
        ButterKnife.bind(this);
        initToolbar("人员选择");
        tabInit();
        unicom_lv.setOnItemClickListener(this);
        selectid= getIntent().getStringExtra("formid");
    }

    private void tabInit() {
        org_2 = Org.getHead();
        Storage.getUserInfo().getSuborgsName();
        Storage.getUserInfo().getSuborgs();
        // Only one tab exists, so the select and reselect callbacks both reload the same head
        // organisation.
        mTabEntities.add(new TabEntity(org_2.getText(), 0, 0));
        mTabLayout_3.setTabData(mTabEntities);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getData(org_2.getId());
                getPerson(org_2.getId());
            }

            @Override
            public void onTabReselect(int position) {
                getData(org_2.getId());
                getPerson(org_2.getId());
            }
        });
        // Loads the head organisation right away rather than waiting for a tab event.
        getData(org_2.getId());
        getPerson(org_2.getId());
    }


    private void getData(String id){
        Call<List<Org>> call = ApiService.create(GsonConverterFactory.create()).queryOrg("1", id);
        call.enqueue(new Callback<List<Org>>() {
            @Override
            public void onResponse(Call<List<Org>> call, Response<List<Org>> response) {
                Log.d("create", "" + response.body());
                // Retrofit gives a null body for unsuccessful responses, and in that case the
                // current list adapter stays in place.
                if (response.body() == null) {
                    return;
                }
                // Each response builds a new adapter, replacing the list's contents rather than
                // appending to them.
                OrgListAdapter orgListAdp = new OrgListAdapter(response.body(),intentTag, SelectPersonAct.this);
                unicom_lv.setAdapter(orgListAdp);
                orgListAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<Org>> call, Throwable t) {
                ToastUtil.with(SelectPersonAct.this).show("登陆失败，请稍后");
            }
        });
    }


    /**
     * 获取人员信息
     */
    public void getPerson(String id) {
        HashMap<String,String> formParams=new HashMap<String,String>();
        // Strips the "Org_" prefix, so "Org_42" is sent as "42". Unlike onItemClick, only the
        // orgids parameter is set.
        formParams.put("concs_human_orgids_value",id.replace("Org_",""));
        // Passes onLoadListener as the callback, so the loaded people end up in onViewCreated.
        PageService.init(formParams,getBaseContext().getResources().getString(R.string.tongxunluPid),getBaseContext().getResources().getStringArray(R.array.renyuanShowData),onLoadListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.list_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                // Submitting is handled here, and super is still called afterwards.
                onClick();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击
     */
    public void onClick() {

        // With nothing selected, the screen stays open and only a toast is shown.
        if (selected.isEmpty()) {
            ToastUtil.with(this).show("请选择人员");
        } else {
            List<String> listKey = new ArrayList<>();
            List<String> listName = new ArrayList<>();
            // For example, items with authors "u1" and "u2" give the KEY_SELECTED value "u1,u2".
            for (ListItem listItem : selected) {
                listKey.add(listItem.getAuthor());
                listName.add(listItem.getProcessid());
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_SELECTED, StringUtil.join(listKey, ","));
            intent.putExtra(NAME_SELECTED, StringUtil.join(listName, ","));
            intent.putExtra("formid", selectid);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the list's adapter items are Org objects, as supplied by OrgListAdapter in
        // getData.
        Org orgs=(Org)parent.getAdapter().getItem(position);
        HashMap<String,String> formParams=new HashMap<String,String>();
        // Sends the same stripped id as both orgid and orgids.
        formParams.put("concs_human_orgid_value",orgs.getId().replace("Org_",""));
        formParams.put("concs_human_orgids_value", orgs.getId().replace("Org_",""));
        PageService.init(formParams,getBaseContext().getResources().getString(R.string.tongxunluPid),getBaseContext().getResources().getStringArray(R.array.renyuanShowData),onLoadListener);
    }

    /**
     * 人员加载完成后在主线程刷新标签
     */
    private OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {
        @Override
        public void loadComplete(final List<ListItem> listItems) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onViewCreated(listItems);
                }
            });
        }
    };


    @NonNull
    private Intent getIntent(HashMap<String, String> formParams) {
        Intent intent = new Intent(this, SelectPersonAct.class);
         formParams.put("concs_human_orgid_checkbox","1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("FORMPARAMS", formParams);
        ToastUtil.with(this).show(formParams.toString());
        intent.putExtras(bundle);
        PageService.pageIntent(getBaseContext(), intent, new int[]{R.string.tongxunluPid,R.array.tongxunluShowData,R.string.tongxunluTitle});
        return intent;
    }

    private void onViewCreated(final List<ListItem> listItems) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout = findViewById(R.id.id_flowlayout);
        // 显示结果
        mFlowLayout.setAdapter(new TagAdapter<ListItem>(listItems) {
            @Override
            public View getView(FlowLayout parent, int position, ListItem s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                // Tag text is getProcessid, the same value returned under NAME_SELECTED.
                tv.setText(s.getProcessid());
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ListItem item = listItems.get(position);
                // The item's check flag and its membership in selected change together, so the two
                // stay in step. Returning true marks the tap as handled.
                if (item.isCheck()) {
                    item.setCheck(false);
                    selected.remove(item);
                } else {
                    item.setCheck(true);
                    selected.add(item);
                }

                return true;
            }
        });

    }
}
