/*
 * Models a list response of problem records: a total count plus a list of ResultBean entries, each
 * a flat record of string fields. ResultBean implements Parcelable so records can pass through
 * Android Parcels, writing and reading its fields in one fixed order. It also parses the JSON
 * array held in photoinfo with Gson into FuJian attachments or their download URLs, and getRName
 * joins rivername and riveralias for display.
 */
package com.valronex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ProblemList {
    /**
     * Set independently of result; nothing here keeps it equal to result.size(), so it can
     * describe more records than the list holds.
     */
    private int totalCount;
    /**
     * Stays null until setResult is called, so callers must check before iterating.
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
     * Every field is a String, including lat and lng, so any numeric use needs parsing by the
     * caller; unset fields are null.
     */
    public static class ResultBean  implements Parcelable {

        private String createdatetime;
        private String description;
        private String id;
        private String lat;
        private String lng;
        private String orgid;
        private String orgname;
        private String photo;
        /**
         * Holds the JSON array text that getZhaoPian1 and getFuJian parse into FuJian objects on
         * each call; it is not cached.
         */
        private String photoinfo;
        private String problem;
        private String problemid;
        private String promode;
        private String prostatus;
        private String riqi;
        private String riveralias;
        private String riverid;
        private String rivername;
        private String userid;
        private String username;
        private String walkid;
        private String xcry;

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoinfo() {
            return photoinfo;
        }

        public void setPhotoinfo(String photoinfo) {
            this.photoinfo = photoinfo;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getProblemid() {
            return problemid;
        }

        public void setProblemid(String problemid) {
            this.problemid = problemid;
        }

        public String getPromode() {
            return promode;
        }

        public void setPromode(String promode) {
            this.promode = promode;
        }

        public String getProstatus() {
            return prostatus;
        }

        public void setProstatus(String prostatus) {
            this.prostatus = prostatus;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getRiveralias() {
            return riveralias;
        }

        public void setRiveralias(String riveralias) {
            this.riveralias = riveralias;
        }

        public String getRiverid() {
            return riverid;
        }

        public void setRiverid(String riverid) {
            this.riverid = riverid;
        }

        public String getRivername() {
            return rivername;
        }

        public void setRivername(String rivername) {
            this.rivername = rivername;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWalkid() {
            return walkid;
        }

        public void setWalkid(String walkid) {
            this.walkid = walkid;
        }

        public String getXcry() {
            return xcry;
        }

        public void setXcry(String xcry) {
            this.xcry = xcry;
        }

        /**
         * 获取组合后的水域名称
         */
        public String getRName(){
            // jsoup's isBlank treats null, empty and whitespace-only text as blank. With rivername
            // "A" and riveralias "B" the result is "A(B)"; with a blank alias it is "A". A null
            // rivername with alias "B" gives "null(B)" through string concatenation.
            if(!StringUtil.isBlank(this.riveralias)){
                return rivername+"("+riveralias+")";
            }else{
                return this.rivername;
            }
        }


        /**
         * Builds a new list on each call, adding getDownUrl of each parsed FuJian in array order.
         * If Gson returns null, as it does for a null photoinfo, or an empty list, the result is
         * an empty list rather than null.
         */
        public ArrayList<String> getZhaoPian1(){
            ArrayList<String> pics = new ArrayList<>();
            Gson gson =   new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<FuJian>, so Gson builds
            // FuJian elements instead of generic maps; malformed JSON throws JsonSyntaxException,
            // which is not caught here.
            List<FuJian> data =  gson.fromJson(photoinfo,new TypeToken<List<FuJian>>(){}.getType());
            if (data != null && data.size()>0) {
                for (FuJian fj :data) {
                    pics.add(fj.getDownUrl());
                }
            }
            return pics;
        }

        /**
         * Unlike getZhaoPian1, this returns Gson's result directly, so it can be null when
         * photoinfo is null and callers must check for that.
         */
        public List<FuJian> getFuJian(){
            Gson gson =   new Gson();
            return gson.fromJson(photoinfo,new TypeToken<List<FuJian>>(){}.getType());
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "createdatetime='" + createdatetime + '\'' +
                    ", description='" + description + '\'' +
                    ", id='" + id + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", orgname='" + orgname + '\'' +
                    ", photo='" + photo + '\'' +
                    ", photoinfo='" + photoinfo + '\'' +
                    ", problem='" + problem + '\'' +
                    ", problemid='" + problemid + '\'' +
                    ", promode='" + promode + '\'' +
                    ", prostatus='" + prostatus + '\'' +
                    ", riqi='" + riqi + '\'' +
                    ", riveralias='" + riveralias + '\'' +
                    ", riverid='" + riverid + '\'' +
                    ", rivername='" + rivername + '\'' +
                    ", userid='" + userid + '\'' +
                    ", username='" + username + '\'' +
                    ", walkid='" + walkid + '\'' +
                    ", xcry='" + xcry + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parcel holds no file descriptors, which fits because only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read order in the Parcel constructor must match this write order field by field;
            // adding or moving a field means changing both places in the same position, or values
            // land in the wrong fields. writeString accepts null, so unset fields pass through as
            // null.
            dest.writeString(this.createdatetime);
            dest.writeString(this.description);
            dest.writeString(this.id);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.orgid);
            dest.writeString(this.orgname);
            dest.writeString(this.photo);
            dest.writeString(this.photoinfo);
            dest.writeString(this.problem);
            dest.writeString(this.problemid);
            dest.writeString(this.promode);
            dest.writeString(this.prostatus);
            dest.writeString(this.riqi);
            dest.writeString(this.riveralias);
            dest.writeString(this.riverid);
            dest.writeString(this.rivername);
            dest.writeString(this.userid);
            dest.writeString(this.username);
            dest.writeString(this.walkid);
            dest.writeString(this.xcry);
        }

        /**
         * Leaves every field null, for building a record and filling it through setters.
         */
        public ResultBean() {
        }

        /**
         * Reads back the strings in exactly the order writeToParcel wrote them, since a Parcel has
         * no field names.
         */
        protected ResultBean(Parcel in) {
            this.createdatetime = in.readString();
            this.description = in.readString();
            this.id = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.orgid = in.readString();
            this.orgname = in.readString();
            this.photo = in.readString();
            this.photoinfo = in.readString();
            this.problem = in.readString();
            this.problemid = in.readString();
            this.promode = in.readString();
            this.prostatus = in.readString();
            this.riqi = in.readString();
            this.riveralias = in.readString();
            this.riverid = in.readString();
            this.rivername = in.readString();
            this.userid = in.readString();
            this.username = in.readString();
            this.walkid = in.readString();
            this.xcry = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild ResultBean instances from a Parcel;
         * newArray gives typed arrays for parcelled collections.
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
