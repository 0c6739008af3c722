/*
 * React Native event that delivers a prebuilt WritableMap to JavaScript under the name
 * topPositionChanged, addressed by the view tag given at construction, and sends the map
 * unchanged.
 */
package com.jd.lib.jshop.template.react.view;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class PositionChangedEvent extends Event<PositionChangedEvent> {

  private WritableMap eventData;

  protected PositionChangedEvent(int viewTag,WritableMap eventData) {
    super(viewTag);
    this.eventData=eventData;
  }

  @Override
  public String getEventName() {
    return "topPositionChanged";
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
  rctEventEmitter.receiveEvent(getViewTag(),getEventName(),eventData);
  }
}
