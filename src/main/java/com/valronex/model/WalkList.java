/*
 * One page of river walks: totalCount plus a list of rows, each a Parcelable ResultBean that can
 * be put in an Intent or Bundle. The Parcel is written and read in one fixed sequence: six
 * strings, then a float, an int, a string, a float, three ints and a final string. The writer and
 * the reader must keep that sequence in step.
 */
package com.valronex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of river walks from walk.do?action=mylist|getlist.
 */
public class WalkList {
    /**
     * Taken from the server as sent, not counted from result; it stays 0 when the reply omits it.
     */
    private int totalCount;
    /**
     * Null until set or parsed; it may hold fewer rows than totalCount on a paged reply.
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
     * One walk. distance is in metres, duration in seconds, durationtime its display text,
     * problem the number of problems reported on it; status 2 is shown red with statusname.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String rivername;
        private String username;
        private String orgname;
        /**
         * Start and end times stay as the server's strings and are not parsed.
         */
        private String starttime;
        private String endtime;
        /**
         * The numeric fields are primitives, so a value missing from the reply arrives as 0 and is
         * parceled as 0.
         */
        private float distance;
        private int duration;
        private String durationtime;
        private float aespeed;
        private int step;
        private int problem;
        private int status;
        private String statusname;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getDurationtime() {
            return durationtime;
        }

        public void setDurationtime(String durationtime) {
            this.durationtime = durationtime;
        }

        public float getAespeed() {
            return aespeed;
        }

        public void setAespeed(float aespeed) {
            this.aespeed = aespeed;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getProblem() {
            return problem;
        }

        public void setProblem(int problem) {
            this.problem = problem;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(this.id);
            dest.writeString(this.rivername);
            dest.writeString(this.username);
            dest.writeString(this.orgname);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            // The types matter as much as the order. distance goes out with writeFloat and comes
            // back with readFloat; writing it with writeInt would misread it and every field after
            // it.
            dest.writeFloat(this.distance);
            dest.writeInt(this.duration);
            dest.writeString(this.durationtime);
            dest.writeFloat(this.aespeed);
            dest.writeInt(this.step);
            dest.writeInt(this.problem);
            dest.writeInt(this.status);
            dest.writeString(this.statusname);
        }

        /**
         * Leaves the strings null and the numbers 0 until the setters fill them.
         */
        public ResultBean() {
        }

        /**
         * Protected, so rows are rebuilt from a Parcel through CREATOR or by subclasses.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.rivername = in.readString();
            this.username = in.readString();
            this.orgname = in.readString();
            this.starttime = in.readString();
            this.endtime = in.readString();
            // The seventh value read is distance. The constructor's reads match writeToParcel's
            // writes one for one, in order and in type.
            this.distance = in.readFloat();
            this.duration = in.readInt();
            this.durationtime = in.readString();
            this.aespeed = in.readFloat();
            this.step = in.readInt();
            this.problem = in.readInt();
            this.status = in.readInt();
            this.statusname = in.readString();
        }

        /**
         * Android finds this by its name when unparceling, so it has to stay public, static, final
         * and named CREATOR.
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
