/*
 * Serializable holder for one hot search word. Getters expose every field, but only name, act,
 * describe, rank_id and rank_type have setters, so these are the only fields code can change after
 * the object is built.
 */
package com.dallebex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word: its chip colours and tag, what a tap does (act 1 searches describe, act 2
 * opens type/url), assign 1 hides it, and the rank word it came from.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    /**
     * Colour strings are kept as given; parsing them is left to the code that draws the chip.
     */
    private String text_color;
    private String bg_color;
    private String tag;
    private String tag_color;
    private String tag_tint;
    /**
     * An int, so an absent value reads as 0, which matches neither act 1 nor act 2 from the class
     * comment.
     */
    private int act;
    private String describe;
    private int type;
    private String url;
    /**
     * Defaults to 0, so a word stays visible unless assign is set to 1.
     */
    private int assign;
    private String rank_id;
    private int rank_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_color() {
        return tag_color;
    }

    public String getTag_tint() {
        return tag_tint;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getAssign() {
        return assign;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public int getRank_type() {
        return rank_type;
    }

    public void setRank_type(int rank_type) {
        this.rank_type = rank_type;
    }
}
