/*
 * Search screen that filters a list fragment by one field. The spinner index i maps each label in
 * m to a key in mx. Submitting the search view rebuilds the single-entry filter map and puts a new
 * ListFragment built from it into fragment_container. The full list is shown on create.
 */
package com.zenroro.hdzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.valronex.BaseAct;
import com.zenroro.R;

import java.util.HashMap;

public class ListAct extends BaseAct {
    /**
     * Spinner labels; the label at index n must match the filter key at index n in mx.
     */
    private static final String[] m = {"河道名", "河长"};
    private static final String[] mx = {"rivername", "ownername"};
    @Bind(R.id.sh)
    SearchView sh;
    @Bind(R.id.shs)
    FlexboxLayout shs;
    /**
     * 自定义Spinner显示。
     */
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * 所选择的索引。
     */
    public int i = 0;
    ListFragment st;
    /**
     * Filter passed to ListFragment.create; it holds at most one key, or none after an empty
     * search.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list_hdzl);
        ButterKnife.bind(this);
        initToolbar("河道资料");
        // Hidden from the start; nothing in this class makes it visible again.
        shs.setVisibility(View.GONE);
        /**
         * 自定义Spinner显示
         */
        spinner = findViewById(R.id.xuanzhe);
        adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, m);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());


        sh.setIconifiedByDefault(false);

        sh.setQueryHint("河道名称");
        sh.setSubmitButtonEnabled(true);
        sh.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Cleared first so an earlier search on the other field does not linger. Example:
                // with 河长 selected, i is 1, and submitting x gives {ownername=x}.
                map.clear();
                map.put(mx[i], query);

                if (TextUtils.isEmpty(query)) {
                    //点了搜索,内容为空,清空 map
                    map.clear();
                }
                initlist();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling; the list
                // reloads only on submit.
                return false;
            }
        });
        sh.setSubmitButtonEnabled(true);
        sh.setQueryHint("搜索");


        // Initial load with the still-empty map, so the full list appears before any search.
        initlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void initlist() {
        // Each search builds a new fragment; replace swaps out the previous one instead of
        // updating it.
        st = ListFragment.create(map);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, st);
        transaction.commit();
    }

    /**
     * 使用数组形式操作
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only records the choice; the list does not reload until the next submit.
            i = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
