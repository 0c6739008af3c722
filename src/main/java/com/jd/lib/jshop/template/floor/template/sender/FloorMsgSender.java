/*
 * Batches floor messages for the React Native side and emits them together as one array on the
 * device event emitter. Callers enqueue messages, and a flush runs at once if the last one was
 * over 20 ms ago; otherwise one delayed handler message triggers it when that window ends. The
 * flush reads each message only then, so mutable messages send their latest state. If the React
 * context is not ready, the flush starts creating it and reschedules itself, keeping the queue.
 */
package com.jd.lib.jshop.template.floor.template.sender;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.lib.jshop.template.floor.template.sender.message.FloorMessage;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据发送器
 */
public final class FloorMsgSender {

    /**
     * 多少ms发送一次数据
     */
    private static long flushDelayMs = 20L;

    /**
     * 延迟刷新数据
     */
    private Handler handler;

    /**
     * 最后一次刷新时间
     */
    private long lastFlushTime = 0;

    /**
     * 客户端实例
     */
    private ShopReactInstance reactHost = null;

    /**
     * 待发的数据列表
     */
    private List<FloorMessage> pendingMessages = null;

    public FloorMsgSender(ShopReactInstance instance) {
        pendingMessages = new ArrayList<>();
        // Bound to the main looper, so every delayed flush runs on the main thread.
        handler = new FloorMsgHandler(this, Looper.getMainLooper());
        reactHost = instance;
    }

    /**
     * 加入发送队列
     */
    public final void enqueue(FloorMessage msg) {
        // The message classes shown keep Object equality, so this skips only the very instance
        // already queued. Since fields are read at flush time, an updated instance that is
        // enqueued again needs no second entry.
        if (!pendingMessages.contains(msg)) {
            long nowTime = System.currentTimeMillis();
            pendingMessages.add(msg);
            // lastFlushTime starts at 0, so the first enqueue always flushes at once. With a last
            // flush at 1000 and now 1010, the gap is within 20 ms, so it waits instead.
            if (nowTime - lastFlushTime > flushDelayMs) {
                flushImmediately();
            } else if (!handler.hasMessages(1)) {
                scheduleDelayedFlush();
            }
        }
    }

    /**
     * 过多少ms后执行
     */
    private void scheduleDelayedFlush() {
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        long now = System.currentTimeMillis();
        long deltaTime = now - lastFlushTime;
        // This is the rest of the window: a last flush at 1000 and now 1005 give 15 ms. Handler
        // treats a negative delay as none.
        long delayTime = flushDelayMs - deltaTime;
        Log.d("TemplateFloorMsgSender", "send msg delay time is " + delayTime);
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * 立即处理
     */
    final void flushImmediately() {
        if (reactHost == null) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        ReactInstanceManager  instanceManager = reactHost.getInstanceManager();
        if (instanceManager == null) {
            return;
        }
        // With no context yet, creation is started only once, and the flush is retried later with
        // pendingMessages untouched.
        if (instanceManager.getCurrentReactContext() == null) {
            if (!instanceManager.hasStartedCreatingInitialContext()) {
                instanceManager.createReactContextInBackground();
            }
            this.scheduleDelayedFlush();
        } else {
            // The time is stamped before the batch is built, so the throttle window counts from
            // the start of this flush.
            lastFlushTime = System.currentTimeMillis();
            if (pendingMessages != null && !pendingMessages.isEmpty()) {
                Log.d("TemplateFloorMsgSender",
                        "TemplateDebug syncFloorDataToRNImmediately start ------- size=" + pendingMessages.size());
                //判断是否需要发送 并且保存在messages对象中
                WritableArray messages = Arguments.createArray();
                for (int i = 0; i < pendingMessages.size(); i++) {
                    FloorMessage msg = pendingMessages.get(i);
                    // This is checked before toPayload, because the stateful messages record their
                    // sent state inside toPayload.
                    if (msg.shouldSend()) {
                        Log.d("TemplateFloorMsgSender", "TemplateDebug " + msg.toString());
                        WritableMap data = (WritableMap) msg.toPayload();
                        // Each entry carries its own type, since one array mixes every kind of
                        // message.
                        data.putString("type", msg.getType());// 添加消息类型
                        messages.pushMap(data);// 装填消息
                    }
                }

                Log.d("TemplateFloorMsgSender", "TemplateDebug syncFloorDataToRNImmediately end --------");

                // 一次性发送列表数据
                if (instanceManager != null && messages != null) {
                    try {
                        ReactContext reactContext = instanceManager.getCurrentReactContext();
                        if (reactContext != null) {
                            DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                            // All messages that passed shouldSend go out as a single
                            // template_message event.
                            jsModule.emit("template_message", messages);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The list is cleared even of messages that declined to send, or if emit threw, so
                // they return only when enqueued again.
                pendingMessages.clear();
                long cost = System.currentTimeMillis() - startTime;
                Log.d("TemplateFloorMsgSender", "syncFloorDataToRNImmediately  use time: " + cost);
            }
        }

    }


}
