/*
 * Renders Org items as item_search_down rows that show the org text and a more icon. Taps on both
 * the text area and the more area are routed into the adapter's item-child click handling.
 */
package com.zenroro.org.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.org.model.Org;

public class OrgAdapter extends BaseQuickAdapter<Org> {


    public OrgAdapter(Context context) {
        super(context, R.layout.item_search_down, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Org model) {
        ImageView more = helper.getView(R.id.base_more);
        // The more icon is shown only when isLeaf is false.
        if (model.isLeaf()) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);

        }
        KLog.d(model);
        helper.setText(R.id.text, model.getText());

        BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener();
        helper.setOnClickListener(R.id.text_layout,listener);
        helper.setOnClickListener(R.id.base_more_layout,listener);

    }
}
