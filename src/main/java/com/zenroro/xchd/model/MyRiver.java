/*
 * A river list whose rows implement Parcelable so that one river can be put in an Intent extra. A
 * row is written as id then rivername, and the Parcel constructor reads them back in that order.
 * CREATOR lets Android rebuild rows from a Parcel.
 */
package com.zenroro.xchd.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A river list: id and name of each river, as a form screen receives it under "river".
 */
public class MyRiver {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        private String id;
        private String rivername;

        public String getId() {
            return id;
        }

        public String getRivername() {
            return rivername;
        }

        @Override
        public int describeContents() {
            // Returns 0 because a row holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in the Parcel constructor. A new field has to
            // go at the same position in both methods.
            dest.writeString(this.id);
            dest.writeString(this.rivername);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.rivername = in.readString();
        }

        /**
         * Android's Parcelable lookup requires this public static final field named CREATOR.
         * newArray serves the typed arrays Parcel builds.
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
