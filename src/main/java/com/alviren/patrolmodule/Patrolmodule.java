/*
 * Models a module-list response: a total count and a list of module rows, the type the fragment's
 * page service is asked to produce. Each row carries a module's api url, the key of its display
 * name, its icon and other settings, with plain getters and setters; getPhoto is the only derived
 * value.
 */
package com.alviren.patrolmodule;

import java.util.List;

public class Patrolmodule {

    /**
     * Kept as received; the fragment's list observer checks only result for null and never reads
     * this count.
     */
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One module row; the fragment uses apiurl, namefield and id from it when the row is tapped.
     */
    public static class ResultBean {
        /**
         * May be relative; the fragment prefixes the server address when it lacks "http".
         */
        private String apiurl;
        private String createtime;
        private String icon;
        private String id;
        private int isadd;
        private int isopen;
        private String moduleexplain;
        private String modulename;
        private int moduleno;
        /**
         * Name of the JSON key that holds each row's display title in the apiurl response.
         */
        private String namefield;
        private String orgid;
        private int status;
        private String tablename;
        private int version;

        public String getPhoto() {
            return icon != null && icon.indexOf("http:") > -1 ? icon : "http://patrol.example:18089/" + icon;
        }

        /**
         * Prints all fourteen fields.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "apiurl='" + apiurl + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", icon='" + icon + '\'' +
                    ", id='" + id + '\'' +
                    ", isadd=" + isadd +
                    ", isopen=" + isopen +
                    ", moduleexplain='" + moduleexplain + '\'' +
                    ", modulename='" + modulename + '\'' +
                    ", moduleno=" + moduleno +
                    ", namefield='" + namefield + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", status=" + status +
                    ", tablename='" + tablename + '\'' +
                    ", version=" + version +
                    '}';
        }

        public String getApiurl() {
            return apiurl;
        }

        public void setApiurl(String apiurl) {
            this.apiurl = apiurl;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * The fragment passes this value as moduleid to the next screen.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsadd() {
            return isadd;
        }

        public void setIsadd(int isadd) {
            this.isadd = isadd;
        }

        public int getIsopen() {
            return isopen;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public String getModuleexplain() {
            return moduleexplain;
        }

        public void setModuleexplain(String moduleexplain) {
            this.moduleexplain = moduleexplain;
        }

        public String getModulename() {
            return modulename;
        }

        public void setModulename(String modulename) {
            this.modulename = modulename;
        }

        public int getModuleno() {
            return moduleno;
        }

        public void setModuleno(int moduleno) {
            this.moduleno = moduleno;
        }

        public String getNamefield() {
            return namefield;
        }

        public void setNamefield(String namefield) {
            this.namefield = namefield;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTablename() {
            return tablename;
        }

        public void setTablename(String tablename) {
            this.tablename = tablename;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
