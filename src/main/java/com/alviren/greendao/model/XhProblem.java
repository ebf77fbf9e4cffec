/*
 * Plain record of one patrol problem: a nullable Long key and eleven String fields covering ids,
 * the problem text, a position and a photo, each with a getter and a setter.
 */
package com.alviren.greendao.model;

/**
 * A patrol problem kept on the phone while offline, posted to ext/Problem when the patrol ends.
 */
public class XhProblem {
    /**
     * Boxed Long, so a record can hold no key at all (null) until one is set.
     */
    private Long idkey;
    private String walkid;
    private String riverid;
    private String orgid;
    private String xcry;
    private String problem;
    private String description;
    private String promode;
    /**
     * Latitude and longitude are kept as strings; nothing here parses them or checks their range.
     */
    private String lat;
    private String lng;
    private String userid;
    /**
     * Photo reference held as one string; its format is not checked here.
     */
    private String photo;

    /**
     * Sets every field from the argument in the same position. Eleven of the arguments are
     * Strings, so two of them can be swapped without any compile error, and callers must keep this
     * exact order.
     */
    public XhProblem(Long idkey, String walkid, String riverid, String orgid, String xcry, String problem, String description, String promode, String lat, String lng, String userid, String photo) {
        this.idkey = idkey;
        this.walkid = walkid;
        this.riverid = riverid;
        this.orgid = orgid;
        this.xcry = xcry;
        this.problem = problem;
        this.description = description;
        this.promode = promode;
        this.lat = lat;
        this.lng = lng;
        this.userid = userid;
        this.photo = photo;
    }

    /**
     * Leaves every field null, the key included; the setters fill the fields one by one
     * afterwards.
     */
    public XhProblem() {
    }

    public Long getIdkey() {
        return this.idkey;
    }

    public void setIdkey(Long idkey) {
        this.idkey = idkey;
    }

    public String getWalkid() {
        return this.walkid;
    }

    public void setWalkid(String walkid) {
        this.walkid = walkid;
    }

    public String getRiverid() {
        return this.riverid;
    }

    public void setRiverid(String riverid) {
        this.riverid = riverid;
    }

    public String getOrgid() {
        return this.orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getXcry() {
        return this.xcry;
    }

    public void setXcry(String xcry) {
        this.xcry = xcry;
    }

    public String getProblem() {
        return this.problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPromode() {
        return this.promode;
    }

    public void setPromode(String promode) {
        this.promode = promode;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
