package com.alviren.person.viewmodel;

import com.alviren.cart.model.PersonItem;
import com.alviren.yhyc.model.CommData;

/**
 * Persons of an org (UserAction?action=getlist); each row is a cart PersonItem.
 */
public class Person extends CommData<Person.ResultBean> {

    /**
     * Rows are reloaded on every refresh, so a row equals the selected one with the same id.
     */
    public static class ResultBean extends PersonItem {
        @Override
        public boolean equals(Object o) {
            return o instanceof ResultBean && getId() != null && getId().equals(((ResultBean) o).getId());
        }

        @Override
        public int hashCode() {
            return getId() == null ? 0 : getId().hashCode();
        }
    }
}
