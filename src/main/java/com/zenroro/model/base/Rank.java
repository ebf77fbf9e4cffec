/*
 * Plain data holder for one ranking row: an id, a position number, an object name, a score and a
 * town, each with a getter and a setter.
 */
package com.zenroro.model.base;

/**
 * 积分实体类
 */
public class Rank {

    private String ID;
    /**
     * NO and SCORE are primitive ints, so they read 0 until set, while the String fields read
     * null.
     */
    private int NO;
    private String OBJNAME;
    private int SCORE;
    private String TOWN;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getNO() {
        return NO;
    }

    public void setNO(int NO) {
        this.NO = NO;
    }

    public String getOBJNAME() {
        return OBJNAME;
    }

    public void setOBJNAME(String OBJNAME) {
        this.OBJNAME = OBJNAME;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public String getTOWN() {
        return TOWN;
    }

    public void setTOWN(String TOWN) {
        this.TOWN = TOWN;
    }
}
