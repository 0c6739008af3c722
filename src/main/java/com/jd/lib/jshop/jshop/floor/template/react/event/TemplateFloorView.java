package com.jd.lib.jshop.jshop.floor.template.react.event;

/**
 * A template floor's view that the React instance can send an update event for: the event's name
 * and the parameters that tell JS which view to update.
 */
public interface TemplateFloorView {
    Object toParamMap();

    boolean canUpdate();

    String getUpdateEvent();
}
