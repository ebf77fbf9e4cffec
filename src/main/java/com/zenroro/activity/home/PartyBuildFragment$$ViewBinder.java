/*
 * Binds the views of a PartyBuildFragment layout to its fields and sends their clicks to the
 * fragment's single onClick method. For each id, bind looks up the required view in source, casts
 * it into the matching RelativeLayout field, and attaches a debouncing listener that passes the
 * clicked view on to onClick. party_member_layout gets only the listener and has no field. unbind
 * clears the six fields but leaves the listeners on the views.
 */
package com.zenroro.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.R;

public class PartyBuildFragment$$ViewBinder<T extends PartyBuildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the missing binding in that error, so a layout without this view fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.team_situation_layout, "field 'teamSituationLayout' and method 'onClick'");
    target.teamSituationLayout = finder.castView(view, R.id.team_situation_layout, "field 'teamSituationLayout'");
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a burst of
    // taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The view is passed through so onClick can switch on its id; all seven listeners share
        // that one method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.word_commitment_layout, "field 'wordCommitmentLayout' and method 'onClick'");
    target.wordCommitmentLayout = finder.castView(view, R.id.word_commitment_layout, "field 'wordCommitmentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twinning_situation_layout, "field 'twinningSituationLayout' and method 'onClick'");
    target.twinningSituationLayout = finder.castView(view, R.id.twinning_situation_layout, "field 'twinningSituationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.annual_work_plan_layout, "field 'annualWorkPlanLayout' and method 'onClick'");
    target.annualWorkPlanLayout = finder.castView(view, R.id.annual_work_plan_layout, "field 'annualWorkPlanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distance_learn_layout, "field 'distanceLearnLayout' and method 'onClick'");
    target.distanceLearnLayout = finder.castView(view, R.id.distance_learn_layout, "field 'distanceLearnLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.meeting_record_layout, "field 'meetingRecordLayout' and method 'onClick'");
    target.meetingRecordLayout = finder.castView(view, R.id.meeting_record_layout, "field 'meetingRecordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no field, so it is only found and never cast.
    view = finder.findRequiredView(source, R.id.party_member_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which go away with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.teamSituationLayout = null;
    target.wordCommitmentLayout = null;
    target.twinningSituationLayout = null;
    target.annualWorkPlanLayout = null;
    target.distanceLearnLayout = null;
    target.meetingRecordLayout = null;
  }
}
