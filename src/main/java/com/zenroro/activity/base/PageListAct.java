package com.zenroro.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.zenroro.activity.live.NewAct;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.adapter.PageViewAdapter;

import org.jsoup.helper.StringUtil;

/**
 * 报表列表页（PageService.pageIntent 给出 reportid、showData、title、directoryid）：点击一行查看该记录，
 * 有目录 id 时菜单“新增”打开该目录的新建表单。给了 "party_mu"（UmFragment 选的村）时只列该村（orgid）的记录。
 */
public class PageListAct extends BaseListAct implements BGAOnRVItemClickListener {
    private static final int MENU_ADD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String village = getIntent().getStringExtra("party_mu");
        if (village != null) {
            formParams.put("orgid", village);
        }
    }

    @Override
    public void initAdapter() {
        mRecyclerViewAdapter = new PageViewAdapter(mPullLoadMoreRecyclerView.getRecyclerView());
        mRecyclerViewAdapter.setOnRVItemClickListener(this);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        String processid = ((PageViewAdapter) mRecyclerViewAdapter).getItem(position).getProcessid();
        Intent intent = new Intent(this, ViewAct.class);
        intent.putExtra("processid", processid);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!StringUtil.isBlank(directoryid)) {
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "新增").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            Intent intent = new Intent(this, NewAct.class);
            intent.putExtra("directoryid", directoryid);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
