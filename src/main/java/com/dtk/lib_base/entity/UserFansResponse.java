package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * One page of the user's fans with the header totals (all fans, valid fans).
 */
public class UserFansResponse {
    private ArrayList<UserFansEntity> fansList;
    private int allNum;
    private int effectiveNum;

    public ArrayList<UserFansEntity> getFansList() {
        return fansList;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getEffectiveNum() {
        return effectiveNum;
    }
}
