package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The brand column: its title, top image, category tabs and the tab (current) holding the asked brand.
 */
public class BrandColumnBean {

    private String title;
    private String topImg;
    private int current;
    private List<Category> categories;

    public String getTitle() {
        return title;
    }

    public String getTopImg() {
        return topImg;
    }

    public int getCurrent() {
        return current;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public static class Category {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }

    /** One page of a category's goods, with the category's brands. */
    public static class ListPage extends NineGoodsBean.Page {
        private List<SearchResultBrandBean> brands;

        public List<SearchResultBrandBean> getBrands() {
            return brands;
        }
    }
}
