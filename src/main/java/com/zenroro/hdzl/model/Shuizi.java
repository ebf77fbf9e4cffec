/*
 * Holds a list of reading records plus a totalCount, using plain getters and setters with no
 * derived values. Its nested ResultBean repeats the reading fields of Shuisite.ResultBean but adds
 * createmonth, createtime, deleted and rownum_, and drops the location, station and organisation
 * fields. It is neither Parcelable nor given colour getters, so colour mapping for these readings
 * has to go through Shuisite.ResultBean or be done elsewhere.
 */
package com.zenroro.hdzl.model;

import java.util.List;

public class Shuizi {

    /**
     * Not derived from result; it holds whatever was set and stays 0 if never set.
     */
    private int totalCount;
    /**
     * Null until set, and unlike Shuisite there is no helper here that guards against that, so
     * callers iterating it must check first.
     */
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
     * Has only the implicit no-argument constructor, so instances start with zero numbers and null
     * strings until the setters fill them.
     */
    public static class ResultBean{

        private double codmn;
        private double cond;
        private String createdate;
        private String createmonth;
        private String createtime;
        private int currentquality;
        /**
         * Stored as the int it is given; nothing in this class filters records by it.
         */
        private int deleted;
        private double dio;
        private String id;
        private double nh3n;
        private double ntu;
        private String objid;
        private double ph;
        /**
         * The trailing underscore is kept in both the field and its accessor names, getRownum_ and
         * setRownum_.
         */
        private int rownum_;
        private double temp;
        private double tp;
        private int type;

        public double getCodmn() {
            return codmn;
        }

        public void setCodmn(double codmn) {
            this.codmn = codmn;
        }

        public double getCond() {
            return cond;
        }

        public void setCond(double cond) {
            this.cond = cond;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCreatemonth() {
            return createmonth;
        }

        public void setCreatemonth(String createmonth) {
            this.createmonth = createmonth;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCurrentquality() {
            return currentquality;
        }

        public void setCurrentquality(int currentquality) {
            this.currentquality = currentquality;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public double getDio() {
            return dio;
        }

        public void setDio(double dio) {
            this.dio = dio;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getNh3n() {
            return nh3n;
        }

        public void setNh3n(double nh3n) {
            this.nh3n = nh3n;
        }

        public double getNtu() {
            return ntu;
        }

        public void setNtu(double ntu) {
            this.ntu = ntu;
        }

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public double getPh() {
            return ph;
        }

        public void setPh(double ph) {
            this.ph = ph;
        }

        public int getRownum_() {
            return rownum_;
        }

        public void setRownum_(int rownum_) {
            this.rownum_ = rownum_;
        }

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public double getTp() {
            return tp;
        }

        public void setTp(double tp) {
            this.tp = tp;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
