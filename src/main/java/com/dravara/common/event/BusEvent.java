/*
 * A mutable event carrier: type and bundle may be given at construction or set later through the
 * setters.
 */
package com.dravara.common.event;

import android.os.Bundle;

/**
 * An EventBus message: an event type and an optional bundle of values.
 */
public class BusEvent {

    private int eventType;
    private Bundle data;

    /**
     * Leaves the type at 0 and the data null.
     */
    public BusEvent() {
    }

    public BusEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The bundle is stored as passed, so later changes to it show in the event.
     */
    public BusEvent(int eventType, Bundle data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
