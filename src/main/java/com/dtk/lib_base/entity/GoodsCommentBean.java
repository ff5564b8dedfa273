/*
 * Serializable, read-only holder for one comment: the commenter's nick, the comment text and its
 * date as a string.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * One buyer's comment on a goods.
 */
public class GoodsCommentBean implements Serializable {
    private String nick;
    private String content;
    private String date;

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
