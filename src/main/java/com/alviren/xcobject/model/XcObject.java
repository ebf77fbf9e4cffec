/*
 * Holds a list of patrol objects whose rows can be put in an Intent or Bundle as Parcelables. Each
 * ResultBean is filled through its setters or rebuilt from a Parcel by CREATOR. writeToParcel and
 * the Parcel constructor must handle the same seven strings in the same order.
 */
package com.alviren.xcobject.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Patrol objects of a supervision module, rebuilt from the module's apiurl rows.
 */
public class XcObject {

    /**
     * Null until setResult runs or a parser fills it, so check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implementing Parcelable lets a row travel in an Intent extra or a Bundle without Java
     * serialization.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String objectname;
        private String objectalias;
        private String orgid;
        private String orgname;
        private String moduleid;
        //对象名称所在的字段
        private String namefield;

        /**
         * Leaves every field null, to be filled through the setters.
         */
        public ResultBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectname() {
            return objectname;
        }

        public void setObjectname(String objectname) {
            this.objectname = objectname;
        }

        public String getObjectalias() {
            return objectalias;
        }

        public void setObjectalias(String objectalias) {
            this.objectalias = objectalias;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getModuleid() {
            return moduleid;
        }

        public void setModuleid(String moduleid) {
            this.moduleid = moduleid;
        }

        public String getNamefield() {
            return namefield;
        }

        public void setNamefield(String namefield) {
            this.namefield = namefield;
        }

        /**
         * Lists all seven fields, so a logged row shows its namefield next to its name and org.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", objectname='" + objectname + '\'' +
                    ", objectalias='" + objectalias + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", orgname='" + orgname + '\'' +
                    ", moduleid='" + moduleid + '\'' +
                    ", namefield='" + namefield + '\'' +
                    '}';
        }

        /**
         * Returns 0 because every field is a plain string and none is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each string is written in a fixed order, and a null field is written as null and read
         * back as null. Adding or moving a field here needs the same change in the Parcel
         * constructor, or every later field is read into the wrong one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.objectname);
            dest.writeString(this.objectalias);
            dest.writeString(this.orgid);
            dest.writeString(this.orgname);
            dest.writeString(this.moduleid);
            dest.writeString(this.namefield);
        }

        /**
         * Protected, so rows are rebuilt from a Parcel through CREATOR or by subclasses.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.objectname = in.readString();
            this.objectalias = in.readString();
            this.orgid = in.readString();
            this.orgname = in.readString();
            this.moduleid = in.readString();
            this.namefield = in.readString();
        }

        /**
         * Android looks this field up by name when it unparcels, so it has to stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Gives an array of nulls of the requested size, which the Parcel then fills with
                // rows.
                return new ResultBean[size];
            }
        };
    }
}
