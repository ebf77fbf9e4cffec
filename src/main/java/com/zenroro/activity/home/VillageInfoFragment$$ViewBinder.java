/*
 * Connects eleven row layouts to the fields of a VillageInfoFragment and routes their clicks to
 * it. bind looks up each layout by id, casts it into the matching field and, for ten of them,
 * attaches a click listener that passes the clicked view to the fragment's onClick, which then
 * branches on the view's id. unbind clears all eleven fields. The finder's description strings
 * name the field, and the method where one is wired, for the error raised when a required view is
 * missing or of the wrong type.
 */
package com.zenroro.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class VillageInfoFragment$$ViewBinder<T extends com.zenroro.activity.home.VillageInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout that lacks any one of these ids fails here before later
   * fields are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basic_information_layout, "field 'basicInformationLayout' and method 'onClick'");
    target.basicInformationLayout = finder.castView(view, R.id.basic_information_layout, "field 'basicInformationLayout'");
    // Each listener forwards the clicked view rather than calling a per-row method, which is why
    // onClick can serve all rows with one switch on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.deevelopment_plan_layout, "field 'deevelopmentPlanLayout' and method 'onClick'");
    target.deevelopmentPlanLayout = finder.castView(view, R.id.deevelopment_plan_layout, "field 'deevelopmentPlanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.industry_leader_layout, "field 'industryLeaderLayout' and method 'onClick'");
    target.industryLeaderLayout = finder.castView(view, R.id.industry_leader_layout, "field 'industryLeaderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.representatives_layout, "field 'representativesLayout' and method 'onClick'");
    target.representativesLayout = finder.castView(view, R.id.representatives_layout, "field 'representativesLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.project_construction_layout, "field 'projectConstructionLayout' and method 'onClick'");
    target.projectConstructionLayout = finder.castView(view, R.id.project_construction_layout, "field 'projectConstructionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // entrepreneursLayout is stored but gets no listener, so this binder attaches nothing to run
    // when it is tapped.
    view = finder.findRequiredView(source, R.id.entrepreneurs_layout, "field 'entrepreneursLayout'");
    target.entrepreneursLayout = finder.castView(view, R.id.entrepreneurs_layout, "field 'entrepreneursLayout'");
    view = finder.findRequiredView(source, R.id.special_group_list_layout, "field 'specialGroupListLayout' and method 'onClick'");
    target.specialGroupListLayout = finder.castView(view, R.id.special_group_list_layout, "field 'specialGroupListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // team_members_layout also forwards to onClick, but that method's switch has no case for this
    // id, so a tap only builds an intent and starts nothing.
    view = finder.findRequiredView(source, R.id.team_members_layout, "field 'teamMembersLayout' and method 'onClick'");
    target.teamMembersLayout = finder.castView(view, R.id.team_members_layout, "field 'teamMembersLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.organization_personnel_layout, "field 'organizationPersonnelLayout' and method 'onClick'");
    target.organizationPersonnelLayout = finder.castView(view, R.id.organization_personnel_layout, "field 'organizationPersonnelLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.party_member_layout, "field 'partyMemberLayout' and method 'onClick'");
    target.partyMemberLayout = finder.castView(view, R.id.party_member_layout, "field 'partyMemberLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.village_leader_layout, "field 'villageLeaderLayout' and method 'onClick'");
    target.villageLeaderLayout = finder.castView(view, R.id.village_leader_layout, "field 'villageLeaderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears all eleven fields, including entrepreneursLayout, which bind stored without a listener;
   * the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.basicInformationLayout = null;
    target.deevelopmentPlanLayout = null;
    target.industryLeaderLayout = null;
    target.representativesLayout = null;
    target.projectConstructionLayout = null;
    target.entrepreneursLayout = null;
    target.specialGroupListLayout = null;
    target.teamMembersLayout = null;
    target.organizationPersonnelLayout = null;
    target.partyMemberLayout = null;
    target.villageLeaderLayout = null;
  }
}
