package com.zenroro.xchd.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the patrol report (reportdata.do, report woxuncha): a row per patrol form, with the
 * columns named in @array/woxunchaShowData.
 */
public class Xchd {
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        /**
         * The check boxes of the patrol form: field id to label. A form shows, for the fields whose
         * value is "1", their labels joined.
         */
        public static Map<String, String> idValues = new LinkedHashMap<>();

        static {
            idValues.put("ut_xchd_hmpfwqk", "河面漂浮物");
            idValues.put("ut_xchd_hzzawqk", "河中障碍物");
            idValues.put("ut_xchd_hawjqk", "河岸违建");
            idValues.put("ut_xchd_hdyjqk", "河道淤积");
            idValues.put("ut_xchd_hdywqk", "河道异味");
        }

        private String processid;
        private String promode;
        private String hdmc;
        private String riqi;
        private String xcry;

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getPromode() {
            return promode;
        }

        public void setPromode(String promode) {
            this.promode = promode;
        }

        public String getHdmc() {
            return hdmc;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getXcry() {
            return xcry;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.processid);
            dest.writeString(this.promode);
            dest.writeString(this.hdmc);
            dest.writeString(this.riqi);
            dest.writeString(this.xcry);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.processid = in.readString();
            this.promode = in.readString();
            this.hdmc = in.readString();
            this.riqi = in.readString();
            this.xcry = in.readString();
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
