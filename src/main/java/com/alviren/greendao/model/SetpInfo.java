package com.alviren.greendao.model;

/**
 * Per-user, per-day record of the step table (a row of DaoSession's schema; nothing reads it yet).
 */
public class SetpInfo {
    private Long idkey;
    private String userid;
    private String day;

    public SetpInfo(Long idkey, String userid, String day) {
        this.idkey = idkey;
        this.userid = userid;
        this.day = day;
    }

    public SetpInfo() {
    }

    public Long getIdkey() {
        return this.idkey;
    }

    public void setIdkey(Long idkey) {
        this.idkey = idkey;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
