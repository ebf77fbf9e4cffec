package com.alviren.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.person.viewmodel.Dept;
import com.zenroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Org rows; the check icon is shown when the row's id equals the id of an entry in the
 * selected list.
 */
public class DeptAdapter extends BaseQuickAdapter<Dept.ResultBean> {
    private List<Dept.ResultBean> deptList = new ArrayList<>();

    public DeptAdapter(Context context,List<Dept.ResultBean> deptMap) {
        super(context, R.layout.page_view_item_dept, null);

        // Held by reference: the caller's later edits to this list show on the next bind.
        this.deptList = deptMap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Dept.ResultBean model) {
        final ImageView more = helper.getView(R.id.selected);
        if (deptList.contains(model)) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_title2, model.getOrgname());

    }

}
