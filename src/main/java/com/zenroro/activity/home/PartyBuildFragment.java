/*
 * Shows a menu of sections and opens the PageListAct list screen configured for whichever section
 * is tapped. onCreateView inflates the layout, reads an optional "party_mu" argument into key, and
 * binds the views. onClick builds an Intent, copies key into it when key is non-empty, and has
 * PageService.pageIntent fill the Intent from that section's resource ids before starting it.
 * onDestroyView unbinds the views.
 */
package com.zenroro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.R;
import com.zenroro.activity.base.PageListAct;
import com.zenroro.interfaces.PageService;

public class PartyBuildFragment extends Fragment {

    /**
     * The instance is created without arguments, so getArguments() is null in onCreateView, the
     * lookup throws and is caught there, and key stays "".
     */
    public static PartyBuildFragment getInstance() {
        return new PartyBuildFragment();
    }

    /**
     * An empty key means no "party_mu" extra is sent on; only a non-empty value is forwarded to
     * PageListAct.
     */
    String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the view is not attached to container here; the fragment
        // manager adds the returned view itself.
        View v = inflater.inflate(R.layout.party_build_act, null);

        // The catch covers a null getArguments(), as with getInstance(), and leaves key at "" in
        // that case; a present bundle without the key yields null.
        try {
            key = getArguments().getString("party_mu");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding has to follow inflation so the fields point at v's children, and it must be
        // undone in onDestroyView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Bind(R.id.team_situation_layout)
    RelativeLayout teamSituationLayout;
    @Bind(R.id.word_commitment_layout)
    RelativeLayout wordCommitmentLayout;
    @Bind(R.id.twinning_situation_layout)
    RelativeLayout twinningSituationLayout;
    @Bind(R.id.annual_work_plan_layout)
    RelativeLayout annualWorkPlanLayout;
    @Bind(R.id.distance_learn_layout)
    RelativeLayout distanceLearnLayout;
    @Bind(R.id.meeting_record_layout)
    RelativeLayout meetingRecordLayout;

    /**
     * One handler serves all seven rows; the click listeners come from the generated binder.
     */
    @OnClick({R.id.team_situation_layout, R.id.word_commitment_layout, R.id.twinning_situation_layout, R.id.party_member_layout, R.id.annual_work_plan_layout, R.id.distance_learn_layout, R.id.meeting_record_layout})
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), PageListAct.class);
        // Checks for null because getString returns null when the bundle lacks "party_mu".
        if (key != null && key.length() > 0) {
            intent.putExtra("party_mu", key);
        }

        // Each case passes a different set of resource ids to pageIntent: the first two sections
        // pass four ids and the other five pass three. An id with no case starts nothing.
        switch (view.getId()) {
            case R.id.team_situation_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.cundangPid, R.array.cundangShowData, R.string.cundangTitle, R.string.cundangdi});
                startActivity(intent);
                break;
            case R.id.word_commitment_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.yijuhuaPid, R.array.yijuhuaShowData, R.string.yijuhuaTitle, R.string.yijuhuadi});
                startActivity(intent);
                break;
            case R.id.twinning_situation_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.bangfuPid, R.array.bangfuShowData, R.string.bangfuTitle});
                startActivity(intent);
                break;
            case R.id.party_member_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.rudangPid, R.array.rudangShowData, R.string.rudangTitle});
                startActivity(intent);
                break;
            case R.id.annual_work_plan_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.nianduPid, R.array.nianduShowData, R.string.nianduTitle});
                startActivity(intent);
                break;
            case R.id.distance_learn_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.yuanjiaoPid, R.array.yuanjiaoShowData, R.string.yuanjiaoTitle});
                startActivity(intent);
                break;
            case R.id.meeting_record_layout:
                PageService.pageIntent(getContext(), intent, new int[]{R.string.dahuiPid, R.array.dahuiShowData, R.string.dahuiTitle});
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view is destroyed, because the fragment can outlive its
        // view.
        ButterKnife.unbind(this);
    }
}
