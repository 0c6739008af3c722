package com.weltetia.jdsdk.config;

/**
 * Stand-in for the host app's server configuration. Each host is a setting that points at this
 * machine: the system property {@code jshop.server.<name>}, else {@code jshop.server} (which the
 * shop server replacement sets to its own 127.0.0.1 address when it starts and finds it unset).
 */
public final class Configuration {

    private Configuration() {
    }

    public static String getJshopHost() {
        return host("jshop");
    }

    public static String getSearchHost() {
        return host("search");
    }

    public static String getNgwHost() {
        return host("ngw");
    }

    static String host(String name) {
        return System.getProperty("jshop.server." + name, System.getProperty("jshop.server"));
    }
}
