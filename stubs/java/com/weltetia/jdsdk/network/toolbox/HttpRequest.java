package com.weltetia.jdsdk.network.toolbox;

/** Stand-in for the host app's handle on a sent request: a stopped request calls its listener no more. */
public class HttpRequest {
    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isStop() {
        return stopped;
    }
}
