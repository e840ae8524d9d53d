/*
 * Holds three strings, a nickname, a time and a sub-info text, each with a getter and setter.
 */
package com.valnevio.news.ui.withdraw;

public class ComplexItemEntity {
    private String nickname;
    private String subInfo;
    private String time;

    /**
     * Arguments come in the order nickname, time, subInfo, which differs from the field order, so
     * time must be passed second.
     */
    public ComplexItemEntity(String nickname, String time,String subInfo) {
        this.nickname = nickname;
        this.time = time;
        this.subInfo = subInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
