// Stand-in for the host's com.weltetia.app.util.image.assist.JDFailReason: why an image failed.
package com.weltetia.app.util.image.assist;

public class JDFailReason {
    private final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
