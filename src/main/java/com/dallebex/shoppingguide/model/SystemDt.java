package com.dallebex.shoppingguide.model;

import java.util.List;

/**
 * The app's system config; customColor.color holds the theme colours ("#RRGGBB"), index 2 the title colour.
 */
public class SystemDt {

    public static class DataEntity {
        private CustomColorEntity customColor;

        public CustomColorEntity getCustomColor() {
            return customColor;
        }

        public static class CustomColorEntity {
            private List<String> color;

            public List<String> getColor() {
                return color;
            }
        }
    }
}
