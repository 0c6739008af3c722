// Stand-in for React Native's com.facebook.react.views.viewpager.ReactViewPagerManager, the view
// manager of ReactViewPager: commands 1 (setPage) and 2 (setPageWithoutAnimation).
package com.facebook.react.views.viewpager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Unlike React Native's manager, this one exports no page events (the inherited
 * getExportedCustomDirectEventTypeConstants gives null), sets no props and does not route children
 * into the pager.
 */
public class ReactViewPagerManager extends ViewGroupManager<ReactViewPager> {
    public static final int COMMAND_SET_PAGE = 1;
    public static final int COMMAND_SET_PAGE_WITHOUT_ANIMATION = 2;

    @Override
    public String getName() {
        return "AndroidViewPager";
    }

    @Override
    protected ReactViewPager createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewPager(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.<String, Integer>builder()
                .put("setPage", COMMAND_SET_PAGE)
                .put("setPageWithoutAnimation", COMMAND_SET_PAGE_WITHOUT_ANIMATION)
                .build();
    }

    @Override
    public void receiveCommand(ReactViewPager viewPager, int commandType, @Nullable ReadableArray args) {
        switch (commandType) {
            case COMMAND_SET_PAGE:
                viewPager.setCurrentItemFromJs(args.getInt(0), true);
                return;
            case COMMAND_SET_PAGE_WITHOUT_ANIMATION:
                viewPager.setCurrentItemFromJs(args.getInt(0), false);
                return;
            default:
                throw new IllegalArgumentException(String.format(
                        "Unsupported command %d received by %s.", commandType, getClass().getSimpleName()));
        }
    }
}
