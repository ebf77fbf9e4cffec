package com.alviren.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alviren.person.viewmodel.Person;
import com.zenroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Person rows; the check icon is shown when the row's id equals the id of an entry in the
 * selected list, checked on every bind.
 */
public class PersonAdapter extends BaseQuickAdapter<Person.ResultBean> {
    private List<Person.ResultBean> personList = new ArrayList<>();
    private int clickTemp = -1;//标记当前点击的position


    public PersonAdapter(Context context, List<Person.ResultBean> personMap) {
        super(context, R.layout.page_view_item_person, null);
        // Held by reference: the caller's later edits to this list show on the next bind.
        this.personList = personMap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Person.ResultBean model) {
        final ImageView more = helper.getView(R.id.selected);
        if (personList.contains(model)) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }

        // Post name goes in tv_title, user name in tv_title2.
        helper.setText(R.id.tv_title, model.getPostname()).setText(R.id.tv_title2, model.getUsername());

    }

    public void setSelection(int position) {
        clickTemp = position;
    }

}
