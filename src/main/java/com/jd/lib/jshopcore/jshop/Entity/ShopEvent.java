package com.jd.lib.jshopcore.jshop.Entity;

/** An EventBus message between shop pages: type 1001 asks the dynamics feed of page pageName to reload. */
public class ShopEvent {
    public int type;
    public String pageName;
}
