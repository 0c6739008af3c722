package com.weltetia.jdsdk.config;

/**
 * Stand-in for the host app's table of named hosts (such as "personal_host"), read from the same
 * settings as {@link Configuration}.
 */
public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String getHost(String name) {
        return Configuration.host(name);
    }
}
