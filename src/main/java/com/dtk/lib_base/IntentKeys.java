/*
 * The key under which a bean is put into or read from Intent extras.
 */
package com.dtk.lib_base;

public class IntentKeys {

    public static final String KEY_BEAN = "key_bean";
}
