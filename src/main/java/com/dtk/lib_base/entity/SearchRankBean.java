package com.dtk.lib_base.entity;

/**
 * One row of the hot-search rank: the word, its rank id and rank word type.
 */
public class SearchRankBean {

    private String id;
    private String word;
    private int rankWordType;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getRankWordType() {
        return rankWordType;
    }
}
