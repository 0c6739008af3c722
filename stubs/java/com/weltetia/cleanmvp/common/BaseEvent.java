// Stand-in for the host's com.weltetia.cleanmvp.common.BaseEvent: an EventBus event with a type
// and an optional message.
package com.weltetia.cleanmvp.common;

public class BaseEvent {
    private String type, message;

    public BaseEvent() {
    }

    public BaseEvent(String type) {
        this.type = type;
    }

    public BaseEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
