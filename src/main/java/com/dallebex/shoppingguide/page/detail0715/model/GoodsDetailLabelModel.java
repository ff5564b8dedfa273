/*
 * Holds the label text and an id for the label row; both stay null until they are set, and nothing
 * is checked.
 */
package com.dallebex.shoppingguide.page.detail0715.model;

/**
 * The label row of a goods detail.
 */
public class GoodsDetailLabelModel {
    private String id;
    private String label;

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
