/*
 * One page of patrol problems as Gson reads it, with totalCount beside the rows. Each row keeps
 * every value as a string, including coordinates, dates and the photo JSON. Rows implement
 * Parcelable so a problem can be passed in an Intent. getZhaoPian1 turns the photoinfo JSON into a
 * list of download URLs when it is called.
 */
package com.zenroro.zhxc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valronex.model.FuJian;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of patrol problems (patrolproblem.do?action=mylist|getlist).
 */
public class PatrolProblemList {
    /**
     * The server's count, not derived from result, so it can exceed the rows on this page.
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
     * One problem. Coordinates and dates stay strings; photoinfo is a JSON array of FuJian.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String patrolid;
        private String objname;
        private String orgname;
        private String createtime;
        private String username;
        private String problems;
        private String description;
        private String promode;
        private String prostatus;
        private String lat;
        private String lng;
        /**
         * Kept as the raw JSON string and parsed only when getZhaoPian1 is called.
         */
        private String photoinfo;

        public ResultBean() {
        }

        /**
         * Reads the thirteen strings in exactly the order writeToParcel writes them. Changing one
         * order without the other shifts values into the wrong fields without an error.
         */
        protected ResultBean(Parcel in) {
            id = in.readString();
            patrolid = in.readString();
            objname = in.readString();
            orgname = in.readString();
            createtime = in.readString();
            username = in.readString();
            problems = in.readString();
            description = in.readString();
            promode = in.readString();
            prostatus = in.readString();
            lat = in.readString();
            lng = in.readString();
            photoinfo = in.readString();
        }

        /**
         * The order is id, patrolid, objname, orgname, createtime, username, problems,
         * description, promode, prostatus, lat, lng, photoinfo. It must stay the same as in the
         * constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(patrolid);
            dest.writeString(objname);
            dest.writeString(orgname);
            dest.writeString(createtime);
            dest.writeString(username);
            dest.writeString(problems);
            dest.writeString(description);
            dest.writeString(promode);
            dest.writeString(prostatus);
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(photoinfo);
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

        public String getPatrolid() {
            return patrolid;
        }

        public String getObjname() {
            return objname;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUsername() {
            return username;
        }

        public String getProblems() {
            return problems;
        }

        public String getDescription() {
            return description;
        }

        public String getPromode() {
            return promode;
        }

        public String getProstatus() {
            return prostatus;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        /**
         * The download URLs of the photos, empty when there are none.
         */
        public ArrayList<String> getZhaoPian1() {
            // A fresh list is built on every call, so callers may change the result without
            // touching the row.
            ArrayList<String> pics = new ArrayList<>();
            // The anonymous TypeToken subclass keeps the generic List<FuJian> type at runtime
            // despite erasure. Gson returns null for a null photoinfo and throws
            // JsonSyntaxException on malformed JSON.
            List<FuJian> files = new Gson().fromJson(photoinfo, new TypeToken<List<FuJian>>() {
            }.getType());
            // A null parse result leaves the list empty rather than failing.
            if (files != null) {
                for (FuJian file : files) {
                    // URLs keep the array's order. For example, a photoinfo holding two FuJian
                    // entries yields their two download URLs in that order.
                    pics.add(file.getDownUrl());
                }
            }
            return pics;
        }
    }
}
