package com.zenroro.xchd.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's rivers with their counts (ext/River?action=myrivercount). A row carries the river
 * fields under the same JSON names as Hdzl.ResultBean, so it can be read again as one, plus
 * photonum, the number of signboard photos the river already has.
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
        private int photonum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRivername() {
            return rivername;
        }

        public void setRivername(String rivername) {
            this.rivername = rivername;
        }

        public String getRiveralias() {
            return riveralias;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getOwnername() {
            return ownername;
        }

        public int getPhotonum() {
            return photonum;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", rivername='" + rivername + '\'' +
                    ", photonum=" + photonum +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeInt(this.photonum);
        }

        public ResultBean() {
        }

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
