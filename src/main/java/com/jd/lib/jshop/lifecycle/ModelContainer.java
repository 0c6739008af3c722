/*
 * Keeps one current model per exact class and writes it by reflection into the public @Inject
 * fields of registered clients, then calls their onModelChanged on the main thread. registerClient
 * and putModel inject and then enqueue, while onModelStateChange only enqueues. Queued clients
 * wait in pendingClients until a what-0 message on the main-looper handler runs dispatchClients.
 * That pass drains the queue in arrival order and calls each client once unless it is enqueued
 * again. After release every map is empty, so clients must register again.
 */
package com.jd.lib.jshop.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Model容器，用于管理所有Model与Client之间的依赖关系
 * <p>
 * 规则：
 * 1、每种Model类型只保存一个当前实例
 * 2、只注入Client中public且注解了{@link Inject}的字段（可以有多个）
 * 3、只注入与Model类型相同的字段
 * 注意：因为Client中对字段注入后会持有此实例，直到Client被移除或容器被释放
 * 4、此容器具有独立的Main Handler，通知数据变化在主线程中执行
 */
public final class ModelContainer {
    /**
     * Bound to the main looper, so queued notifications run on the main thread whichever thread
     * enqueued them.
     */
    Handler handler = new ContainerHandler(this, Looper.getMainLooper());

    /**
     * Keyed by the model's exact runtime class, so a subclass instance never fills a field
     * declared with its superclass type.
     */
    private WeakHashMap<Class, Object> models = new WeakHashMap<>();

    private WeakHashMap<Class, List<ModelClient>> clientsByType = new WeakHashMap<>();

    /**
     * Filled with addFirst and drained with removeLast, so clients are called in the order they
     * were enqueued. It may hold the same client more than once.
     */
    private LinkedList<ModelClient> pendingClients = new LinkedList<>();
    /**
     * True only while dispatchClients runs. While it is set, enqueueClient sends no message
     * because the running loop picks the client up.
     */
    private boolean notifying = false;
    /**
     * Clients already called in the current pass, used to skip repeated queue entries.
     */
    private HashSet<ModelClient> notifiedClients = new HashSet<>();

    /**
     * 清除所有client和model，并置空所有Client中被注入的字段
     */
    public final synchronized void release() {
        // Removes every queued message, so no pass starts for the notifications cleared below.
        handler.removeCallbacksAndMessages(null);
        pendingClients.clear();
        notifiedClients.clear();
        models.clear();

        //必须保证所有的Client都被置空，否则可能导致Model被外部流程持有而内存泄漏
        for (List<ModelClient> clientList : clientsByType.values()) {
            // A client listed under several types is cleared once per list, repeating the same
            // null writes.
            for (int i = 0; i < clientList.size(); i++) {
                clearInjectedFields(clientList.get(i));
            }

            if (clientList != null) {
                clientList.clear();
            }
        }

        clientsByType.clear();
    }

    /**
     * 暂时不考虑null model
     */
    public final synchronized void putModel(Object model) {
        // Null is ignored, and so is a model equal to the stored one of its class. For example, if
        // a.equals(b), putModel(a) then putModel(b) leaves a stored and injected, with no
        // notification.
        if (model == null || model.equals(models.get(model.getClass()))) {
            return;
        }

        logMessage("putModel", "put " + (model == null ? "null" : model.getClass().getSimpleName()));
        // Replaces any earlier instance of the same class. Its clients are then re-injected and
        // queued.
        models.put(model.getClass(), model);
        injectAndNotify(model);
    }

    /**
     * 判断model是否为容器中该类型的当前实例
     */
    public final boolean isCurrentModel(Object model) {
        // Compares identity, not equals, so an equal copy that was never put is not current. Null
        // counts as current.
        return model == null || models.get(model.getClass()) == model;
    }

    /**
     * 寻找Model并注入到Client的字段中
     *
     * @param client Client
     */
    public final synchronized void registerClient(ModelClient client) {
        if (client == null) {
            return;
        }

        // Only public fields count, since getFields is used. A client with no annotated field is
        // neither tracked nor notified.
        List<Class> fieldTypes = getInjectFieldTypes(client);
        if (fieldTypes.isEmpty()) return;

        for (int i = 0; i < fieldTypes.size(); i++) {
            Class type = fieldTypes.get(i);
            if (type == null) continue;

            //添加或创建注解字段与client的关系
            List<ModelClient> clients = null;
            // One list per field type, created on first use. The contains check keeps a client
            // from being listed twice when it registers again.
            if (clientsByType.containsKey(type)) {
                clients = clientsByType.get(type);
            } else {
                clients = new ArrayList<>();
                clientsByType.put(type, clients);
            }

            if (!clients.contains(client)) {
                clients.add(client);
            }
        }

        // Fills fields from models already present and queues one notification, even when no
        // matching model exists yet.
        injectAllModelsToClient(client);
    }

    public final synchronized void unregisterClient(ModelClient client) {
        if (client == null) {
            return;
        }

        //可能client已经入列了，但是后面被移除了没被调用，需要移除。
        pendingClients.remove(client);
        // Clears the whole set, not only this client, so a client already called in a running pass
        // may be called again if it is still queued.
        notifiedClients.clear();

        //更新字段与Client的关联
        List<Class> fieldTypes = getInjectFieldTypes(client);
        if (!fieldTypes.isEmpty()) {
            for (int i = 0; i < fieldTypes.size(); i++) {
                Class type = fieldTypes.get(i);
                if (type == null) continue;

                List<ModelClient> clients = null;
                if (clientsByType.containsKey(type)) {
                    clients = clientsByType.get(type);
                }

                if (clients == null) continue;

                if (clients.contains(client)) {
                    clients.remove(client);
                }

                // Empty lists are dropped, so clientsByType holds only types some client still
                // needs.
                if (clients.isEmpty()) {
                    clientsByType.remove(type);
                }
            }
        }

        //外部可能会持有Model字段，需要置空已被注入Model的字段
        clearInjectedFields(client);
    }

    /**
     * Queues the clients of the model's exact class without re-injecting. The registry calls this
     * only for the current instance, which those clients already hold. Locking happens per client
     * inside enqueueClient.
     */
    public final void onModelStateChange(Object model) {
        if (model == null) return;

        logMessage("onModelStateChange", model.getClass().getSimpleName());

        List<ModelClient> clients = getClients(model);
        if (clients != null && !clients.isEmpty()) {
            for (int i = 0; i < clients.size(); i++) {
                ModelClient client = clients.get(i);
                if (client != null) {
                    enqueueClient(client);
                }
            }
        }
    }

    /**
     * 将Model注入所有依赖它的Client并通知
     */
    private void injectAndNotify(Object model) {
        if (model == null) return;

        // Looks clients up by the model's exact class, matching the field types recorded by
        // registerClient.
        List<ModelClient> clients = getClients(model);
        if (clients == null || clients.isEmpty()) return;

        for (int i = 0; i < clients.size(); i++) {
            ModelClient client = clients.get(i);
            if (client == null) continue;

            //注入对应的Model
            injectModel(model, client);

            logMessage("injectAllClientDependOnModel",
                    "inject "
                            + (model == null ? "null" : model.getClass().getSimpleName())
                            + "->"
                            + (client == null ? "null" : client.getClass().getSimpleName() + "@" + client.hashCode()));

            // Each client is queued after its field is set, so onModelChanged sees the new model.
            enqueueClient(client);
        }
    }

    /**
     * 将容器中已有的Model注入Client，并通知Client
     *
     * @param client Client
     */
    private void injectAllModelsToClient(ModelClient client) {
        List<Class> fieldTypes = getInjectFieldTypes(client);
        if (fieldTypes.isEmpty()) return;

        for (int i = 0; i < fieldTypes.size(); i++) {
            Class type = fieldTypes.get(i);
            // Looks models up by the declared field type. A type with no model yet leaves its
            // field untouched.
            Object model = models.get(type);
            if (model != null) {
                injectModel(model, client);
            }
        }

        logClient("injectAllModelToClient", "inject to", client);
        enqueueClient(client);
    }

    private static List<Class> getInjectFieldTypes(ModelClient client) {
        Field[] fields = client.getClass().getFields();
        List<Class> fieldTypes = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (field != null && field.isAnnotationPresent(Inject.class)) {
                fieldTypes.add(field.getType());
            }
        }
        return fieldTypes;
    }

    private List<ModelClient> getClients(Object object) {
        // Uses getClass, so clients registered under a supertype or interface of the model are not
        // found.
        return object == null ? null : clientsByType.get(object.getClass());
    }

    /**
     * 注入model，真正的注入方法
     */
    private static void injectModel(Object model, ModelClient client) {
        if (client == null || model == null) return;

        Field[] fields = client.getClass().getFields();
        if (fields == null || fields.length <= 0) return;

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // The exact declared type is compared with ==, so a field typed as a supertype or
            // interface is never filled.
            if (field != null && field.isAnnotationPresent(Inject.class)
                    && field.getType() == model.getClass()) {
                //由于会有多个字段有相同类型的Model的场景
                //如ListState listState;
                //ListState listState1;
                //只会注入第一个匹配的字段，需要定义不同类型的Model以实现更精确的注入
                try {
                    // a client class need not be public (its package's helper)
                    field.setAccessible(true);
                    field.set(client, model);
                } catch (IllegalAccessException e) {
                    // A failed write is only printed, and the loop still stops at this field.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 重置所有的注解字段，避免外部流程保持了Model，导致无法回收
     */
    private static void clearInjectedFields(ModelClient client) {
        if (client == null) return;

        Field[] fields = client.getClass().getFields();
        if (fields == null || fields.length <= 0) return;

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Clears every annotated public field whatever its type, whereas injectModel writes
            // only one matching field.
            if (field != null && field.isAnnotationPresent(Inject.class)) {
                try {
                    field.setAccessible(true);
                    field.set(client, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将client添加到待通知的client列表中
     * 由于此方法可能会发生在非主线程中，因此需同步整个过程
     *
     * @param client client
     */
    private synchronized void enqueueClient(ModelClient client) {
        if (client == null) return;

        logClient("notifyClientModelChanged", "start", client);

        //移除notifiedClients中的Client以允许再次通知
        notifiedClients.remove(client);
        // Adding at the front while dispatch takes from the back gives first-in, first-out order:
        // enqueuing A then B calls A before B.
        pendingClients.addFirst(client);

        // Outside a pass each call sends a message. Several can pile up before the main thread
        // runs, and ContainerHandler drops the extras.
        if (!notifying) {
            //分发进行中时不再发送消息，由当前分发循环处理新加入的Client
            handler.obtainMessage(0).sendToTarget();
        }

        logClient("notifyClientModelChanged", "end", client);
    }

    /**
     * 此方法在主线程中执行，依次通知待通知列表中的Client
     */
    final synchronized void dispatchClients() {
        logMessage("invokeClientInNotifySet", "start");

        //分发期间新加入的Client不再触发新消息
        notifying = true;

        // Runs until the queue is empty, including clients enqueued by callbacks. For example, if
        // A's onModelChanged enqueues B, B is called in this same pass without another message.
        while (pendingClients.size() > 0) {
            ModelClient client = pendingClients.removeLast();
            if (client == null) break;

            //本轮已通知过的Client跳过
            if (notifiedClients.contains(client)) continue;

            notifiedClients.add(client);

            try {
                logClient("invokeClientInNotifySet", "handler ", client);
                // A client's exception is printed and swallowed, so the remaining queued clients
                // are still called.
                client.onModelChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logMessage("invokeClientInNotifySet", "end");
        // Reset only once the queue is empty. Clearing the set lets the next pass call every
        // client again.
        notifying = false;
        notifiedClients.clear();
    }

    private static void logClient(String method, String message, ModelClient client) {
        logMessage(method, message + " "
                + (client == null ? "null" : client.getClass().getSimpleName() + "@" + client.hashCode()));
    }

    private static void logMessage(String method, String message) {
        Log.d("MafaModelContainer", String.format("[%s %s()]:%s", Thread.currentThread().getName(), method, message));
    }

}
