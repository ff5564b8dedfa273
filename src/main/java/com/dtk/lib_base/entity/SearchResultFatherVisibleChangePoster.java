package com.dtk.lib_base.entity;

/**
 * EventBus event: the results screen was shown or hidden for the search with this event id.
 */
public class SearchResultFatherVisibleChangePoster {

    private final boolean visible;
    private final int eventId;

    public SearchResultFatherVisibleChangePoster(boolean visible, int eventId) {
        this.visible = visible;
        this.eventId = eventId;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getEventId() {
        return eventId;
    }
}
