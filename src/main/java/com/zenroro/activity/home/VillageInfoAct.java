/*
 * Hosts one fragment container under a toolbar and chooses which fragment fills it. On a fresh
 * start, a user whose post contains "住村干部" gets VillageInfoFragment straight away; anyone else
 * gets UmFragment. A SelectUmEvent from the event bus later replaces the container's fragment with
 * a VillageInfoFragment that carries the event's id as "party_mu". Bus registration happens in
 * onCreate on both paths and is undone in onDestroy.
 */
package com.zenroro.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.ButterKnife;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.base.utils.EventUtil;
import com.zenroro.base.utils.Storage;
import com.zenroro.events.SelectUmEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VillageInfoAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_act);
        ButterKnife.bind(this);
        initToolbar("村情介绍");

        //住村干部直接显示村情，其他帐号先显示 UmFragment
        if (findViewById(R.id.fragment_container) != null) {

            // After recreation the fragment manager restores the earlier fragment itself, so
            // adding one here would stack a duplicate. Only the bus registration is repeated
            // before returning.
            if (savedInstanceState != null) {
                EventUtil.register(this);
                return;
            }
            // indexOf > -1 is a substring test, so any post text containing "住村干部" takes the
            // direct path.
            if (Storage.getUserInfo().getPostsid().indexOf("住村干部") > -1)
                list();
            else
                listWithum();
        }
        EventUtil.register(this);

    }

    private void list() {
        VillageInfoFragment st = VillageInfoFragment.getInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, st);
        transaction.commit();
    }

    private void listWithum() {
        UmFragment st = new UmFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, st);
        transaction.commit();
    }


    /**
     * MAIN delivery keeps the fragment transaction on the UI thread. replace removes whatever
     * fragment the container holds, for example UmFragment, and adds a new VillageInfoFragment
     * whose "party_mu" argument is the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(SelectUmEvent event) {
        VillageInfoFragment st = VillageInfoFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("party_mu", event.getId());
        st.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, st);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        Log.d("pagelist", "取消监听 ");
        // Unregistering before super ends event delivery to an activity that is being destroyed.
        EventUtil.unregister(this);
        super.onDestroy();

    }
}
