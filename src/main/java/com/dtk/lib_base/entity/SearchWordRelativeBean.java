package com.dtk.lib_base.entity;

/**
 * A completion of the typed keyword.
 */
public class SearchWordRelativeBean {

    private String word;

    public String getWord() {
        return word;
    }
}
