package com.daltaria.commonlibrary.model;

/**
 * An RxBus event: the action tag, an optional payload and, for list payloads, the chosen position.
 */
public class Event {

    public String action;
    public int position;
    private Object object;

    public Event(String action) {
        this.action = action;
    }

    public Event(String action, Object object) {
        this.action = action;
        this.object = object;
    }

    public Event(String action, Object object, int position) {
        this.action = action;
        this.object = object;
        this.position = position;
    }

    public Object getObject() {
        return object;
    }
}
