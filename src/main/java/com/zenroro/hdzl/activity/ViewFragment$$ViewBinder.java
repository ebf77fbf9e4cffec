/*
 * Wires the views of a ViewFragment layout into that fragment's fields, and clears them again.
 * bind looks up each id in the source through the finder, which requires every view to be present,
 * and then casts it to the field's declared type. unbind sets the same fourteen fields back to
 * null.
 */
package com.zenroro.hdzl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.R;

public class ViewFragment$$ViewBinder<T extends ViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view that ViewFragment passes to ButterKnife.bind. findRequiredView
   * fails if an id is absent, and the quoted field text appears in that error. A layout that lacks
   * any of these ids therefore stops binding at that view. castView reports a mismatch if the view
   * is not the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each result is cast and stored in the
    // target straight away.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = (ImageView) finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_name, "field 'tvRiverName'");
    target.tvRiverName = (TextView) finder.castView(view, R.id.tv_river_name, "field 'tvRiverName'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_code_old, "field 'tvRiverCodeOld'");
    target.tvRiverCodeOld = (TextView) finder.castView(view, R.id.tv_river_code_old, "field 'tvRiverCodeOld'");
    view = (View) finder.findRequiredView(source, R.id.tv_bieming, "field 'tvBieming'");
    target.tvBieming = (TextView) finder.castView(view, R.id.tv_bieming, "field 'tvBieming'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_code, "field 'tvRiverCode'");
    target.tvRiverCode = (TextView) finder.castView(view, R.id.tv_river_code, "field 'tvRiverCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_owner, "field 'tvRiverOwner'");
    target.tvRiverOwner = (TextView) finder.castView(view, R.id.tv_river_owner, "field 'tvRiverOwner'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_level, "field 'tvRiverLevel'");
    target.tvRiverLevel = (TextView) finder.castView(view, R.id.tv_river_level, "field 'tvRiverLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_length, "field 'tvRiverLength'");
    target.tvRiverLength = (TextView) finder.castView(view, R.id.tv_river_length, "field 'tvRiverLength'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_start, "field 'tvRiverStart'");
    target.tvRiverStart = (TextView) finder.castView(view, R.id.tv_river_start, "field 'tvRiverStart'");
    view = (View) finder.findRequiredView(source, R.id.tv_river_end, "field 'tvRiverEnd'");
    target.tvRiverEnd = (TextView) finder.castView(view, R.id.tv_river_end, "field 'tvRiverEnd'");
    view = (View) finder.findRequiredView(source, R.id.hezhang, "field 'hezhang'");
    target.hezhang = (TextView) finder.castView(view, R.id.hezhang, "field 'hezhang'");
    view = (View) finder.findRequiredView(source, R.id.tv_shouji, "field 'tvShouji'");
    target.tvShouji = (TextView) finder.castView(view, R.id.tv_shouji, "field 'tvShouji'");
    view = (View) finder.findRequiredView(source, R.id.tv_lianxibumen, "field 'tvLianxibumen'");
    target.tvLianxibumen = (TextView) finder.castView(view, R.id.tv_lianxibumen, "field 'tvLianxibumen'");
    // This is the only view cast to RecyclerView rather than ImageView or TextView. The fragment
    // attaches its layout manager and adapter to it after binding.
    view = (View) finder.findRequiredView(source, R.id.list_river_chushuikou, "field 'listRiverChushuikou'");
    target.listRiverChushuikou = (RecyclerView) finder.castView(view, R.id.list_river_chushuikou, "field 'listRiverChushuikou'");
  }

  /**
   * Reached through ButterKnife.unbind in ViewFragment.onDestroyView. Nulling every bound field
   * lets the destroyed view hierarchy be collected while the fragment instance lives on.
   */
  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.tvRiverName = null;
    target.tvRiverCodeOld = null;
    target.tvBieming = null;
    target.tvRiverCode = null;
    target.tvRiverOwner = null;
    target.tvRiverLevel = null;
    target.tvRiverLength = null;
    target.tvRiverStart = null;
    target.tvRiverEnd = null;
    target.hezhang = null;
    target.tvShouji = null;
    target.tvLianxibumen = null;
    target.listRiverChushuikou = null;
  }
}
