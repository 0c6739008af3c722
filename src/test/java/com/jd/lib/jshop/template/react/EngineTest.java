/*
 * Checks two parts of the React template layer under Robolectric with a paused main looper.
 * Messages sent through a shop React instance are expected to reach JavaScript as batched
 * "template_message" events. Commands sent through the player manager are expected to change a
 * real player's state against a local shop server. The first test reads events from the static
 * emitted-event list that the base class clears before each test, so no events leak from one test
 * into the next.
 */
package com.jd.lib.jshop.template.react;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.jd.lib.jshop.template.floor.template.sender.message.PageDataMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.PageShowStatusMessage;
import com.jd.lib.jshop.template.floor.template.sender.message.RemovePageDataMessage;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The template engine's rules: messages to JavaScript, and the player manager's commands. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private Activity activity;

    @Before
    public void setUp() {
        // EMITTED is static and collects events across tests, so it must be emptied first or the
        // batching count would include earlier tests' events.
        DeviceEventManagerModule.EMITTED.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps only the payloads of events named "template_message", in emit order, and drops any
     * other device events the instance emits.
     */
    static List<Object> templateMessages() {
        return DeviceEventManagerModule.EMITTED.stream().filter(e -> e.name.equals("template_message"))
                .map(e -> e.data).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void messagesSentWithin20msGoToJavaScriptBatchedAsTemplateMessages() {
        // onHostCreate is called before initInstance; the test runs them in the order a hosting
        // activity would.
        ShopReactInstance instance = new ShopReactInstance();
        instance.onHostCreate();
        instance.initInstance(activity, "page", null);
        PageDataMessage.PageData data = new PageDataMessage.PageData();
        data.pageId = "p1";
        data.pageType = "page_type_shop_promotion";
        data.pageData = "{}";
        instance.sendMessage(new PageDataMessage(data));
        PageShowStatusMessage status = new PageShowStatusMessage("p1");
        instance.sendMessage(status);
        instance.sendMessage(new RemovePageDataMessage("p1"));
        // Advancing the paused main looper by 30 ms moves past the 20 ms batching window, so any
        // pending batch is flushed; with less than 20 ms the list could still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));

        // three messages sent within the 20 ms window reach JavaScript in fewer events, in order
        List<Object> sent = templateMessages();
        assertTrue(DeviceEventManagerModule.EMITTED.toString(), sent.size() < 3);
        List<Object> types = new ArrayList<>();
        // Each event's payload is a WritableArray of message maps, so flattening in order rebuilds
        // the sent sequence; for example, one event holding all three gives the three types in
        // send order.
        for (Object event : sent) {
            for (Object message : ((WritableArray) event).toArrayList()) {
                types.add(((Map) message).get("type"));
                assertEquals("p1", ((Map) message).get("pageId"));
            }
        }
        assertEquals(Arrays.asList("message_type_page_data", "message_type_view_show_type", "message_type_remove_page_data"), types);
    }

    @Test
    public void playerCommandsChangeThePlayersState() throws Exception {
        JDIjkPlayerManager manager = new JDIjkPlayerManager();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        CustomIjkPlayer player = manager.createViewInstance(context);
        Bundle source = new Bundle();
        // The URL is built from the host and port that ShopServer.start() returns, so the player
        // streams from a local server.
        source.putString("url", "http://" + ShopServer.start() + "/video/shop.mp4"); // a clip of 95 s
        manager.setSource(player, Arguments.fromBundle(source));

        manager.receiveCommand(player, manager.getCommandsMap().get("play"), Arguments.createArray());
        // Playback starts asynchronously, so await polls isPlaying until it turns true rather than
        // checking once.
        await(player::isPlaying);
        assertTrue(player.isPlaying());

        Bundle at = new Bundle();
        // The seek command reads its target from the first element of the args array; 4000 is
        // compared with getCurrentPosition, so both use the same unit.
        at.putDoubleArray("args", new double[]{4000});
        manager.receiveCommand(player, manager.getCommandsMap().get("seek"), Arguments.fromBundle(at).getArray("args"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getCurrentPosition() >= 4000);

        // Pause is checked right after the command with no looper step, so the player must stop
        // synchronously.
        manager.receiveCommand(player, manager.getCommandsMap().get("pause"), Arguments.createArray());
        assertFalse(player.isPlaying());
    }
}
