/*
 * Hosts the party-building screen in one fragment container and swaps its content when a
 * SelectUmEvent arrives. On a fresh start it adds PartyBuildFragment for users whose post string
 * contains a given label, and UmFragment for everyone else. A choice posted as a SelectUmEvent
 * replaces the container's content with PartyBuildFragment, carrying that choice's id. The
 * activity registers with EventUtil in onCreate and unregisters in onDestroy.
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

public class PartyBuildAct extends BaseAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_act);
        ButterKnife.bind(this);
        initToolbar("基层党建");
        if (findViewById(R.id.fragment_container) != null) {

            // After recreation the fragment manager restores the earlier fragment, so nothing is
            // added. Registration happens here before the early return because the later call is
            // skipped.
            if (savedInstanceState != null) {
                EventUtil.register(this);
                return;
            }

            // indexOf > -1 is a substring test, so the label matches anywhere in the post string.
            if(Storage.getUserInfo().getPostsid().indexOf("住村干部")>-1){
                list();
            }else{
                listWithum();
            }
        }
        EventUtil.register(this);
    }

    private void list() {
        PartyBuildFragment st = PartyBuildFragment.getInstance();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(SelectUmEvent event){
        PartyBuildFragment st = PartyBuildFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("party_mu",event.getId());
        st.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, unlike add, removes whatever the container holds, such as the UmFragment,
        // before showing the new fragment.
        transaction.replace(R.id.fragment_container, st);
        transaction.commit();
    }

    @Override
    public  void onDestroy(){
        Log.d("pagelist", "取消监听 ");
        EventUtil.unregister(this);
        super.onDestroy();
    }

}
