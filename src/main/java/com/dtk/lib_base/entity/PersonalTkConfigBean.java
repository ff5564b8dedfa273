package com.dtk.lib_base.entity;

/**
 * An entry of a personal-centre tool grid: icon url (or a local drawable), label (text, else name)
 * and what a tap opens.
 */
public class PersonalTkConfigBean {

    private String name;
    private String text;
    private String img;
    private int imgResourceId;
    private JumpBean jump;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public JumpBean getJump() {
        return jump;
    }
}
