/*
 * Exposes a video player view to React Native JS under the name JDIjkPlayer and bridges it both
 * ways. JS props reach setSource, which configures the view and loads its URL. JS commands are
 * resolved through getCommandsMap and handled in receiveCommand. Player callbacks come back as
 * direct events named by VideoEvent and sent to the view's JS id through dispatchEvent. One static
 * non-Wi-Fi tip is shared by all views, and a URL loaded without autoplay is held until the play
 * command starts it.
 */
package com.jd.lib.jshop.template.react;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.jd.lib.jshop.template.R;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.common.widget.video.DefaultFullVideoChanger;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class JDIjkPlayerManager extends SimpleViewManager<CustomIjkPlayer> {
    static String TAG = "JDIjkPlayerManager";

    /**
     * Values sent under "type" in the error event: the network one when no network is available,
     * the player one otherwise.
     */
    private static final int ERROR_NETWORK = 0;
    private static final int ERROR_PLAYER = 1;
    /**
     * Values sent under "buffer" in the buffer event, from the player's info codes 701 and 702.
     */
    private static final int BUFFER_START = 0;
    private static final int BUFFER_END = 1;
    private static final String NET_STATUS_UNAVAILABLE = "unavailable";

    /**
     * Command ids that receiveCommand switches on; JS reaches them through the names that
     * getCommandsMap maps to them.
     */
    private static final int CM_CHANGE_VOLUME = 1;
    private static final int CM_PAUSE = 2;
    private static final int CM_PLAY = 3;
    private static final int CM_DESTROY = 4;
    private static final int CM_FULLSCREEN = 5;
    private static final int CM_SEEK = 6;
    private static final int CM_RESUME = 7;
    private static final int CM_SUSPEND = 8;
    private static final int CM_CURRENT_POSITION = 9;

    /**
     * Static, so every player view shares it: the last setSource that carries nonWifiToast sets
     * the tip that all views return from customNonWifiNetTip.
     */
    private static String customTips = "";
    private List<View> viewList = new ArrayList<>();

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JS looks up a command by name here, then sends the matching int to receiveCommand.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("changeVolume", CM_CHANGE_VOLUME);
        builder.put("pause", CM_PAUSE);
        builder.put("play", CM_PLAY);
        builder.put("destroy", CM_DESTROY);
        builder.put("fullScreen", CM_FULLSCREEN);
        builder.put("seek", CM_SEEK);
        builder.put("resume", CM_RESUME);
        builder.put("suspend", CM_SUSPEND);

        return builder.build();
    }

    @ReactProp(name = "source")
    public void setSource(final CustomIjkPlayer player, @Nullable ReadableMap map) {
        // Applies the JS source map in order: preview image, scale, tip, voice, report data, then
        // URL loading and the orientation sensor.
        OKLog.i(TAG, "setSource:" + map);
        if (map == null || player == null) {
            return;
        }
        try {
            String url = map.hasKey("url") ? map.getString("url") : "";
            //预览图
            if (map.hasKey("imgUrl")) {
                player.setBgImg(map.getString("imgUrl"), R.drawable.vd_player_fail_bg);
            }

            if (map.hasKey("scaleType")) {
                player.setAspectRatio(map.getInt("scaleType"));
            }

            if (map.hasKey("nonWifiToast")) {
                customTips = map.getString("nonWifiToast");
                OKLog.d(TAG, "customTips = " + customTips);
            }

            // A missing "mute" key means sound on, so the voice state is on and audio focus is
            // requested.
            boolean mute = false;
            if (map.hasKey("mute")) {
                mute = map.getBoolean("mute");
            }
            player.changeVoiceState(!mute);
            player.getVodPlayerOptions().setIsRequestAudioFocus(!mute);
            String skuId = map.hasKey("skuId") ? map.getString("skuId") : "";
            String videoId = map.hasKey("videoId") ? map.getString("videoId") : "";
            String playType = map.hasKey("playType") ? map.getString("playType") : "";
            player.setReportParams(videoId, playType, url, skuId);
            // Autoplay is off unless the key is present and true.
            boolean autoPlay = map.hasKey("autoPlay") && map.getBoolean("autoPlay");

            // The URL is loaded only through the RCTIjkPlayer overload, and createViewInstance
            // always builds that type.
            if (player instanceof RCTIjkPlayer) {
                final RCTIjkPlayer playerTmp = (RCTIjkPlayer) player;
                playerTmp.muteAudioFocus(!mute);
                // Sets the voice flag directly instead of through changeVoiceState, so audio focus
                // is not requested a second time after muteAudioFocus above.
                if (!mute) {
                    playerTmp.setVoiceState(true);
                } else {
                    playerTmp.setVoiceState(false);
                }
                // With autoPlay false the URL is kept as pendingUrl, and a later play command
                // loads it with autoplay.
                playerTmp.setVideoPath(url, autoPlay);
                // The duration is read from the URL itself, apart from player preparation, and
                // arrives later as its own event.
                getDurationAsync(playerTmp, url);
                // The sensor is on unless JS passes sensorEnable as false.
                if (map.hasKey("sensorEnable")) {
                    if (!map.getBoolean("sensorEnable")) {
                        playerTmp.sensorDisable();
                    } else {
                        playerTmp.sensorEnable();
                    }
                } else {
                    playerTmp.sensorEnable();
                }
            }

        } catch (Exception e) {
            // A failure anywhere, such as a key with the wrong type, is only logged, so any steps
            // before it stay applied.
            OKLog.e(TAG, e);
        }
    }

    private void getDurationAsync(final RCTIjkPlayer player, final String url) {
        if (TextUtils.isEmpty(url) || player == null) {
            return;
        }
        // Runs on a pooled background thread so that reading media metadata, which may go over the
        // network, does not block the caller.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 if anything fails, so JS gets duration 0 rather than no event.
                int duration = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // API 14 and later use the overload that takes request headers, passed here as
                    // an empty map.
                    if (Build.VERSION.SDK_INT >= 14)
                        retriever.setDataSource(url, new HashMap<String, String>());
                    else
                        retriever.setDataSource(url);
                    // If the duration key is absent, extractMetadata gives null, parseInt throws
                    // NumberFormatException, and the catch below keeps 0.
                    duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    OKLog.e(TAG, e.toString());
                } finally {
                    try {
                        // Frees the retriever on both success and failure; an error while
                        // releasing is ignored.
                        retriever.release();
                    } catch (Exception e) {
                    }
                }

                if (player != null) {
                    WritableMap event = Arguments.createMap();
                    event.putInt("duration", duration);
                    player.dispatchEvent(VideoEvent.DURATION_OBTAINED.toString(), event);
                }
            }
        });
    }

    private void getCurrentPositionAsync(final RCTIjkPlayer player) {
        if (player == null) {
            return;
        }
        // Read on the calling thread, before any suspend, and sent to JS as a double under
        // "position" via onStopPosition.
        final long currentPosition = player.getCurrentPosition();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {

                if (player != null) {
                    WritableMap event = Arguments.createMap();
                    event.putDouble("position", currentPosition);
                    player.dispatchEvent(VideoEvent.CURRENT_POISITION.toString(), event);
                }
            }
        });
    }

    @Override
    public void receiveCommand(CustomIjkPlayer player, int commandType, @Nullable ReadableArray args) {
        OKLog.i(TAG, "receiveCommand, id:" + commandType + ", source:" + args);
        // Ids not listed below fall through to default and do nothing.
        switch (commandType) {
            case CM_CHANGE_VOLUME: {
                if (args != null && player != null) {
                    ((RCTIjkPlayer) player).changeVoiceState(args.getInt(0) > 0);
                }
            }
            break;
            case CM_PAUSE: {
                if (player instanceof RCTIjkPlayer) {
                    ((RCTIjkPlayer) player).pauseIfPlaying();
                }
            }
            break;
            case CM_PLAY: {
                if (player instanceof RCTIjkPlayer) {
                    ((RCTIjkPlayer) player).playIfNotPlaying();
                }
            }
            break;
            case CM_DESTROY: {
                // Stops playback, releases the player off the calling thread, then gives up audio
                // focus.
                if (player != null) {
                    player.suspend();
                    player.releaseInThread();
                    ((RCTIjkPlayer) player).muteAudioFocus(false);
                }
            }
            break;
            case CM_FULLSCREEN: {
                if (player instanceof RCTIjkPlayer && args != null) {
                    ((RCTIjkPlayer) player).changeFullScreen(args.getBoolean(0));
                }

            }
            break;
            case CM_SEEK: {
                // The JS number is truncated toward zero before seeking, so 1500.9 becomes 1500.
                if (args != null) {
                    player.seekTo((int) args.getDouble(0));
                }
                break;
            }
            case CM_RESUME: {
                if (player != null) {
                    player.resume();
                }
                break;
            }
            case CM_SUSPEND: {
                // Acts only while playing; the position is read before suspend, so JS gets where
                // playback stopped.
                if (player != null && player.isPlaying()) {
                    getCurrentPositionAsync((RCTIjkPlayer) player);
                    player.suspend();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Casts each stored view to RCTIjkPlayer, gives up its audio focus, destroys it, then empties
     * the list.
     */
    private void destroyViews() {
        OKLog.d(TAG, "destroyViews");
        if (viewList != null && !viewList.isEmpty()) {
            for (int i = 0; i < viewList.size(); i++) {
                RCTIjkPlayer videoView = (RCTIjkPlayer) viewList.get(i);
                if (videoView != null) {
                    videoView.muteAudioFocus(false);
                    videoView.destroy();
                }
            }
            viewList.clear();
        }
    }

    @Override
    public String getName() {
        return "JDIjkPlayer";
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each VideoEvent with a registration name equal to its JS name, so a JS prop
        // such as onProgress receives the events that dispatchEvent sends under that name.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();

        for (VideoEvent event : VideoEvent.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }

        return builder.build();
    }

    @Override
    protected CustomIjkPlayer createViewInstance(ThemedReactContext reactContext) {
        OKLog.i(TAG, "createViewInstance");
        // The view listens for voice changes, may hide its controls, forces layout and shows the
        // voice button before it is handed to React.
        RCTIjkPlayer player = new RCTIjkPlayer(reactContext);
        player.registerVoiceReceiver();
        player.setCouldAutoHide(true);
        player.setIsForceLayout(true);
        player.showVoiceBtn();

        return player;
    }

    @Override
    public void onDropViewInstance(CustomIjkPlayer player) {
        OKLog.i(TAG, "onDropViewInstance");
        // React's default drop handling runs first, then the player's own teardown.
        super.onDropViewInstance(player);
        if (player instanceof RCTIjkPlayer) {
            ((RCTIjkPlayer) player).destroy();
        }
    }

    /**
     * Gives the network type from NetUtils when a network is available, else "unavailable".
     */
    private static String getNetworkStatus() {
        if (NetUtils.isNetworkAvailable()) {
            return NetUtils.getNetworkType();
        }

        return NET_STATUS_UNAVAILABLE;
    }

    private static void addNetStatus(WritableMap event) {
        if (event != null) {
            // JS reads the network status under this fixed key in the prepared and network-change
            // events.
            String key = "SHRNAVPlayerNetworkChangedKey";
            String networkStatus = getNetworkStatus();
            event.putString(key, networkStatus);
        }

    }

    // Maps the player's play status to a PlayState value, -1 for states not reported
    private static int mapPlayState(int state) {
        switch (state) {
            case CustomIjkPlayer.STATUS_PLAYING:
                return PlayState.PLAY;
            case CustomIjkPlayer.STATUS_PAUSED:
                return PlayState.PAUSE;
            case CustomIjkPlayer.STATUS_RELEASED:
                return PlayState.DESTROY;
            default:
                return -1;

        }
    }
    /**
     * The concrete player view. It listens to its own player states and host lifecycle, keeps the
     * voice and full-screen flags, and sends every JS event through dispatchEvent.
     */
    static class RCTIjkPlayer extends CustomIjkPlayer implements LifecycleEventListener, IPlayerControl.OnPlayerStateListener {
        private AudioManager mAudioManager;
        private JDReactMtaListener mtaListener;         //播放器状态监听
        private JDReactProgressListener progressListener;       //进度监听
        private DefaultFullVideoChanger fullChanger;
        private View.OnClickListener fullScreenClickListener;
        /**
         * Kept in step by the screen-change listener; changeFullScreen reads it to skip a toggle
         * that would not change the mode.
         */
        boolean isCurrentFullScreen;
        /**
         * The URL loaded without autoplay, held until a play command; null once a URL is loaded
         * with autoplay.
         */
        private String pendingUrl;
        private boolean mVoiceOn = true;

        public RCTIjkPlayer(ThemedReactContext context) {
            super(context);
            // The view is its own state listener, so onPrepared, onError and the other callbacks
            // below run for its player.
            setOnPlayerStateListener(this);
            if (context != null) {
                // Registered so that a host destroy also destroys this player.
                context.addLifecycleEventListener(this);
            }

            // The two inner listeners turn control-bar and progress callbacks into JS events.
            mtaListener = new JDReactMtaListener();
            setMtaListener(mtaListener);

            progressListener = new JDReactProgressListener();
            setOnUpdatePositionListener(progressListener);

            initFullScreenChanger();
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Starts without audio focus; focus is requested only when sound is turned on or
            // playback starts with voice on.
            muteAudioFocus(false);
        }

        public boolean isVoiceOn() {
            return mVoiceOn;
        }

        public void setVoiceState(boolean voiceOn) {
            this.mVoiceOn = voiceOn;
        }

        @Override
        public void changeVoiceState(boolean voiceOn) {
            // After the parent changes the sound, the flag is recorded and focus follows it:
            // requested when on, given up when off.
            super.changeVoiceState(voiceOn);
            this.mVoiceOn = voiceOn;//修改声音开关状态
            muteAudioFocus(mVoiceOn);
        }

        public void muteAudioFocus(boolean allowMuteAudioFocus) {
            OKLog.d(TAG, "muteAudioFocus");
            // True requests transient music-stream focus, false gives it up; no focus listener is
            // passed, so focus changes from other apps are not reported here.
            if (allowMuteAudioFocus) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                mAudioManager.abandonAudioFocus(null);
            }
        }

        public void setVideoPath(String url, boolean autoPlay) {
            // An empty URL is ignored and leaves any earlier pendingUrl in place.
            if (!StringUtil.isEmpty(url)) {
                if (autoPlay) {
                    setVideoPath(url);
                    pendingUrl = null;
                } else {
                    setVideoPathWithOutAutoPlay(url);
                    pendingUrl = url;
                }
            }
        }

        public void playIfNotPlaying() {
            // Picks how to start: start a rendered player, load a pending URL with autoplay (which
            // clears it), resume a finished video, or else start.
            if (!isPlaying()) {
                if (isHasRendered()) {
                    OKLog.d(TAG, "isHasRendered start");
                    start();
                } else if (!TextUtils.isEmpty(pendingUrl)) {
                    OKLog.d(TAG, "pendingUrl start");
                    setVideoPath(pendingUrl, true);
                } else if (isComplete()) {
                    OKLog.d(TAG, "isComplete start");
                    resume();
                } else {
                    OKLog.d(TAG, "start");
                    start();
                }
            }
        }

        public void pauseIfPlaying() {
            // Audio focus is given up only when a pause really happened.
            if (isPlaying()) {
                pause();
                muteAudioFocus(false);
            }
        }

        public void sensorEnable() {
            if (fullChanger != null) {
                fullChanger.sensorEnable();
            }
        }

        public void sensorDisable() {
            if (fullChanger != null) {
                fullChanger.sensorDisable();
            }
        }

        private void initFullScreenChanger() {
            // Built against the current React activity; the listener keeps isCurrentFullScreen in
            // step, and the full-screen button's click listener is kept so changeFullScreen can
            // toggle in code.
            fullChanger = new DefaultFullVideoChanger(AbstractJDReactInitialHelper.getCurrentMyActivity(), this);
            fullChanger.setScreenChangeListener(new DefaultFullVideoChanger.onSujMiniVideoFullListener() {
                @Override
                public void onFullScreen() {
                    isCurrentFullScreen = true;
                }

                @Override
                public void onMiniScreen() {
                    isCurrentFullScreen = false;
                }
            });
            fullScreenClickListener = fullChanger.getFullBtnOnClickListener();
            setFullBtnOnClickListener(fullScreenClickListener);
        }

        public void changeFullScreen(boolean fullScreen) {
            if (fullScreenClickListener != null) {
                // Returns when the requested mode is already the current one; e.g. a request for
                // full screen while in normal mode matches neither test and clicks the button,
                // which toggles the mode.
                if ((fullScreen && isCurrentFullScreen)
                        | (!fullScreen && !isCurrentFullScreen)
                        ) {
                    return;
                }
                // The listener is called with a null view, so it must not use its argument.
                fullScreenClickListener.onClick(null);
            }
        }

        public void onHostResume() {
            OKLog.i(TAG, "onHostResume");
        }

        public void onHostPause() {
            OKLog.i(TAG, "onHostPause");
        }

        public void onHostDestroy() {
            OKLog.i(TAG, "onHostDestroy");
            // Host destroy tears the player down just as dropping the view does.
            destroy();
        }

        @Override
        public void onCreatePlayer() {
            OKLog.i(TAG, "OnPlayerStateListener.onCreatePlayer");
            WritableMap event = Arguments.createMap();
            // Sends an empty payload; JS only learns that a player was created.
            dispatchEvent(VideoEvent.CREATE_PLAYER.toString(), event);
        }

        @Override
        public void onPrepared(long loadCost) {
            OKLog.i(TAG, "OnPlayerStateListener.onPrepared, loadCost:" + loadCost);
            WritableMap event = Arguments.createMap();
            // The load cost is cast to int and sent under the "duration" key, together with the
            // network status.
            event.putInt("duration", (int) loadCost);
            addNetStatus(event);
            dispatchEvent(VideoEvent.PREPARED.toString(), event);
        }

        @Override
        public void onCompletion() {
            OKLog.i(TAG, "OnPlayerStateListener.onCompletion");
            WritableMap event = Arguments.createMap();
            event.putInt("complete", 1);
            dispatchEvent(VideoEvent.COMPLETION.toString(), event);
            // Audio focus is given up once playback finishes.
            muteAudioFocus(false);
        }

        @Override
        public boolean onError(int what, int extra) {
            OKLog.i(TAG, "OnPlayerStateListener.onError what=" + what + "extra= " + extra);
            WritableMap event = Arguments.createMap();
            // Blames the network only when no network is available at the time of the error.
            event.putInt("type", NetUtils.isNetworkAvailable() ? ERROR_PLAYER : ERROR_NETWORK);
            dispatchEvent(VideoEvent.ERROR.toString(), event);
            return true;
        }

        @Override
        public boolean onInfo(int what, int extra) {
            OKLog.i(TAG, "OnPlayerStateListener.onInfo, what=" + what + ", extra=" + extra);
            // 701 and 702 become buffer start and end events; the first-frame code is only logged.
            switch (what) {
                case 701: // buffering start
                    OKLog.i(TAG, "开始缓冲");
                    dispatchBufferEvent(BUFFER_START);
                    break;
                case 702: // buffering end
                    OKLog.i(TAG, "结束缓冲");
                    dispatchBufferEvent(BUFFER_END);
                    break;
                case IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START:
                    OKLog.i(TAG, "开始渲染视频第一帧画面");
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onSeekComplete() {
            OKLog.i(TAG, "OnPlayerStateListener.onSeekComplete");
            WritableMap event = Arguments.createMap();
            dispatchEvent(VideoEvent.SEEK_COMPLETE.toString(), event);
        }

        public void dispatchEvent(String eventName, WritableMap event) {
            Context context = getContext();
            // Events go out only when the view's context is a ReactContext; they are keyed by this
            // view's id, and a failure is logged, not thrown.
            if (context != null && context instanceof ReactContext) {
                try {
                    ReactContext reactContext = (ReactContext) context;
                    RCTEventEmitter jsModule = reactContext.getJSModule(RCTEventEmitter.class);
                    jsModule.receiveEvent(getId(), eventName, event);
                } catch (Exception e) {
                    OKLog.e(TAG, e);
                }
            }
        }

        public void dispatchButtonClickEvent(String buttonClickFlag) {
            WritableMap event = Arguments.createMap();
            event.putString("buttonclick", buttonClickFlag);
            dispatchEvent(VideoEvent.BUTTON_CLICK.toString(), event);
        }

        public void dispatchBufferEvent(int bufferFlag) {
            WritableMap event = Arguments.createMap();
            event.putInt("buffer", bufferFlag);
            dispatchEvent(VideoEvent.BUFFER_UPDATE.toString(), event);
        }

        /**
         * Sends the PlayState under SHRNAVPlayerStateKey, then keeps audio focus in line with it.
         */
        public void dispatchStateChangeEvent(int playerState) {
            WritableMap event = Arguments.createMap();
            event.putInt("SHRNAVPlayerStateKey", playerState);
            dispatchEvent(VideoEvent.STATE_CHANGE.toString(), event);

            // PLAY requests focus only if voice is on; PLAY with voice off, PAUSE and DESTROY give
            // it up; the screen-mode states leave focus as it is.
            if (playerState == PlayState.PLAY) {
                if (isVoiceOn()) {
                    muteAudioFocus(true);
                } else {
                    muteAudioFocus(false);
                }
            } else if (playerState == PlayState.PAUSE ||
                    playerState == PlayState.DESTROY) {
                muteAudioFocus(false);
            }
        }

        /**
         * Synchronized, since both dropping the view and a host destroy can call it.
         */
        public synchronized void destroy() {
            mtaListener = null;
            progressListener = null;
            // Disables the sensor before fullChanger is nulled, because sensorDisable does nothing
            // once it is null; a second call passes this step safely.
            sensorDisable();
            fullChanger = null;

            Context context = getContext();
            // Stops lifecycle callbacks so that a later host destroy does not call this again.
            if (context instanceof ThemedReactContext) {
                ((ThemedReactContext) context).removeLifecycleEventListener(this);
            }
            suspend();
            releaseInThread();
        }

        /**
         * Turns the player's control and status callbacks into JS events.
         */
        class JDReactMtaListener extends MtaListener {
            @Override
            public void playBtnOnClick(boolean isPlay, int state) {
                OKLog.i(TAG, "MtaListener.playBtnOnClick, isPlay:" + isPlay + ", playStatus:" + state);
                // A play-button click goes to JS as "start" or "pause", depending on isPlay.
                String flag = isPlay ? "start" : "pause";
                dispatchButtonClickEvent(flag);
            }

            @Override
            public void voiceBtnOnClick(boolean isVoiceOpen) {
                OKLog.i(TAG, "MtaListener.voiceBtnOnClick, isVoiceOn:" + isVoiceOpen);
                String flag = isVoiceOpen ? "VoiceOn" : "VoiceOff";
                dispatchButtonClickEvent(flag);
            }

            @Override
            public void voiceStateChange(boolean voiceOn) {
                OKLog.i(TAG, "MtaListener.voiceStateChange, isVoiceOn:" + voiceOn);
                WritableMap event = Arguments.createMap();
                event.putBoolean("isVoiceOn", voiceOn);
                dispatchEvent(VideoEvent.VOICE_STATE_CHANGE.toString(), event);
            }

            @Override
            public void seekBarOnSeek(long duration) {
                OKLog.i(TAG, "MtaListener.seekBarOnSeek, position:" + duration);
                WritableMap event = Arguments.createMap();
                // The seek target is cast to int and sent under "onSeek".
                event.putInt("onSeek", (int) duration);
                dispatchEvent(VideoEvent.SEEK.toString(), event);
            }

            @Override
            public void netChange() {
                OKLog.i(TAG, "MtaListener.netChange");
                WritableMap event = Arguments.createMap();
                addNetStatus(event);
                dispatchEvent(VideoEvent.NETWORK_CHANGE.toString(), event);
            }

            @Override
            public void playStatusChange(int state) {
                OKLog.i(TAG, "MtaListener.playStatusChange, playStatus: " + state);
                // Only playing, paused and released states reach JS; other states are dropped
                // here.
                int stateNew = mapPlayState(state);

                if (stateNew != -1) {
                    dispatchStateChangeEvent(stateNew);
                }

            }

            @Override
            public String customNonWifiNetTip() {
                // Returns the tip shared by all views, set last by any setSource.
                return customTips;
            }
        }

        class JDReactProgressListener extends OnUpdatePositionListener {
            /**
             * Sends the current position twice, under "position" and "progress"; long values are
             * cast to int, so very large values wrap.
             */
            public void updatePosition(boolean isPlaying, long currentPosition, long totalDuration, boolean isBarInChanging) {
                WritableMap event = Arguments.createMap();
                event.putBoolean("isPlay", isPlaying);
                event.putInt("position", (int) currentPosition);
                event.putInt("duration", (int) totalDuration);
                event.putBoolean("isBarInChanging", isBarInChanging);
                event.putInt("progress", (int) currentPosition);
                dispatchEvent(VideoEvent.PROGRESS.toString(), event);
            }

        }

        /**
         * Relays screen-mode changes to its player, keeping the flag and sending FULL_SCREEN or
         * NORMAL_SCRREN as a state event.
         */
        static class ScreenChangeRelay implements DefaultFullVideoChanger.ScreenChangeListener {
            final RCTIjkPlayer player;

            ScreenChangeRelay(RCTIjkPlayer player) {
                this.player = player;
            }

            public void onChange(boolean isFullScreen, int orientation) {
                // The flag is set before the event is dispatched, so it already holds the new mode when
                // the event goes out.
                this.player.isCurrentFullScreen = isFullScreen;
                this.player.dispatchStateChangeEvent(isFullScreen ? PlayState.FULL_SCREEN : PlayState.NORMAL_SCRREN);
            }
        }

    }


    /**
     * Each constant's toString is its JS event name, used both to register it and to dispatch it,
     * so the two always match.
     */
    enum VideoEvent {
        PREPARED("onPrepared"),
        PROGRESS("onProgress"),
        ERROR("onErrorHappened"),
        COMPLETION("onCompletion"),
        BUTTON_CLICK("onButtonClick"),
        STATE_CHANGE("onStateChangeEvent"),
        NETWORK_CHANGE("onNetWorkStateChangeedEvent"),
        BUFFER_UPDATE("onBufferUpdate"),
        VOICE_STATE_CHANGE("onVoiceStateChange"),
        DURATION_OBTAINED("onDurationObtained"),
        CURRENT_POISITION("onStopPosition"),
        CREATE_PLAYER("onCreatePlayer"),
        SEEK("onSeek"),
        SEEK_COMPLETE("onSeekComplete");

        /**
         * Set once by the constructor and returned by toString.
         */
        private String mName;

        VideoEvent(String name) {
            mName = name;
        }

        @Override
        public final String toString() {
            return mName;
        }
    }

    /**
     * Ints sent to JS under SHRNAVPlayerStateKey; mapPlayState gives PLAY, PAUSE and DESTROY, and
     * ScreenChangeRelay gives the two screen modes.
     */
    public interface PlayState {
        int PLAY = 0;
        int PAUSE = 1;
        int FULL_SCREEN = 2;
        int NORMAL_SCRREN = 3;
        int DRAG = 5;
        int DESTROY = 4;
    }
}
