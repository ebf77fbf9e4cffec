/*
 * Event that names a module with a string type and carries one entry's id in msg, so subscribers
 * can tell which module's entry to reload.
 */
package com.zenroro.events;

public class RloadEvent {
    private String type; //  判断是那个模块  消息还是技能贴等
    public static final  String TYPE_ZCRJ= "zcrj";//政绩日记
    public String msg; // 那一条的ID

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RloadEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * This form leaves both type and msg null until the setters run.
     */
    public RloadEvent() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ScoreEvent{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
