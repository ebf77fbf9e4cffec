/*
 * Complaint list response whose ResultBean rows carry the complaint, its status and the handling
 * reply as strings. Two photo fields hold JSON arrays of FuJian attachments. Rows are Parcelable,
 * so a row can travel in an Intent or a Bundle, and writeToParcel and the Parcel constructor must
 * handle the sixteen fields in the same order. getZhaoPian1 and getZhaoPian2 parse those JSON
 * fields on every call and return the download addresses in array order.
 */
package com.alviren.tousu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alviren.yhyc.model.CommData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valronex.model.FuJian;

import java.util.ArrayList;
import java.util.List;

/**
 * Complaints (投诉建议) with the complainant's text and photos and the handling reply.
 */
public class Complaint extends CommData<Complaint.ResultBean> {

    /**
     * Every field is a String, so the parcel layout is sixteen strings in a row. A new field has
     * to be added at the same place in writeToParcel and in the Parcel constructor, or every value
     * after it moves into the wrong field.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String rivername;
        private String orgname;
        private String content;
        private String location;
        private String prostatus;
        private String createtime;
        private String username;
        private String phone;
        //投诉照片 FuJian JSON
        private String photoinfo;
        private String dealcontent;
        private String dealusername;
        private String dealtime;
        //处理照片 FuJian JSON
        private String dealphotoinfo;
        private String lng;
        private String lat;

        /**
         * No-argument constructor for building rows from data; every field starts null.
         */
        public ResultBean() {
        }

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

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getProstatus() {
            return prostatus;
        }

        public void setProstatus(String prostatus) {
            this.prostatus = prostatus;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotoinfo() {
            return photoinfo;
        }

        public void setPhotoinfo(String photoinfo) {
            this.photoinfo = photoinfo;
        }

        public String getDealcontent() {
            return dealcontent;
        }

        public void setDealcontent(String dealcontent) {
            this.dealcontent = dealcontent;
        }

        public String getDealusername() {
            return dealusername;
        }

        public void setDealusername(String dealusername) {
            this.dealusername = dealusername;
        }

        public String getDealtime() {
            return dealtime;
        }

        public void setDealtime(String dealtime) {
            this.dealtime = dealtime;
        }

        public String getDealphotoinfo() {
            return dealphotoinfo;
        }

        public void setDealphotoinfo(String dealphotoinfo) {
            this.dealphotoinfo = dealphotoinfo;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * 投诉照片的下载地址
         */
        public ArrayList<String> getZhaoPian1() {
            // Parses photoinfo again on each call and returns a new list, so the caller may change
            // the list without touching the row.
            return downUrls(photoinfo);
        }

        /**
         * 处理照片的下载地址
         */
        public ArrayList<String> getZhaoPian2() {
            // Same parsing as getZhaoPian1, applied to the handling photos.
            return downUrls(dealphotoinfo);
        }

        /**
         * Parses info as a JSON array of FuJian and maps each entry to its download address,
         * keeping the order; for example, a two-element array gives a two-entry list. When info is
         * null, Gson returns null and the result is an empty list. Malformed JSON makes Gson throw
         * JsonSyntaxException, which is not caught here.
         */
        private static ArrayList<String> downUrls(String info) {
            ArrayList<String> pics = new ArrayList<>();
            // The anonymous TypeToken subclass keeps the generic type List<FuJian> at runtime, so
            // Gson builds FuJian objects instead of maps.
            List<FuJian> data = new Gson().fromJson(info, new TypeToken<List<FuJian>>() {
            }.getType());
            // Covers a null result from Gson, such as a null info string or a JSON null.
            if (data != null) {
                for (FuJian fj : data) {
                    pics.add(fj.getDownUrl());
                }
            }
            return pics;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes defines the parcel layout; each writeString is matched by
            // a readString at the same position in the Parcel constructor.
            dest.writeString(this.id);
            dest.writeString(this.rivername);
            dest.writeString(this.orgname);
            dest.writeString(this.content);
            dest.writeString(this.location);
            dest.writeString(this.prostatus);
            dest.writeString(this.createtime);
            dest.writeString(this.username);
            dest.writeString(this.phone);
            dest.writeString(this.photoinfo);
            dest.writeString(this.dealcontent);
            dest.writeString(this.dealusername);
            dest.writeString(this.dealtime);
            dest.writeString(this.dealphotoinfo);
            dest.writeString(this.lng);
            dest.writeString(this.lat);
        }

        /**
         * Reads the strings back in exactly the order they were written. Since every field is a
         * String, a mismatch would put values into the wrong fields without raising any error.
         */
        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.rivername = in.readString();
            this.orgname = in.readString();
            this.content = in.readString();
            this.location = in.readString();
            this.prostatus = in.readString();
            this.createtime = in.readString();
            this.username = in.readString();
            this.phone = in.readString();
            this.photoinfo = in.readString();
            this.dealcontent = in.readString();
            this.dealusername = in.readString();
            this.dealtime = in.readString();
            this.dealphotoinfo = in.readString();
            this.lng = in.readString();
            this.lat = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild rows from a Parcel, for
         * example when a ResultBean extra is read from an Intent.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an empty array of the requested size for Parcel to fill when it reads
                // arrays of rows.
                return new ResultBean[size];
            }
        };
    }
}
