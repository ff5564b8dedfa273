package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push, a link or another screen hands to the screen it opens (extra "intentBean"):
 * the jump type, its url or value, a title and the event route of the tap.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String title;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
