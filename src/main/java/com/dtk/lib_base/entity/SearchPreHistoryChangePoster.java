package com.dtk.lib_base.entity;

/**
 * EventBus event: the stored search history has changed.
 */
public class SearchPreHistoryChangePoster {

    private final boolean change;

    public SearchPreHistoryChangePoster(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
