package com.zenroro.xchd.model;

import android.os.Parcel;

import com.zenroro.hdzl.model.Hdzl;

import java.util.List;

/**
 * The user's rivers with their counts (ext/River?action=myrivercount). A row is a river of
 * Hdzl.ResultBean, so it can be read again as one, plus photonum, the number of signboard photos
 * the river already has.
 */
public class RiverCount {
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends Hdzl.ResultBean {
        private int photonum;

        public int getPhotonum() {
            return photonum;
        }

        @Override
        public String toString() {
            return super.toString() + ", photonum=" + photonum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.photonum);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            super(in);
            this.photonum = in.readInt();
        }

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
