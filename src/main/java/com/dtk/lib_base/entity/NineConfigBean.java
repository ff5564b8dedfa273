package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The 9.9 tab's config: the top navigation items and the goods tabs.
 */
public class NineConfigBean {

    private List<NavigationBean> navigation;
    private List<TabBean> tabs;

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    /** A navigation entry: its name, icon and what a tap opens. */
    public static class NavigationBean {
        private String name;
        private String img;
        private JumpBean jump;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public JumpBean getJump() {
            return jump;
        }
    }

    /** A goods tab: its id (the server's filter) and name. */
    public static class TabBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
