/*
 * Hosts a searchable list of inspection objects. onCreate copies the moduleid, namefield, apiurl
 * and orgid extras into xcmap and makes namefield the search key. Each submitted query rewrites
 * map and calls initlist, which swaps in a fresh ListFragment holding both maps. The spinner
 * position in i picks the key from searchFields, and the static instance_object points to the live
 * activity until onDestroy.
 */
package com.alviren.xcobject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valronex.BaseAct;
import com.zenroro.R;
import com.zenroro.base.utils.ToastUtil;

import java.util.HashMap;

public class ListAct extends BaseAct {
    /**
     * With a single entry the spinner only reports position 0, which keeps i a valid index into
     * searchFields.
     */
    private static final String[] spinnerItems = { "名称" };
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    public int i = 0;
    public static ListAct instance_object = null;
    private static final String[] searchFields = { "rivername"};
    ListFragment listFragment;
    private String moduleid;
    private String namefield;
    private String apiurl;
    private  String orgid;

    @Bind(R.id.sh)
    SearchView sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list_hdzl );
        instance_object =this;
        // View injection with Butterknife
        ButterKnife.bind(this);
        initToolbar("巡查对象资料");
        moduleid=getIntent().getStringExtra("moduleid");
        namefield=getIntent().getStringExtra("namefield");
        apiurl=getIntent().getStringExtra("apiurl");
        orgid=getIntent().getStringExtra("orgid");
        Log.d("2222222:",namefield+"|"+moduleid+"2222222:"+apiurl+"333333:"+orgid);
        // Missing extras are stored as null values; ListFragment later reads apiurl and orgid from
        // this map.
        xcmap.put("moduleid",moduleid);
        xcmap.put("namefield",namefield);
        xcmap.put("apiurl",apiurl);
        xcmap.put("orgid",orgid);
        // searchFields is static, so this write sets the search key for every ListAct; a missing
        // namefield extra leaves it null.
        searchFields[0]=namefield;
        //下拉选项
        // 初始化Spinner
        spinner = findViewById(R.id.xuanzhe);
        // 建立Adapter并且绑定数据源
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerItems);
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // 设置下拉监听
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());

        //搜索监听
        sh.setIconifiedByDefault(false);
        sh.setQueryHint("名称");
        sh.setSubmitButtonEnabled(true);
        sh.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                map.clear();
                // Example: namefield name and query river give map {name=river}; an empty query
                // clears the map, so the list reloads with no filter.
                map.put(searchFields[i],query);
                if(TextUtils.isEmpty(query)){
                    map.clear();
                }
                initlist();
                // Returning true marks the submit as handled; text changes return false and start
                // no search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        sh.setSubmitButtonEnabled(true);
        sh.setQueryHint("搜索");
        initlist();

    }


    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer ListAct that
        // already took it over keeps it.
        if (instance_object == this) {
            instance_object = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    HashMap<String,String> map=new HashMap<>();
    HashMap<String,String> xcmap=new HashMap<>();
    /**
     * Each call builds a new fragment around the same map and xcmap objects, replaces the
     * container and shows the prompt toast, on the first load too.
     */
    public void initlist(){
        //通过工厂方法创建列表Fragment
        listFragment= ListFragment.create(map,xcmap);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, listFragment);
        transaction.commit();
        ToastUtil.with(this).show("请选择巡查对象!");

    }

    // 使用数组形式操作
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            i = arg2;


        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }



}
