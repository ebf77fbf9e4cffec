/*
 * Holds a list of station records with a separate totalCount, and can flatten that list into an
 * array of station names. Each nested ResultBean stores identifiers, location strings,
 * organisation fields, integer codes and double readings. Its four colour getters map dio, codmn,
 * nh3n and tp onto one shared six-colour scale. ResultBean is Parcelable: writeToParcel and the
 * Parcel constructor move the stored fields in one fixed order. The cached colour strings are not
 * part of that order, so a record rebuilt from a Parcel recomputes them when they are asked for.
 */
package com.zenroro.hdzl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class Shuisite {

    /**
     * Set independently of the list; nothing here checks that it matches result.size().
     */
    private int totalCount;
    /**
     * May be null until set; getStationNames copes with that by returning an empty array.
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
     * Walks result in list order and collects each stationname, keeping nulls and duplicates as
     * they are, so index i of the array matches record i. Any exception during the walk, such as a
     * null result list or a null element, is logged and turned into an empty array instead of
     * propagating. Callers therefore cannot tell a failure from an empty list.
     */
    public String[] getStationNames() {
        String[] ss;
        try {
            List<String> names = new ArrayList<>();
            for (ResultBean r : result) {
                names.add(r.getStationname());
            }
            // Sizing the target array to names.size() lets toArray fill it in place rather than
            // allocate another.
            ss = names.toArray(new String[names.size()]);
        } catch (Exception e) {
            KLog.d("获取该河道水质监测站点失败！");
            ss = new String[]{};
        }
        return ss;
    }

    /**
     * One record from result. Fields hold zero or null until a setter or the Parcel constructor
     * fills them.
     */
    public static class ResultBean implements Parcelable {

        private double codmn;
        private double cond;
        private String createdate;
        private int currentquality;
        private double dio;
        private String id;
        private String lat;
        private String lng;
        private double nh3n;
        private double ntu;
        private String objid;
        private String objname;
        private int objtype;
        private String orgid;
        private String orgname;
        private double ph;
        private String siteid;
        private String stationname;
        private int status;
        private int targetquality;
        private double temp;
        private double tp;
        private int type;

        public ResultBean() {
        }

        public double getCodmn() {
            return codmn;
        }

        public void setCodmn(double codmn) {
            this.codmn = codmn;
        }

        public double getCond() {
            return cond;
        }

        public void setCond(double cond) {
            this.cond = cond;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getCurrentquality() {
            return currentquality;
        }

        public void setCurrentquality(int currentquality) {
            this.currentquality = currentquality;
        }

        public double getDio() {
            return dio;
        }

        public void setDio(double dio) {
            this.dio = dio;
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

        public double getNh3n() {
            return nh3n;
        }

        public void setNh3n(double nh3n) {
            this.nh3n = nh3n;
        }

        public double getNtu() {
            return ntu;
        }

        public void setNtu(double ntu) {
            this.ntu = ntu;
        }

        public String getObjid() {
            return objid;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public String getObjname() {
            return objname;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public int getObjtype() {
            return objtype;
        }

        public void setObjtype(int objtype) {
            this.objtype = objtype;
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

        public double getPh() {
            return ph;
        }

        public void setPh(double ph) {
            this.ph = ph;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getStationname() {
            return stationname;
        }

        public void setStationname(String stationname) {
            this.stationname = stationname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTargetquality() {
            return targetquality;
        }

        public void setTargetquality(int targetquality) {
            this.targetquality = targetquality;
        }

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public double getTp() {
            return tp;
        }

        public void setTp(double tp) {
            this.tp = tp;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Written by getDiocolor on each call and read nowhere else; it is not parcelled.
         */
        private String diocolor;
        /**
         * Maps dio with a descending ladder of lower bounds, so larger readings get the earlier
         * colours. Checks run top-down and the first match wins: dio 5.5 is below 7.5 and 6, then
         * matches >= 5 and gives "#6AAE39"; dio 6 exactly gives "#3093CA". A NaN fails every test
         * and falls through to "#DC551F".
         */
        public String getDiocolor() {

            if (dio >= 7.5) {
                diocolor = "#65BBDD";
            } else if (dio >= 6) {
                diocolor = "#3093CA";
            } else if (dio >= 5) {
                diocolor = "#6AAE39";
            } else if (dio >= 3) {
                diocolor = "#2FA15E";
            } else if (dio >= 2) {
                diocolor = "#E9B529";
            } else {
                diocolor = "#DC551F";
            }
            return diocolor;
        }

        /**
         * Cache refreshed by getCodmncolor on every call, like diocolor; not parcelled.
         */
        private String codmncolor;
        /**
         * Uses the same six colours as getDiocolor but an ascending ladder of upper bounds, so
         * smaller readings get the earlier colours. codmn 5 exceeds 2 and 4, then matches <= 6 and
         * yields "#6AAE39"; codmn 2 exactly yields "#65BBDD"; anything above 15, or NaN, yields
         * "#DC551F".
         */
        public String getCodmncolor() {
            if (codmn <= 2) {
                codmncolor = "#65BBDD";
            } else if (codmn <= 4) {
                codmncolor = "#3093CA";
            } else if (codmn <= 6) {
                codmncolor = "#6AAE39";
            } else if (codmn <= 10) {
                codmncolor = "#2FA15E";
            } else if (codmn <= 15) {
                codmncolor = "#E9B529";
            } else {
                codmncolor = "#DC551F";
            }
            return codmncolor;
        }

        private String nh3ncolor;
        public String getNh3ncolor() {
            // Bounds are inclusive: nh3n 0.15 keeps the first colour, while 0.16 moves to
            // "#3093CA". Readings above 2 land in the last colour.
            if (nh3n <= 0.15) {
                nh3ncolor = "#65BBDD";
            } else if (nh3n <= 0.5) {
                nh3ncolor = "#3093CA";
            } else if (nh3n <= 1.0) {
                nh3ncolor = "#6AAE39";
            } else if (nh3n <= 1.5) {
                nh3ncolor = "#2FA15E";
            } else if (nh3n <= 2) {
                nh3ncolor = "#E9B529";
            } else {
                nh3ncolor = "#DC551F";
            }
            return nh3ncolor;
        }

        private String tpcolor;
        /**
         * tp 0.25 exceeds 0.02, 0.1 and 0.2, then matches <= 0.3 and gives "#2FA15E"; tp 0.4
         * exactly still gets "#E9B529".
         */
        public String getTpcolor() {
            if (tp <= 0.02) {
                tpcolor = "#65BBDD";
            } else if (tp <= 0.1) {
                tpcolor = "#3093CA";
            } else if (tp <= 0.2) {
                tpcolor = "#6AAE39";
            } else if (tp <= 0.3) {
                tpcolor = "#2FA15E";
            } else if (tp <= 0.4) {
                tpcolor = "#E9B529";
            } else {
                tpcolor = "#DC551F";
            }
            return tpcolor;
        }

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.codmn);
            dest.writeDouble(this.cond);
            dest.writeString(this.createdate);
            dest.writeInt(this.currentquality);
            dest.writeDouble(this.dio);
            dest.writeString(this.id);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            dest.writeDouble(this.nh3n);
            dest.writeDouble(this.ntu);
            dest.writeString(this.objid);
            dest.writeString(this.objname);
            dest.writeInt(this.objtype);
            dest.writeString(this.orgid);
            dest.writeString(this.orgname);
            dest.writeDouble(this.ph);
            dest.writeString(this.siteid);
            dest.writeString(this.stationname);
            dest.writeInt(this.status);
            dest.writeInt(this.targetquality);
            dest.writeDouble(this.temp);
            dest.writeDouble(this.tp);
            dest.writeInt(this.type);
        }

        /**
         * Rebuilds a record by reading values back in exactly the sequence writeToParcel wrote
         * them; a new field has to go at the same position in both methods.
         */
        protected ResultBean(Parcel in) {
            this.codmn = in.readDouble();
            this.cond = in.readDouble();
            this.createdate = in.readString();
            this.currentquality = in.readInt();
            this.dio = in.readDouble();
            this.id = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.nh3n = in.readDouble();
            this.ntu = in.readDouble();
            this.objid = in.readString();
            this.objname = in.readString();
            this.objtype = in.readInt();
            this.orgid = in.readString();
            this.orgname = in.readString();
            this.ph = in.readDouble();
            this.siteid = in.readString();
            this.stationname = in.readString();
            this.status = in.readInt();
            this.targetquality = in.readInt();
            this.temp = in.readDouble();
            this.tp = in.readDouble();
            this.type = in.readInt();
        }

        /**
         * Used by the Parcel framework to recreate records; newArray only allocates an array of
         * nulls of the given size.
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
