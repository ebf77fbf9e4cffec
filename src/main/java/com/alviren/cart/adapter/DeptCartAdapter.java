/*
 * Cart adapter for department rows: each row shows the department's org name, and its remove
 * button hands that department to the activity's removeDept with true.
 */
package com.alviren.cart.adapter;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.viewmodel.Dept;

import java.util.List;

/**
 * Departments in the selection cart.
 */
public class DeptCartAdapter extends CartAdapter<Dept.ResultBean> {

    public DeptCartAdapter(SelectPersonAct activity, List<Dept.ResultBean> list) {
        super(activity, list);
    }

    @Override
    protected String name(Dept.ResultBean item) {
        return item.getOrgname();
    }

    @Override
    protected void removeFromSelection(Dept.ResultBean item) {
        activity.removeDept(item, true);
    }
}
