/*
 * Gives JS the view type ShopMsgView and the four command names it may send, mapped to ids;
 * receiveCommand routes each id and reads only the first argument. UPDATE_FLOORS works without a
 * listener, while the other three are dropped until setShopListener has been called.
 */
package com.jd.lib.jshop.template.react.msg;

import android.widget.FrameLayout;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.jd.lib.jshop.template.callback.ActionHandler;
import com.jd.lib.jshop.template.callback.ShopCallback;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * The view through which a template's taps reach the shop: JS sends a command to its view, and
 * the command goes to the ActionHandler (or, for the sticking floors, to the page's ShopCallback)
 * with that view, from which the page is found.
 */
public class ShopMsgViewManager extends ViewGroupManager<FrameLayout> {
    public static final String REACT_CLASS = "ShopMsgView";
    public static final int PLAY_VIDEO = 1;
    public static final int CONFIG_ACTION = 2;
    public static final int JUMP_TO_SKU_PAGE = 3;
    public static final int UPDATE_FLOORS = 4;

    /**
     * Null until setShopListener is called; every command except UPDATE_FLOORS needs it.
     */
    private ActionHandler shopListener;

    public final void setShopListener(ActionHandler shopListener) {
        this.shopListener = shopListener;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext context) {
        return new FrameLayout(context);
    }

    @Override
    public @Nullable
    Map<String, Integer> getCommandsMap() {
        // The ids here must match the cases in receiveCommand; JS cannot send a name that is not
        // in this map.
        return MapBuilder.of("playVideo", PLAY_VIDEO, "handleConfigAction", CONFIG_ACTION,
                "jumpToSkuPage", JUMP_TO_SKU_PAGE, "updateFloors", UPDATE_FLOORS);
    }

    @Override
    public void receiveCommand(FrameLayout view, int commandId, @Nullable ReadableArray args) {
        // Every command reads args[0], so a call with no arguments is dropped before dispatch.
        if (args == null || args.size() == 0) {
            return;
        }
        if (commandId == UPDATE_FLOORS) {
            // The first argument is read as an array; if no ShopCallback is found above the view,
            // the update is skipped.
            ShopCallback callback = ShopViewFinder.findShopCallback(view);
            if (callback != null) {
                callback.updateFloors(args.getArray(0));
            }
        } else if (shopListener != null) {
            // An id with no case here does nothing.
            switch (commandId) {
                case PLAY_VIDEO:
                    shopListener.playVideo(view, args.getMap(0));
                    break;
                case CONFIG_ACTION:
                    shopListener.handleConfigAction(view, args.getMap(0));
                    break;
                case JUMP_TO_SKU_PAGE:
                    shopListener.jumpToSkuPage(view, args.getMap(0));
                    break;
            }
        }
    }
}
