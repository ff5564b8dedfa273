package com.dallebex.shoppingguide.page.index.home.obj;

/**
 * One module of the home pick page: its title, its style (2, 3 or 4: the jigsaw view that shows
 * it) and its data as JSON text (an {@link MTopBannerData}).
 */
public class HomePickData {

    private String moduleTitle;
    private int moduleStyle;
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public int getModuleStyle() {
        return moduleStyle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
