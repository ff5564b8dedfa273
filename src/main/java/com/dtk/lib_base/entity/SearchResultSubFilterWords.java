package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Words that narrow a search, shown as chips in the results.
 */
public class SearchResultSubFilterWords {

    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
