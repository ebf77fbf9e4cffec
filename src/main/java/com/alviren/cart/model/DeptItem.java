/*
 * Holds one department record (its id, sort order, org id and name, parent id and a selection
 * flag) as plain mutable fields, and lets Android pass it between components by flattening it into
 * a Parcel. writeToParcel and the Parcel constructor must handle the six fields in the same order
 * and with the same types, because the Parcel carries only values and no field names. CREATOR is
 * the entry point the platform uses to rebuild instances.
 */
package com.alviren.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptItem implements Parcelable {
    private String id;
    private int objorder;
    private String orgid;
    private String orgname;

    public boolean isSelectleaf() {
        return selectleaf;
    }

    public void setSelectleaf(boolean selectleaf) {
        this.selectleaf = selectleaf;
    }

    private String parentid;
    /**
     * Starts false for the no-argument constructor and for any instance whose flag is never set;
     * it travels through the Parcel as a single byte.
     */
    private boolean selectleaf=false;
    public DeptItem() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getObjorder() {
        return objorder;
    }

    public void setObjorder(int objorder) {
        this.objorder = objorder;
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

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.objorder);
        dest.writeString(this.orgid);
        dest.writeString(this.orgname);
        dest.writeString(this.parentid);
        // A boolean goes out as one byte, 1 for true and 0 for false, and must stay the last value
        // so the constructor reads it last.
        dest.writeByte(this.selectleaf ? (byte) 1 : (byte) 0);
    }
    protected DeptItem(Parcel in) {
        this.id = in.readString();
        this.objorder = in.readInt();
        this.orgid = in.readString();
        this.orgname = in.readString();
        this.parentid = in.readString();
        // Any nonzero byte reads back as true, so the 1 written above restores true and the 0
        // restores false.
        this.selectleaf = in.readByte() != 0;
    }
    public static final Parcelable.Creator<DeptItem> CREATOR = new Parcelable.Creator<DeptItem>() {
        @Override
        public DeptItem createFromParcel(Parcel source) {
            return new DeptItem(source);
        }

        @Override
        public DeptItem[] newArray(int size) {
            return new DeptItem[size];
        }
    };
    @Override
    public String toString() {
        return "DeptItem{" +
                "id='" + id + '\'' +
                ", objorder=" + objorder +
                ", orgid='" + orgid + '\'' +
                ", orgname='" + orgname + '\'' +
                ", parentid='" + parentid + '\'' +
                ", selectleaf=" + selectleaf +
                '}';
    }
}
