/*
 * The user's river list as Gson reads it, with the server's totalCount beside the rows. Each row
 * carries id, rivername, riveralias, orgid and type and implements Parcelable. writeToParcel and
 * the Parcel constructor mirror each other field by field. toString prints all five fields for
 * logging.
 */
package com.zenroro.xchd.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The rivers of the logged-in user (ext/River?action=myriver): one row per river they patrol.
 */
public class MyRiver2 {
    /**
     * Read from the reply as is, not counted from result, so it can differ from result's size.
     */
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Parcelable, since the chosen river goes to the problem report screen as an extra.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String rivername;
        private String riveralias;
        private String orgid;
        private String type;

        public String getId() {
            return id;
        }

        public String getRivername() {
            return rivername;
        }

        public String getRiveralias() {
            return riveralias;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getType() {
            return type;
        }

        /**
         * Prints every field, including nulls as "null", for example ResultBean{id='r1',
         * rivername='X', riveralias='null', ...}.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", rivername='" + rivername + '\'' +
                    ", riveralias='" + riveralias + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is fixed: id, rivername, riveralias, orgid, type. The constructor below
            // reads it back the same way. If the two orders differ, strings land in the wrong
            // fields without any error.
            dest.writeString(this.id);
            dest.writeString(this.rivername);
            dest.writeString(this.riveralias);
            dest.writeString(this.orgid);
            dest.writeString(this.type);
        }

        public ResultBean() {
        }

        /**
         * Mirrors writeToParcel read for read. Adding a field means adding it at the same place in
         * both methods.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.rivername = in.readString();
            this.riveralias = in.readString();
            this.orgid = in.readString();
            this.type = in.readString();
        }

        /**
         * Needed under this exact name for unparcelling, for instance when a screen reads the
         * river from its Intent extras.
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
