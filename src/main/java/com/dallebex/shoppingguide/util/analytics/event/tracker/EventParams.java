/*
 * Holds the fields of one analytics event for a caller to fill through setters. It does no checks
 * and sets no defaults, so any field left unset reads as null.
 */
package com.dallebex.shoppingguide.util.analytics.event.tracker;

import java.util.Properties;

/**
 * One analytics event: its type ("click"), name, page path, target type and extra properties.
 */
public class EventParams {

    private String eventType;
    private String eventName;
    private String pagePath;
    private String targetType;
    private String source;
    /**
     * The setter stores, and the getter returns, the same Properties object, so changes made by
     * either side show in both.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
