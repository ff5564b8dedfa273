package com.dtk.lib_base.entity;

/**
 * The signed-in user as the personal centre shows it: name, avatar and sign-in state.
 */
public class PersonalUserInfoBean {

    private String nickname;
    private String avatar;
    private boolean signed;
    private int sign_days;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getSign_days() {
        return sign_days;
    }
}
