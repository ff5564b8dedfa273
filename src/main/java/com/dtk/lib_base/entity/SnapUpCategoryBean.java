package com.dtk.lib_base.entity;

/**
 * A snap-up ranking category (a tab): its id and name.
 */
public class SnapUpCategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
