package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The theme card shown above the results when the keyword is a hot-rank word.
 */
public class SearchResultCardBean {

    private int sortNum;
    private String theme;
    private String count;
    private int hotType;
    private String descWord;
    private List<RankSearchWordSubCardBean> rankSearchWordSubRespVOS;

    public int getSortNum() {
        return sortNum;
    }

    public String getTheme() {
        return theme;
    }

    public String getCount() {
        return count;
    }

    public int getHotType() {
        return hotType;
    }

    public String getDescWord() {
        return descWord;
    }

    public List<RankSearchWordSubCardBean> getRankSearchWordSubRespVOS() {
        return rankSearchWordSubRespVOS;
    }

    /**
     * A related rank word on the card.
     */
    public static class RankSearchWordSubCardBean extends SearchRankBean {
    }
}
