/*
 * Holds one page of river records as parsed from a list reply: a total count plus the rows of this
 * page. Each row is Parcelable so it can be passed between screens. writeToParcel and the Parcel
 * constructor write and read its eleven string fields in one fixed order.
 */
package com.zenroro.hdzl.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the river data list (ext/River?action=getlist). All fields are strings, as shown.
 */
public class Hdzl {
    /**
     * The count across all pages, which can exceed the size of result.
     */
    private int totalCount;
    /**
     * Rows of this page only; it stays null if the reply has no result.
     */
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Parcelable, since a river goes to its detail screen as the extra "processid".
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String rivername;
        private String riveralias;
        private String type;
        private String orgname;
        private String ownername;
        private String endpoint;
        private String origin;
        private String length;
        private String relate;
        private String tel;

        public String getId() {
            return id;
        }

        public String getRivername() {
            return rivername;
        }

        /**
         * Only id and rivername have setters, so the other fields are set only by parsing or
         * unparcelling.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setRivername(String rivername) {
            this.rivername = rivername;
        }

        public String getRiveralias() {
            return riveralias;
        }

        public String getType() {
            return type;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getOwnername() {
            return ownername;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getOrigin() {
            return origin;
        }

        public String getLength() {
            return length;
        }

        public String getRelate() {
            return relate;
        }

        public String getTel() {
            return tel;
        }

        @Override
        public String toString() {
            // Lists only the id and the three name fields, for logging.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", rivername='" + rivername + '\'' +
                    ", riveralias='" + riveralias + '\'' +
                    ", ownername='" + ownername + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly. A new
            // field must be added at the same place in both.
            dest.writeString(this.id);
            dest.writeString(this.rivername);
            dest.writeString(this.riveralias);
            dest.writeString(this.type);
            dest.writeString(this.orgname);
            dest.writeString(this.ownername);
            dest.writeString(this.endpoint);
            dest.writeString(this.origin);
            dest.writeString(this.length);
            dest.writeString(this.relate);
            dest.writeString(this.tel);
        }

        /**
         * An empty row, to be filled through the two setters.
         */
        public ResultBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. A shifted order would put values
         * into the wrong fields without any error.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.rivername = in.readString();
            this.riveralias = in.readString();
            this.type = in.readString();
            this.orgname = in.readString();
            this.ownername = in.readString();
            this.endpoint = in.readString();
            this.origin = in.readString();
            this.length = in.readString();
            this.relate = in.readString();
            this.tel = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild rows, singly or as arrays.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
