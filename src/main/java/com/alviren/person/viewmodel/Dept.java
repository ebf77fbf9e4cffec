package com.alviren.person.viewmodel;

import com.alviren.cart.model.DeptItem;
import com.alviren.yhyc.model.CommData;

/**
 * Departments of an org (OrgAction?action=getdept); each row is a cart DeptItem.
 */
public class Dept extends CommData<Dept.ResultBean> {

    /**
     * Rows are reloaded on every refresh, so a row equals the selected one with the same id.
     */
    public static class ResultBean extends DeptItem {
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
