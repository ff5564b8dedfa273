package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * One recent purchase of a goods by someone else: who and how long ago.
 */
public class DetailOthersBuyBean implements Serializable {
    private String nick;
    private String time;

    public String getNick() {
        return nick;
    }

    public String getTime() {
        return time;
    }
}
