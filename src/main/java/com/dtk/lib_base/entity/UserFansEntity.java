/*
 * Read-only row of a fans list: fields come only from deserialisation, so a missing key leaves a
 * string null and fansNum or level 0. regTime stays a string as received.
 */
package com.dtk.lib_base.entity;

/**
 * One fan in the fans lists.
 */
public class UserFansEntity {
    private String id;
    private String nickName;
    private String phone;
    private String regTime;
    private int fansNum;
    private int level;
    private String img;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getLevel() {
        return level;
    }

    public String getImg() {
        return img;
    }
}
