/*
 * Holds the login reply as plain mutable data. It carries an error code and message, the user's
 * names and ids, the org and its sub-orgs, postsid, tel2, and the message fields with jumpurl.
 * Nothing here checks errcode or ties fields together; getErrcode only passes the code on.
 */
package com.zenroro.model.base;

/**
 * The logged-in user, as the login reply gives it (errcode 0 = success). orgidinfo is the JSON text of
 * the user's org ids; suborgs/suborgsName are the ids and names of the orgs under the user's.
 */
public class User {
    private int errcode;
    private String errmsg;
    private String username;
    private String name;
    /**
     * userid and id are separate fields, and toString shows only id.
     */
    private String userid;
    private String id;
    private String orgid;
    private String orgname;
    /**
     * Stored as raw JSON text and never parsed here, so any reader has to decode it.
     */
    private String orgidinfo;
    private String postsid;
    private String tel2;
    /**
     * The accessors hand out and take these arrays without copying, so a change made through a
     * returned array shows up in this User. suborgs and suborgsName are separate arrays, and
     * nothing here keeps their lengths equal.
     */
    private String[] suborgs;
    private String[] suborgsName;
    private String message;
    private String messageid;
    private String jumpurl;

    @Override
    public String toString() {
        // Leaves out errcode, errmsg, userid, orgidinfo, tel2, both sub-org arrays, message,
        // messageid and jumpurl.
        return "User{username=" + username + ", name=" + name + ", orgid=" + orgid + ", orgname=" + orgname
                + ", postsid=" + postsid + ", id=" + id + "}";
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgidinfo() {
        return orgidinfo;
    }

    public void setOrgidinfo(String orgidinfo) {
        this.orgidinfo = orgidinfo;
    }

    public String getPostsid() {
        return postsid;
    }

    public void setPostsid(String postsid) {
        this.postsid = postsid;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String[] getSuborgs() {
        return suborgs;
    }

    public void setSuborgs(String[] suborgs) {
        this.suborgs = suborgs;
    }

    public String[] getSuborgsName() {
        return suborgsName;
    }

    public void setSuborgsName(String[] suborgsName) {
        this.suborgsName = suborgsName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }
}
