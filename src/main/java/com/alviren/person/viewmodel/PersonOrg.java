/*
 * Holds one level of an organisation tree: the root's id and name and the list of its child nodes.
 * Each node carries a tree id, an org id, a name and a leaf flag. result starts as an empty list,
 * so getResult returns null only after setResult(null).
 */
package com.alviren.person.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the organisation tree (OrgAction?action=getlist): the root asked for and its
 * children.
 */
public class PersonOrg {

    private String rootid;
    private String rootname;
    private List<ResultBean> result = new ArrayList<>();

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public String getRootname() {
        return rootname;
    }

    public void setRootname(String rootname) {
        this.rootname = rootname;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One tree node. For nodes read from data, id and rid can differ; a node built with the
     * three-argument constructor holds the same value in both.
     */
    public static class ResultBean {
        //树节点id，查询下级时使用
        private String id;
        //机构id，筛选列表时使用
        private String rid;
        private String orgname;
        /**
         * Primitive flag, false unless it is set.
         */
        private boolean leaf;

        /**
         * Leaves id, rid and orgname null and leaf false; the setters fill them afterwards.
         */
        public ResultBean() {
        }

        /**
         * Entries built here (a root or "返回上级") stand for the org itself, so rid is id.
         */
        public ResultBean(String id, boolean leaf, String orgname) {
            this.id = id;
            // Example: new ResultBean("5", false, name) gives id "5" and rid "5".
            this.rid = id;
            this.leaf = leaf;
            this.orgname = orgname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public void setLeaf(boolean leaf) {
            this.leaf = leaf;
        }

        /**
         * Prints all four fields; a null string shows as null.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", rid='" + rid + '\'' +
                    ", orgname='" + orgname + '\'' +
                    ", leaf=" + leaf +
                    '}';
        }
    }
}
