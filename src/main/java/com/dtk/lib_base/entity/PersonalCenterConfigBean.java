/*
 * Read-only holder of the personal-centre config: it has no setters, so each field holds only what
 * deserialisation wrote, and a missing key stays null.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The personal centre's config: the activity banner and the three tool grids.
 */
public class PersonalCenterConfigBean {

    private String act_img;
    private JumpBean act_jump;
    /**
     * All three grids share one entry type, so they are read alike; any list may be null.
     */
    private List<PersonalTkConfigBean> tk_tools;
    private List<PersonalTkConfigBean> activity;
    private List<PersonalTkConfigBean> tools;

    public String getAct_img() {
        return act_img;
    }

    public JumpBean getAct_jump() {
        return act_jump;
    }

    public List<PersonalTkConfigBean> getTk_tools() {
        return tk_tools;
    }

    public List<PersonalTkConfigBean> getActivity() {
        return activity;
    }

    public List<PersonalTkConfigBean> getTools() {
        return tools;
    }
}
