package com.dtk.lib_base.entity;

/**
 * EventBus event: the results screen now shows the tab with this title.
 */
public class SearchResultFgVisibleChangePoster {

    private final String currentFgTag;

    public SearchResultFgVisibleChangePoster(String currentFgTag) {
        this.currentFgTag = currentFgTag;
    }

    public String getCurrentFgTag() {
        return currentFgTag;
    }
}
