package com.jd.lib.jshop.template.floor.template.sender.message;

/**
 * 数据结构的父类
 */
public interface FloorMessage {

    /**
     * 构造负载
     */
    Object toPayload();

    /**
     * 是否需要发送
     */
    boolean shouldSend();

    /**
     * 获取消息类型
     */
    String getType();
}
