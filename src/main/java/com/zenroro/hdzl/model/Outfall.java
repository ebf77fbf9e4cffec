/*
 * Holds one page of outfall records from a list reply, together with the count across all pages.
 * Each row is Parcelable so it can be handed to ViewPWKTrackFragment as an argument. writeToParcel
 * and the Parcel constructor write and read its ten string fields in one fixed order.
 */
package com.zenroro.hdzl.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outfalls of one river (ext/Outfall?action=getlist), with the fields an outfall is created
 * with (location is its description) and its coordinate as strings.
 */
public class Outfall {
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
        /**
         * Coordinates are kept as the text received; nothing here parses them.
         */
        private String lat;
        private String lng;
        private String outname;
        private String type;
        private String pollution;
        private String outno;
        private String outway;
        private String outmode;
        private String location;

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOutname() {
            return outname;
        }

        public String getType() {
            return type;
        }

        public String getPollution() {
            return pollution;
        }

        public String getOutno() {
            return outno;
        }

        public String getOutway() {
            return outway;
        }

        public String getOutmode() {
            return outmode;
        }

        public String getLocation() {
            return location;
        }

        @Override
        public String toString() {
            // Only the identity and position fields appear, for logging.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", outname='" + outname + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads. Changing one side alone scrambles every
            // field after that point.
            dest.writeString(this.id);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeString(this.outname);
            dest.writeString(this.type);
            dest.writeString(this.pollution);
            dest.writeString(this.outno);
            dest.writeString(this.outway);
            dest.writeString(this.outmode);
            dest.writeString(this.location);
        }

        /**
         * An empty row. With no setters, fields come only from parsing or from a Parcel.
         */
        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.outname = in.readString();
            this.type = in.readString();
            this.pollution = in.readString();
            this.outno = in.readString();
            this.outway = in.readString();
            this.outmode = in.readString();
            this.location = in.readString();
        }

        /**
         * Parcel needs this to rebuild rows, and getParcelable in ViewPWKTrackFragment relies on
         * it.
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
