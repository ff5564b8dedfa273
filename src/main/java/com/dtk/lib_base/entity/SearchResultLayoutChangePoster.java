package com.dtk.lib_base.entity;

/**
 * EventBus event: the results switched between grid (true) and list (false).
 */
public class SearchResultLayoutChangePoster {

    private final boolean gid;

    public SearchResultLayoutChangePoster(boolean gid) {
        this.gid = gid;
    }

    public boolean isGid() {
        return gid;
    }
}
