/*
 * Mutable holder for one share channel, filled through its setters: display name, channel type,
 * icon resource id and a visibility flag.
 */
package com.dallebex.shoppingguide.widget.popshare.bean;

/**
 * One channel of the share sheet: its name, icon and share type.
 */
public class PopShareBean {
    private String itemName;
    private int itemType;
    /**
     * A drawable resource id; the share sheet adapter hands it to
     * setCompoundDrawablesWithIntrinsicBounds.
     */
    private int itemIcon;
    private int isVisible;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
