package com.zenroro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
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
import com.zenroro.adapter.GovernOrVillagesListAdp;
import com.zenroro.base.utils.Storage;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.interfaces.ApiService;
import com.zenroro.interfaces.OnLoadCompleteListener;
import com.zenroro.interfaces.PageService;
import com.zenroro.model.GovernOrVillagesVo;
import com.zenroro.model.base.ListItem;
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
 * Lets the user pick people from the current user's sub-organisations and return them to the
 * caller. Tabs come from Storage's sub-org names and ids. Choosing a tab queries that org's units
 * into unicom_lv, and tapping a unit has PageService load its people, whose list is posted to the
 * main thread and shown as tags in mFlowLayout. Tapping a tag toggles it in selected. The submit
 * menu item joins the selected items into comma-separated extras and finishes with RESULT_OK, or
 * shows a toast if nothing is selected.
 */
public class SelectPersonAct extends BaseAct implements AdapterView.OnItemClickListener {
    /**
     * Result extra holding the selected items' getAuthor values, comma-joined.
     */
    public static final String KEY_SELECTED = "KEY_SELECTED";
    /**
     * Result extra holding the selected items' getProcessid values, the same text shown on the
     * tags.
     */
    public static final String NAME_SELECTED = "NAME_SELECTED";
    @Bind(R.id.tl_3)
    CommonTabLayout mTabLayout_3;
    /**
     * Posts PageService results onto the UI thread before views are touched.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Keeps the order in which tags were chosen, so both joined extras line up item by item, and
     * ignores adding an item that is already present by equals.
     */
    private LinkedHashSet<ListItem> selected = new LinkedHashSet<>();
    @Bind(R.id.unicom_list)
    ListView unicom_lv;
    private String intentTag = "1";
    /**
     * The caller's "formid" extra, passed back unchanged in the result.
     */
    private String selectid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);
        ButterKnife.bind(this);
        initToolbar("人员选择");
        tabInit();
        unicom_lv.setOnItemClickListener(this);
        selectid = getIntent().getStringExtra("formid");
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Titles and ids are read as parallel arrays: tab position i shows mTitles[i] and queries
     * ids[i], so tab 1 with id "12" loads "Org_12".
     */
    private void tabInit(){

        final String[] mTitles = Storage.getUserInfo().getSuborgsName();
        final String[] ids = Storage.getUserInfo().getSuborgs();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_3.setTabData(mTabEntities);

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getData("Org_" + ids[position]);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again reloads the same org.
                getData("Org_" + ids[position]);
            }
        });

        // Loads the first tab at start; with no sub-orgs, ids[0] throws.
        getData("Org_" + ids[0]);
    }

    /**
     * Lists the units under the tab's org in unicom_lv, each with its "Org_" id; a tap loads its
     * people (onItemClick).
     */
    private void getData(String id){
        // Retrofit's enqueue on Android delivers callbacks on the main thread, so the adapter is
        // set directly without mainHandler.
        ApiService.create(GsonConverterFactory.create()).queryOrg("1", id).enqueue(new Callback<List<Org>>() {
            @Override
            public void onResponse(Call<List<Org>> call, Response<List<Org>> response) {
                List<GovernOrVillagesVo> units = new ArrayList<>();
                // A null body, for example from a non-2xx response, shows a toast and leaves the
                // current list in place.
                if (response.body() == null) {
                    ToastUtil.with(SelectPersonAct.this).show("获取数据失败，请稍后");
                    return;
                }
                for (Org org : response.body()) {
                    GovernOrVillagesVo unit = new GovernOrVillagesVo();
                    unit.setId(org.getId());
                    unit.setText(org.getText());
                    units.add(unit);
                }
                // Each response replaces the whole adapter, so switching tabs swaps out the
                // previous org's units.
                unicom_lv.setAdapter(new GovernOrVillagesListAdp(units, intentTag, SelectPersonAct.this));
            }

            @Override
            public void onFailure(Call<List<Org>> call, Throwable t) {
                ToastUtil.with(SelectPersonAct.this).show("获取数据失败，请稍后");
            }
        });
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
                onClick();
                break;
        }
        // Returning super's result after handling submit leaves other items, such as the toolbar
        // home button, to BaseAct.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two tags with authors "u1" and "u2" give KEY_SELECTED "u1,u2" and their processids in the
     * same order in NAME_SELECTED.
     */
    public void onClick() {
        if (selected.isEmpty()) {
            ToastUtil.with(this).show("请选择人员");
        } else {
            List<String> listKey = new ArrayList<>();
            List<String> listName = new ArrayList<>();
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
        // The unit id keeps its "Org_" prefix from the query, so "Org_12" becomes "12" for the
        // org-id filter.
        GovernOrVillagesVo governOrVillagesVo = (GovernOrVillagesVo) parent.getAdapter().getItem(position);
        HashMap<String, String> formParams = new HashMap<>();
        formParams.put("concs_human_orgid_value", governOrVillagesVo.getId().replace("Org_", ""));
        formParams.put("concs_human_orgid_checkbox", "1");


        // Results come back through onLoadListener, not as a return value, so the flow layout
        // updates only when loadComplete runs.
        PageService.init(formParams, getBaseContext().getResources().getString(R.string.tongxunluPid),
                getBaseContext().getResources().getStringArray(R.array.renyuanShowData)
                , onLoadListener);
    }

    /**
     * Builds an Intent that reopens this activity with formParams in a "FORMPARAMS" bundle, shows
     * the params in a toast, and lets pageIntent add the people list's resource ids.
     */
    @NonNull
    private Intent getIntent(HashMap<String, String> formParams) {
        Intent intent = new Intent(this, SelectPersonAct.class);
        formParams.put("concs_human_orgid_checkbox", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("FORMPARAMS", formParams);
        ToastUtil.with(this).show(formParams.toString());
        intent.putExtras(bundle);
        PageService.pageIntent(getBaseContext(), intent, new int[]{R.string.tongxunluPid, R.array.tongxunluShowData, R.string.tongxunluTitle});

        return intent;
    }

    private OnLoadCompleteListener<List<ListItem>> onLoadListener = new OnLoadCompleteListener<List<ListItem>>() {
        @Override
        public void loadComplete(final List<ListItem> listItems) {
            // Posting through mainHandler puts the view updates on the UI thread whatever thread
            // calls loadComplete.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onViewCreated(listItems);
                }
            });

        }
    };


    /**
     * Each load replaces the tag adapter and click listener, but selected is never cleared, so
     * people picked under several units accumulate into one result.
     */
    private void onViewCreated(final List<ListItem> listItems) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Re-finds the view by id, replacing the bound field with the same layout view.
        mFlowLayout = findViewById(R.id.id_flowlayout);
        mFlowLayout.setAdapter(new TagAdapter<ListItem>(listItems) {
            @Override
            public View getView(FlowLayout parent, int position, ListItem s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                // Tags are labelled with getProcessid, the value later returned in NAME_SELECTED.
                tv.setText(s.getProcessid());
                return tv;
            }


        });


        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 切换选中状态并同步到已选集合
                ListItem item = listItems.get(position);

                // The item's own check flag and its presence in selected are flipped together, so
                // the two stay in step for items in the current list.
                if (item.isCheck()) {
                    item.setCheck(false);
                    selected.remove(item);
                } else {
                    item.setCheck(true);
                    selected.add(item);
                }
                // Returning true reports the tag click as handled.
                return true;
            }
        });

    }
}
