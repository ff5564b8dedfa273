/*
 * Shared string key constants for share data and the category list.
 */
package com.dtk.lib_base;

public class Constants {

    public static final String SHARE_DATA = "share_data";
    public static final String KEY_CATEGORY_LIST = "key_category_list";
}
