package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * One search: the word sent to the server, the text shown in the search box, and, when it comes
 * from the hot rank, the rank word's id and type.
 */
public class SearchBean implements Serializable {

    private String searchWord;
    private String desc;
    private String rankId;
    private int rankWordType;
    private int type;

    public SearchBean(String searchWord, String desc, int type) {
        this(searchWord, desc, null, 0, type);
    }

    public SearchBean(String searchWord, String desc, String rankId, int rankWordType, int type) {
        this.searchWord = searchWord;
        this.desc = desc;
        this.rankId = rankId;
        this.rankWordType = rankWordType;
        this.type = type;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRankId() {
        return rankId;
    }

    public int getRankWordType() {
        return rankWordType;
    }
}
