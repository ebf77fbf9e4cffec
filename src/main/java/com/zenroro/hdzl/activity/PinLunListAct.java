/*
 * Shows a river record by hosting ViewFragment in container R.id.vp, built from the
 * Hdzl.ResultBean in the processid extra. A new fragment is added only when the container is
 * empty, so recreation keeps the restored fragment.
 */
package com.zenroro.hdzl.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valronex.ActivityUtils;
import com.valronex.BaseAct;
import com.zenroro.R;
import com.zenroro.hdzl.model.Hdzl;

public class PinLunListAct extends BaseAct {
	Hdzl.ResultBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rizhi_list);
		ButterKnife.bind(this);
		bean = getIntent().getParcelableExtra("processid");
		initToolbar("河道资料");// 设置标题
		ViewFragment fragment =
				(ViewFragment) getSupportFragmentManager().findFragmentById(R.id.vp);
		if (fragment == null) {
			// Create the fragment
			fragment = ViewFragment.getInstance(bean);
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(), fragment, R.id.vp);
		}
	}


}
