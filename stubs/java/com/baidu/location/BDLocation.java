// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location.BDLocation): one fix as the
// LocationClient stand-in hands it on (type, time, position, speed, address). Parcelable, so it
// travels in broadcast and intent extras.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the offline database; the stand-in makes none, callers accept it. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private String time;
    private double latitude;
    private double longitude;
    /** km/h, as the SDK gives it. */
    private float speed;
    private String addrStr;

    public BDLocation() {
    }

    protected BDLocation(Parcel in) {
        locType = in.readInt();
        time = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        speed = in.readFloat();
        addrStr = in.readString();
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locType);
        dest.writeString(time);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(speed);
        dest.writeString(addrStr);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            return new BDLocation(source);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", time=" + time + ", lat=" + latitude + ", lng=" + longitude
                + ", speed=" + speed + ", addr=" + addrStr + "}";
    }
}
