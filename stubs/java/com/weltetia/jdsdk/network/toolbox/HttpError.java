package com.weltetia.jdsdk.network.toolbox;

/** Stand-in for the host app's request failure: no answer, an HTTP error status or a body that is no JSON. */
public class HttpError {
    private final String message;

    HttpError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
