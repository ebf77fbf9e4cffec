/*
 * One page of patrol records as Gson reads it, with the server's totalCount beside the rows. Each
 * row mixes strings with numeric distance, speed, step, duration and problem count, and implements
 * Parcelable so a record can travel in an Intent. The Parcel constructor and writeToParcel must
 * agree on both the order and the type of every value.
 */
package com.zenroro.zhxc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of patrol records (patrol.do?action=mylist|getlist).
 */
public class PatrolWalkList {
    /**
     * The server's total, not counted from result.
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
     * One patrol record. Its id is the patrol id its track points and problems carry.
     */
    public static class ResultBean implements Parcelable {
        /**
         * Used as the patrolid that track points and problems of this patrol carry.
         */
        private String id;
        private String moduleid;
        private String modulename;
        private String objname;
        private String orgname;
        private String username;
        private String starttime;
        private String endtime;
        /** metres */
        private double distance;
        /**
         * Average speed as the server sends it. No unit or calculation is applied here.
         */
        private double aespeed;
        private int step;
        /** seconds */
        private int duration;
        /**
         * A text form sent beside duration. Neither value is derived from the other in this class.
         */
        private String durationtime;
        /** number of problems reported on the patrol */
        private int problem;
        private String statusname;

        public ResultBean() {
        }

        /**
         * Each read must use the same type as the matching write. Reading distance with readInt
         * instead of readDouble would misalign every later field.
         */
        protected ResultBean(Parcel in) {
            id = in.readString();
            moduleid = in.readString();
            modulename = in.readString();
            objname = in.readString();
            orgname = in.readString();
            username = in.readString();
            starttime = in.readString();
            endtime = in.readString();
            distance = in.readDouble();
            aespeed = in.readDouble();
            step = in.readInt();
            duration = in.readInt();
            durationtime = in.readString();
            problem = in.readInt();
            statusname = in.readString();
        }

        /**
         * The order is id, moduleid, modulename, objname, orgname, username, starttime, endtime,
         * distance, aespeed, step, duration, durationtime, problem, statusname. The constructor
         * mirrors it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(moduleid);
            dest.writeString(modulename);
            dest.writeString(objname);
            dest.writeString(orgname);
            dest.writeString(username);
            dest.writeString(starttime);
            dest.writeString(endtime);
            dest.writeDouble(distance);
            dest.writeDouble(aespeed);
            dest.writeInt(step);
            dest.writeInt(duration);
            dest.writeString(durationtime);
            dest.writeInt(problem);
            dest.writeString(statusname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable lookup requires this public static final field named CREATOR.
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

        public String getId() {
            return id;
        }

        public String getModuleid() {
            return moduleid;
        }

        public String getModulename() {
            return modulename;
        }

        public String getObjname() {
            return objname;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getUsername() {
            return username;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public double getDistance() {
            return distance;
        }

        public double getAespeed() {
            return aespeed;
        }

        public int getStep() {
            return step;
        }

        public int getDuration() {
            return duration;
        }

        public String getDurationtime() {
            return durationtime;
        }

        public int getProblem() {
            return problem;
        }

        public String getStatusname() {
            return statusname;
        }
    }
}
