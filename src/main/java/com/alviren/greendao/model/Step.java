/*
 * Holds one step-count record with its count, total, owning object, type, day and user id, plus
 * getters and setters. toString renders a single-quoted, JSON-like string whose step value comes
 * from getFCount, an encoding of count that depends on the current day of month, so the same
 * record prints differently on different days.
 */
package com.alviren.greendao.model;

import com.socks.library.KLog;

import org.joda.time.DateTime;

public class Step {
    public static final String TYPE_FENCE = "fence" ;
    public static final String TYPE_USER = "user" ;
    private Long idkey;
    private Long count;
    private Long allcount;
    private String objid;
    //允许的值 fence 、 user
    private String type;
    private String day;
    private String userid ;

    public Step(Long idkey, Long count, Long allcount, String objid, String type, String day , String userid) {
        this.idkey = idkey;
        this.count = count;
        this.allcount = allcount;
        this.objid = objid;
        this.type = type;
        this.day = day;
        this.userid = userid;
    }

    public Step() {
    }

    //用于返回编码后的 count（按当月日期变换后异或，再转十六进制）
    public String getFCount(){
        // Reads the device's current date and logs toString2. It then narrows count, which must be
        // non-null, to int and works in int arithmetic. Example: count 100 on the 10th gives
        // 100*10+429000000 = 429001000, which is XORed with 20170207 and returned by
        // Integer.toHexString as unsigned hex without leading zeros.
        DateTime dateTime = new DateTime() ;
        KLog.d(toString2());
        int fcount = count.intValue()*dateTime.getDayOfMonth() +429000000 ;
        return Integer.toHexString(fcount^20170207);

    }

    /**
     * type must be non-null or equals throws. A user record leaves out objid; any other type,
     * fence included, adds it. Each call goes through getFCount, so it also writes a log line.
     */
    @Override
    public String toString() {
        return type.equals(TYPE_USER) ? "{step:'"+ getFCount()+"', type:'"+type+"', day:'"+ day +"'}" : "{step:'"+ getFCount()+"', objid:'"+objid+"', type:'"+type+"', day:'"+ day +"'}" ;
    }

    public String toString2() {
        return "Step{" +
                "userid=" + userid +
                 "idkey=" + idkey +
                ", count=" + count +
                ", allcount=" + allcount +
                ", objid='" + objid + '\'' +
                ", type='" + type + '\'' +
                ", day='" + day + '\'' +
                '}';
    }

    public Long getIdkey() {
        return this.idkey;
    }

    public void setIdkey(Long idkey) {
        this.idkey = idkey;
    }

    public Long getCount() {
        return this.count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getAllcount() {
        return this.allcount;
    }

    public void setAllcount(Long allcount) {
        this.allcount = allcount;
    }

    public String getObjid() {
        return this.objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
