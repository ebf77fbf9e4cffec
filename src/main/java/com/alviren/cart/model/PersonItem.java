/*
 * Holds one person record (identity, main department and post, post level, phone, name, gender,
 * serial number and a selection flag) as mutable fields, and flattens it into an Android Parcel so
 * it can be handed between components. writeToParcel and the protected Parcel constructor share
 * one fixed field order, which differs from the declaration order: gender and objno go last, just
 * before the flag. Any field that is added or moved must change both methods the same way, because
 * the Parcel holds only values and a mismatch shifts every later read.
 */
package com.alviren.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonItem implements Parcelable {
    private String gender;//	性别	string
    private String id;//	人员ID	string
    private String objno;//	序号	string
    private String orgid;//	主部门ID	string
    private String orgids;//	下设部门IDS	string
    private String orgname;//	主部门名称	string
    private String postid;//	主岗位ID	string
    private String postname;//	主岗位名称	string
    /**
     * Unlike the other fields this is an int, so it defaults to 0 rather than null and goes
     * through writeInt and readInt; reading it as a string would misalign every later field.
     */
    private int seclevel;//主岗位级别	number
    private String tel2;//	移动电话	string
    private String username;//	人员名称	string
    /**
     * Defaults to false on the no-argument constructor; it is the last value in the Parcel, stored
     * as one byte.
     */
    private boolean selectleaf=false;

    public boolean isSelectleaf() {
        return selectleaf;
    }

    public void setSelectleaf(boolean selectleaf) {
        this.selectleaf = selectleaf;
    }

    public PersonItem() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgids() {
        return orgids;
    }

    public void setOrgids(String orgids) {
        this.orgids = orgids;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public int getSeclevel() {
        return seclevel;
    }

    public void setSeclevel(int seclevel) {
        this.seclevel = seclevel;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getObjno() {
        return objno;
    }

    public void setObjno(String objno) {
        this.objno = objno;
    }

    @Override
    public String toString() {
        return "PersonItem{" +
                "id='" + id + '\'' +
                ", orgid='" + orgid + '\'' +
                ", orgids='" + orgids + '\'' +
                ", orgname='" + orgname + '\'' +
                ", postid='" + postid + '\'' +
                ", postname='" + postname + '\'' +
                ", seclevel=" + seclevel +
                ", tel2='" + tel2 + '\'' +
                ", username='" + username + '\'' +
                ", gender='" + gender + '\'' +
                ", objno='" + objno + '\'' +
                ", selectleaf=" + selectleaf +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orgid);
        dest.writeString(this.orgids);
        dest.writeString(this.orgname);
        dest.writeString(this.postid);
        dest.writeString(this.postname);
        dest.writeInt(this.seclevel);
        dest.writeString(this.tel2);
        dest.writeString(this.username);
        // Gender and objno are written after username rather than in declaration order; the
        // constructor reads them at the same positions.
        dest.writeString(this.gender);
        dest.writeString(this.objno);
        dest.writeByte(this.selectleaf ? (byte) 1 : (byte) 0);
    }
    protected PersonItem(Parcel in) {
        this.id = in.readString();
        this.orgid = in.readString();
        this.orgids = in.readString();
        this.orgname = in.readString();
        this.postid = in.readString();
        this.postname = in.readString();
        this.seclevel = in.readInt();
        this.tel2 = in.readString();
        this.username = in.readString();
        this.gender = in.readString();
        this.objno = in.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.selectleaf = in.readByte() != 0;
    }
    /**
     * The platform calls createFromParcel to rebuild a PersonItem through the Parcel constructor,
     * and newArray to allocate a typed array of the given size whose slots start null.
     */
    public static final Parcelable.Creator<PersonItem> CREATOR = new Parcelable.Creator<PersonItem>() {
        @Override
        public PersonItem createFromParcel(Parcel source) {
            return new PersonItem(source);
        }

        @Override
        public PersonItem[] newArray(int size) {
            return new PersonItem[size];
        }
    };
}
