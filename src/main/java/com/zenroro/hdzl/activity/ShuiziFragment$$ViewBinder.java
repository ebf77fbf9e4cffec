/*
 * Fills a ShuiziFragment's view fields from an inflated layout and clears them again. bind looks
 * up each required view by its resource id in the source, casts it to the field's declared type
 * and assigns it to the target. unbind sets the same twelve fields back to null, so the fragment
 * stops holding views once its own view is gone.
 */
package com.zenroro.hdzl.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.zenroro.R;

/**
 * The type parameter lets one binder serve ShuiziFragment and any subclass, since it writes only
 * fields declared on ShuiziFragment.
 */
public class ShuiziFragment$$ViewBinder<T extends ShuiziFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each view is fetched and then cast. The quoted description only feeds the error
        // ButterKnife raises when the id is missing from the layout or the view has a different
        // type.
        view = (View) finder.findRequiredView(source, R.id.tv_hdmc, "field 'tvHdmc'");
        target.tvHdmc = (TextView) finder.castView(view, R.id.tv_hdmc, "field 'tvHdmc'");
        view = (View) finder.findRequiredView(source, R.id.tv_hdbm, "field 'tvHdbm'");
        target.tvHdbm = (TextView) finder.castView(view, R.id.tv_hdbm, "field 'tvHdbm'");
        view = (View) finder.findRequiredView(source, R.id.didian, "field 'didian'");
        target.didian = (TextView) finder.castView(view, R.id.didian, "field 'didian'");
        view = (View) finder.findRequiredView(source, R.id.tv_index1_value, "field 'tvIndex1Value'");
        target.tvIndex1Value = (TextView) finder.castView(view, R.id.tv_index1_value, "field 'tvIndex1Value'");
        view = (View) finder.findRequiredView(source, R.id.tv_index2_value, "field 'tvIndex2Value'");
        target.tvIndex2Value = (TextView) finder.castView(view, R.id.tv_index2_value, "field 'tvIndex2Value'");
        view = (View) finder.findRequiredView(source, R.id.tv_index3_value, "field 'tvIndex3Value'");
        target.tvIndex3Value = (TextView) finder.castView(view, R.id.tv_index3_value, "field 'tvIndex3Value'");
        view = (View) finder.findRequiredView(source, R.id.tv_index4_value, "field 'tvIndex4Value'");
        target.tvIndex4Value = (TextView) finder.castView(view, R.id.tv_index4_value, "field 'tvIndex4Value'");
        view = (View) finder.findRequiredView(source, R.id.tv_index5_value, "field 'tvIndex5Value'");
        target.tvIndex5Value = (TextView) finder.castView(view, R.id.tv_index5_value, "field 'tvIndex5Value'");
        view = (View) finder.findRequiredView(source, R.id.tv_index6_value, "field 'tvIndex6Value'");
        target.tvIndex6Value = (TextView) finder.castView(view, R.id.tv_index6_value, "field 'tvIndex6Value'");
        // Here the description names the id, not the field, so an error for this view reads 'lx'
        // even though the value lands in tabLayout.
        view = (View) finder.findRequiredView(source, R.id.lx, "field 'lx'");
        target.tabLayout = (SegmentTabLayout) finder.castView(view, R.id.lx, "field 'lx'");
        view = (View) finder.findRequiredView(source, R.id.bb, "field 'bb'");
        target.webView = (WebView) finder.castView(view, R.id.bb, "field 'bb'");
        view = (View) finder.findRequiredView(source, R.id.iv_quality, "field 'ivQuality'");
        target.ivQuality = (ImageView) finder.castView(view, R.id.iv_quality, "field 'ivQuality'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled, in the same order, so no view outlives the
        // fragment's view.
        target.tvHdmc = null;
        target.tvHdbm = null;
        target.didian = null;
        target.tvIndex1Value = null;
        target.tvIndex2Value = null;
        target.tvIndex3Value = null;
        target.tvIndex4Value = null;
        target.tvIndex5Value = null;
        target.tvIndex6Value = null;
        target.tabLayout = null;
        target.webView = null;
        target.ivQuality = null;
    }
}
