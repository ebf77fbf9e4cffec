/*
 * Cart adapter for person rows: each row shows the person's username, and its remove button hands
 * that person to the activity's removePerson with true.
 */
package com.alviren.cart.adapter;

import com.alviren.person.activity.SelectPersonAct;
import com.alviren.person.viewmodel.Person;

import java.util.List;

/**
 * Persons in the selection cart.
 */
public class PersonCartAdapter extends CartAdapter<Person.ResultBean> {

    public PersonCartAdapter(SelectPersonAct activity, List<Person.ResultBean> list) {
        super(activity, list);
    }

    @Override
    protected String name(Person.ResultBean item) {
        return item.getUsername();
    }

    @Override
    protected void removeFromSelection(Person.ResultBean item) {
        activity.removePerson(item, true);
    }
}
