package com.zenroro.xchd.model;

import android.os.Parcel;

import com.valronex.model.ProblemList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the patrol report (reportdata.do, report woxuncha): a row per patrol form, with the
 * columns named in @array/woxunchaShowData. A row is a patrol problem as ViewXCHDActBak reads its
 * "processid" extra, with the form's process id and river name besides.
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

    public static class ResultBean extends ProblemList.ResultBean {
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
        private String hdmc;

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getHdmc() {
            return hdmc;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.processid);
            dest.writeString(this.hdmc);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            super(in);
            this.processid = in.readString();
            this.hdmc = in.readString();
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
