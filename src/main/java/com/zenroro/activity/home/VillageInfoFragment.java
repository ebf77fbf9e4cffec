/*
 * Shows a menu of village information sections and opens PageListAct set up for the section that
 * was tapped. onCreateView reads an optional "party_mu" argument into key and binds the row
 * layouts. onClick builds an intent, adds key when it is non-empty, passes the intent and three
 * resource ids for the section to PageService.pageIntent, then starts it. VillageInfoAct supplies
 * the argument only after a SelectUmEvent; the direct path creates the fragment without arguments.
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

public class VillageInfoFragment extends Fragment {
    /**
     * The tag text is the simple name of VillageInfoAct, not of this fragment.
     */
    private static final String TAG = VillageInfoAct.class.getSimpleName();
    @Bind(R.id.basic_information_layout)
    RelativeLayout basicInformationLayout;
    @Bind(R.id.party_member_layout)
    RelativeLayout partyMemberLayout;
    @Bind(R.id.deevelopment_plan_layout)
    RelativeLayout deevelopmentPlanLayout;
    @Bind(R.id.organization_personnel_layout)
    RelativeLayout organizationPersonnelLayout;
    @Bind(R.id.industry_leader_layout)
    RelativeLayout industryLeaderLayout;
    @Bind(R.id.representatives_layout)
    RelativeLayout representativesLayout;
    @Bind(R.id.project_construction_layout)
    RelativeLayout projectConstructionLayout;
    @Bind(R.id.entrepreneurs_layout)
    RelativeLayout entrepreneursLayout;
    @Bind(R.id.village_leader_layout)
    RelativeLayout villageLeaderLayout;
    @Bind(R.id.team_members_layout)
    RelativeLayout teamMembersLayout;
    @Bind(R.id.special_group_list_layout)
    RelativeLayout specialGroupListLayout;

    /**
     * Starts empty; onCreateView overwrites it with the "party_mu" argument when one exists.
     */
    String key = "";

    public static VillageInfoFragment getInstance() {
        return new VillageInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.village_info_act, null);
        // With no arguments set, as in VillageInfoAct.list, getArguments is null. The resulting
        // exception is caught and key keeps its empty default. A bundle without the key instead
        // yields null, which onClick checks.
        try {
            key = getArguments().getString("party_mu");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binding comes after reading the argument; onClick needs both key and the bound rows.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.basic_information_layout, R.id.deevelopment_plan_layout,
            R.id.industry_leader_layout,
            R.id.representatives_layout,
            R.id.project_construction_layout,
            R.id.special_group_list_layout,
            R.id.team_members_layout,
            R.id.organization_personnel_layout,
            R.id.party_member_layout,
            R.id.village_leader_layout})
    public void onClick(View view) {
        // Built before the switch so every section shares the same target activity and the same
        // optional "party_mu" extra.
        Intent intent = new Intent(getContext(), PageListAct.class);
        // Both null (a bundle without the key) and "" (no bundle) leave the extra out.
        if (key != null && key.length() > 0) {
            intent.putExtra("party_mu", key);
        }
        switch (view.getId()) {
            case R.id.basic_information_layout:


                // Every case passes its three ids in the same order, Pid string, ShowData array,
                // Title string, and then starts the intent that pageIntent was given.
                PageService.pageIntent(getContext(), intent, new int[]{R.string.cunqingPid, R.array.cunqingShowData, R.string.cunqingTitle}
                );
                startActivity(intent);
                break;
            case R.id.party_member_layout:


                PageService.pageIntent(getContext(), intent, new int[]{R.string.rudangPid, R.array.rudangShowData, R.string.rudangTitle}
                );
                startActivity(intent);
                break;

            case R.id.deevelopment_plan_layout:

                PageService.pageIntent(getContext(), intent, new int[]{R.string.fazhanPid, R.array.fazhanShowData, R.string.fazhanTitle}
                );
                startActivity(intent);
                break;
            case R.id.organization_personnel_layout:


                PageService.pageIntent(getContext(), intent, new int[]{R.string.peitaoPid, R.array.peitaoShowData, R.string.peitaoTitle}
                );
                startActivity(intent);
                break;
            case R.id.industry_leader_layout:

                PageService.pageIntent(getContext(), intent, new int[]{R.string.daitourenPid, R.array.daitourenShowData, R.string.daitourenTitle}
                );
                startActivity(intent);
                break;
            case R.id.representatives_layout:

                PageService.pageIntent(getContext(), intent, new int[]{R.string.liangdaibiaoPid, R.array.liangdaibiaoShowData, R.string.liangdaibiaoTitle}
                );
                startActivity(intent);
                break;
            case R.id.project_construction_layout:

                PageService.pageIntent(getContext(), intent, new int[]{R.string.xiangmuPid, R.array.xiangmuShowData, R.string.xiangmuTitle}
                );
                startActivity(intent);
                break;
            case R.id.special_group_list_layout:

                PageService.pageIntent(getContext(), intent, new int[]{R.string.quntiPid, R.array.quntiShowData, R.string.quntiTitle}
                );
                startActivity(intent);
                break;
            case R.id.village_leader_layout:


                PageService.pageIntent(getContext(), intent, new int[]{R.string.daibiaoPid, R.array.daibiaoShowData, R.string.daibiaoTitle}
                );
                startActivity(intent);
                break;
            // team_members_layout is wired to this method but has no case, so it ends here with
            // nothing started.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinds after super, clearing all eleven row fields; a new onCreateView binds fresh
        // views.
        ButterKnife.unbind(this);
    }
}
