package com.dtk.lib_base.entity;

/**
 * The signed-in user's points and the estimated earnings of this and last month.
 */
public class PersonalPointBean {

    private int points;
    private String estimate_this_month;
    private String estimate_last_month;

    public int getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
