package com.dallebex.shoppingguide.model;

import java.io.Serializable;

/**
 * A half price round of the day: its id, its tab label (start time) and its status (0 over, 1 on
 * now, 2 to come).
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    private String round_show;
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
