package com.dallebex.shoppingguide.page.index.home.obj;

import com.dallebex.shoppingguide.model.SystemDt;
import com.dtk.lib_base.entity.JumpBean;

import java.util.List;
import java.util.Map;

/**
 * The home config: category tabs (id 0 is the pick page), search words, sign and unread-message
 * state, title style, the float ad, the app's colours and the settings the app keeps (ConfigStore
 * keys such as the login tip, the back-to-top picture and the privilege page's address).
 */
public class HomeConfigBean {

    private List<Category> categories;
    private List<String> searchWords;
    private int signStatus;
    private int unread;
    private int titleStyle;
    private FloatAd floatAd;
    private SystemDt.DataEntity system;
    private Map<String, String> settings;

    public List<Category> getCategories() {
        return categories;
    }

    public List<String> getSearchWords() {
        return searchWords;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getUnread() {
        return unread;
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public FloatAd getFloatAd() {
        return floatAd;
    }

    public SystemDt.DataEntity getSystem() {
        return system;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class FloatAd {
        private String img;
        private JumpBean jump;

        public String getImg() {
            return img;
        }

        public JumpBean getJump() {
            return jump;
        }
    }
}
