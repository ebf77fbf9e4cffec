/*
 * Holds one comment row under the server's upper-case keys TIANXIERIQI, YIJIAN, YJNR and RYNAME.
 * All four are plain strings with getters and setters and no conversion, so the date stays in the
 * server's text form.
 */
package com.zenroro.model.base;

/**
 * One handling comment of a workflow form: date, opinion, opinion text and the person.
 */
public class BaseComment {
    private String TIANXIERIQI;
    private String YIJIAN;
    private String YJNR;
    private String RYNAME;

    public String getTIANXIERIQI() {
        return TIANXIERIQI;
    }

    public void setTIANXIERIQI(String TIANXIERIQI) {
        this.TIANXIERIQI = TIANXIERIQI;
    }

    public String getYIJIAN() {
        return YIJIAN;
    }

    public void setYIJIAN(String YIJIAN) {
        this.YIJIAN = YIJIAN;
    }

    public String getYJNR() {
        return YJNR;
    }

    public void setYJNR(String YJNR) {
        this.YJNR = YJNR;
    }

    public String getRYNAME() {
        return RYNAME;
    }

    public void setRYNAME(String RYNAME) {
        this.RYNAME = RYNAME;
    }
}
