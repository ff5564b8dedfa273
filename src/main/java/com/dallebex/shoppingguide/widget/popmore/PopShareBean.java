package com.dallebex.shoppingguide.widget.popmore;

/**
 * One item of the goods detail's more popup: what it does and its name.
 */
public class PopShareBean {
    public static final int HOME = 1;
    public static final int SEARCH = 2;
    public static final int SHARE = 3;

    private final int type;
    private final String name;

    public PopShareBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
