/*
 * Static lookup from an owner object to its own ModelContainer, so models and clients are scoped
 * per owner. register creates the container and unregister releases and drops it. The other calls
 * do nothing for owners that were never registered, and change notices and client removal go out
 * to every container.
 */
package com.jd.lib.jshop.lifecycle;

import java.util.WeakHashMap;

/**
 * model管理容器
 */
public final class ModelRegistry {

    /**
     * Keys are held weakly and compared with equals, so two equal owners share one container.
     */
    private static WeakHashMap<Object, ModelContainer> containers = new WeakHashMap<>();

    public static void register(Object o) {
        // Calling register twice keeps the first container and its state.
        if (containers.containsKey(o)) return;
        containers.put(o, new ModelContainer());
    }

    public static void unregister(Object o) {
        if (!containers.containsKey(o)) return;

        ModelContainer container = containers.get(o);
        if (container != null) {
            container.release();
        }

        containers.remove(o);
    }

    private static ModelContainer findContainer(Object o) {
        return containers.get(o);
    }

    public static void putModelIntoContainer(Object o, Object model) {
        ModelContainer container = findContainer(o);
        if (container != null) {
            container.putModel(model);
        }
    }

    public static void addClientToModel(Object o, ModelClient client) {
        if (o == null || client == null) return;

        ModelContainer container = findContainer(o);
        if (container != null) {
            container.registerClient(client);
        }
    }

    public static void removeClientFromAll(ModelClient client) {
        if (client == null) return;

        // Unregisters the client from every container, including ones it never joined, where the
        // call only nulls its annotated fields.
        for (Object key : containers.keySet()) {
            ModelContainer container = containers.get(key);
            if (container != null) {
                container.unregisterClient(client);
            }
        }
    }

    public static void notifyModelChanged(Object object) {
        if (object == null) return;

        for (Object key : containers.keySet()) {
            ModelContainer container = containers.get(key);
            // Only containers holding this exact instance as current react, so a stale or equal
            // copy notifies no one.
            if (container != null && container.isCurrentModel(object)) {
                container.onModelStateChange(object);
            }
        }
    }

}
