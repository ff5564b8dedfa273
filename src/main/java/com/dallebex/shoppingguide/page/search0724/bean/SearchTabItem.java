package com.dallebex.shoppingguide.page.search0724.bean;

/**
 * A platform tab of the search screen: its title and type (0 TB, 1 PDD, 2 JD).
 */
public class SearchTabItem {

    private final String title;
    private final int type;

    public SearchTabItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
