/*
 * Exposes a native video player as a React Native view: the manager creates RCTIjkPlayer views,
 * applies the "source" prop, exports one direct event per VideoEvent and maps command names to the
 * integer ids handled in receiveCommand. Each view registers itself as player-state listener and
 * installs its own click/voice and progress listeners, turning every callback into a WritableMap
 * sent through RCTEventEmitter under the view's id. Audio focus is requested or abandoned through
 * muteAudioFocus as voice, play state, pause and completion change. Video duration and the current
 * position are sent back as events from AsyncTask's thread pool. customTips is static, so the most
 * recent source carrying nonWifiToast sets the non-WiFi text for every player.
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
import com.jd.lib.jshop.template.react.view.CustomIjkMp4Player;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Android IjkMp4Player 实现类
 */
public class JDIjkMp4PlayerManager extends SimpleViewManager<CustomIjkMp4Player> {

  static String TAG = "JDIjkMp4PlayerManager";

  private List<View> viewList = new ArrayList<>();
  //播放器状态枚举
  public interface PlayState {
    /**
     * Codes passed to dispatchStateChangeEvent and forwarded to JS under SHRNAVPlayerStateKey.
     */
    int PLAY = 0;
    int PAUSE = 1;
    int FULL_SCREEN = 2;
    int NORMAL_SCRREN = 3;
    int DESTROY = 4;
    int DRAG = 5;
  }

  // 改变音量操作码
  private static final int CM_CHANGE_VOLUME = 1;
  // 暂停操作码
  private static final int CM_PAUSE = 2;
  // 播放操作码
  private static final int CM_PLAY = 3;
  // 销毁操作码
  private static final int CM_DESTROY = 4;
  // 全屏操作码
  private static final int CM_FULLSCREEN = 5;
  // seekTo
  private static final int CM_SEEK = 6;
  // 继续播放
  private static final int CM_RESUME = 7;
  // 暂停播放
  private static final int CM_SUSPEND = 8;
  // 获取Position
  private static final int CM_CURRENT_POSITION = 9;

  // 缓冲开始和结束
  private static final int BUFFER_START = 0;
  /**
   * Sent in the "buffer" field of onBufferUpdate: 0 when onInfo reports 701 and 1 when it reports
   * 702.
   */
  private static final int BUFFER_END = 1;
  /**
   * Reported in place of a network type whenever NetUtils says no network is available.
   */
  private static final String NET_STATUS_UNAVAILABLE = "unavailable";

  //自定义非WiFi提示文案
  private static String customTips = "";
  /**
   * JS refers to commands by these names, which resolve to the ids switched on in receiveCommand.
   * Only ids 1 to 8 are exported; CM_CURRENT_POSITION has no name here.
   */
  @Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.<String, Integer>builder()
        .put("changeVolume", CM_CHANGE_VOLUME)
        .put("pause", CM_PAUSE)
        .put("play", CM_PLAY)
        .put("destroy", CM_DESTROY)
        .put("fullScreen", CM_FULLSCREEN)
        .put("seek", CM_SEEK)
        .put("resume", CM_RESUME)
        .put("suspend", CM_SUSPEND)
        .build();
  }

  @Override
  public String getName() {
    // The component name JS uses to look up this native view.
    return "JDIjkMp4Player";
  }

  /**
   * 错误类型
   */
  private static final int ERROR_NETWORK = 0;
  /**
   * Chosen in onError: 1 while the network is available, otherwise 0.
   */
  private static final int ERROR_PLAYER = 1;

  /**
   * Each constant's string serves both as the event name given to receiveEvent and as the JS prop
   * name, so the two must stay identical.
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
    VIDEO_CLICK("onVideoClick"),
    SEEK_COMPLETE("onSeekComplete");

    private VideoEvent(String name) {
      this.mName = name;
    }

    @Override
    public final String toString() {
      return mName;
    }

    private String mName;

  }

  /**
   * 事件触发
   *
   * @return Map<String, Object>
   */
  @Nullable
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Builds entries such as "onPrepared" -> {registrationName: "onPrepared"}, which routes a
    // native "onPrepared" event to the JS prop onPrepared.
    MapBuilder.Builder<String, Object> tmpBuilder = MapBuilder.builder();
    for (VideoEvent event : VideoEvent.values()) {
      Map<String, String> map;
      map = MapBuilder.of("registrationName", event.toString());

      tmpBuilder.put(event.toString(), map);
    }

    return tmpBuilder.build();
  }

  /**
   * 构造RCTIjkPlayer实例
   *
   * @return RCTIjkPlayer
   */
  @Override
  protected CustomIjkMp4Player createViewInstance(ThemedReactContext context) {

    // Always returns an RCTIjkPlayer, which the instanceof checks in setSource and receiveCommand
    // depend on.
    OKLog.i(TAG,"createViewInstance");
    RCTIjkPlayer ijkPlayer = new RCTIjkPlayer(context);
    ijkPlayer.setCouldAutoHide(true);
    ijkPlayer.setIsForceLayout(true);
    return ijkPlayer;
  }


  @Override
  public void onDropViewInstance(CustomIjkMp4Player root) {
    // The base class is cleaned up first; destroy then detaches the lifecycle listener and
    // releases the player.
    OKLog.i(TAG, "onDropViewInstance");
    super.onDropViewInstance(root);
    if (root instanceof RCTIjkPlayer) {
      ((RCTIjkPlayer) root).destroy();
    }
  }

  /**
   * Player view that owns voice state and a pending URL and converts every player callback into a
   * React event tagged with its own view id.
   */
  static class RCTIjkPlayer extends CustomIjkMp4Player implements LifecycleEventListener,
      IPlayerControl.OnPlayerStateListener {

    /**
     * Starts true; dispatchStateChangeEvent reads it to decide whether entering PLAY takes audio
     * focus.
     */
    private boolean mVoiceOn = true;

    private AudioManager mAudioManager;

    private JDReactMtaListener mtaListener;

    private JDReactProgressListener progressListener;

    /**
     * Holds a URL loaded without autoplay so that playIfNotPlaying can reload it with autoplay; it
     * is cleared once a URL is loaded with autoplay.
     */
    private String pendingUrl;

    /**
     * Audio focus is abandoned at construction, so a new player holds no focus until voice or
     * playback asks for it.
     */
    public RCTIjkPlayer(ThemedReactContext context) {
      super(context);
      setOnPlayerStateListener(this);
      if (context != null) {
        context.addLifecycleEventListener(this);
      }
      mtaListener = new JDReactMtaListener();
      setMtaListener(mtaListener);

      progressListener = new JDReactProgressListener();
      setOnUpdatePositionListener(progressListener);

      mAudioManager = (AudioManager) context
          .getSystemService(Context.AUDIO_SERVICE);
      muteAudioFocus(false);
    }

    public boolean isVoiceOn() {
      return mVoiceOn;
    }

    public void setVoiceState(boolean state) {
      this.mVoiceOn = state;
    }

    @Override
    public void changeVoiceState(boolean isVoiceOn) {
      // The base class receives the requested on/off state, which is also kept in mVoiceOn and
      // decides whether audio focus is requested (true) or abandoned (false).
      super.changeVoiceState(isVoiceOn);
      this.mVoiceOn = isVoiceOn;
      muteAudioFocus(isVoiceOn);
    }

    /**
     * true requests transient focus on the music stream and false abandons it. Both calls pass a
     * null listener, so focus changes made by other apps are not reported back here.
     */
    public void muteAudioFocus(boolean isMute) {
      OKLog.d(TAG,"muteAudioFocus");
      if (isMute) {
        // Request audio focus for playback
        mAudioManager.requestAudioFocus(null,
            // Use the music stream.
            AudioManager.STREAM_MUSIC,
            // Request transient focus.
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
      } else {
        // Abandon audio focus when playback complete
        mAudioManager.abandonAudioFocus(null);
      }
    }

    /**
     * An empty URL is ignored and leaves pendingUrl as it was.
     */
    public void setVideoPath( String url,boolean autoPlay) {
      if (!StringUtil.isEmpty(url)) {
        if (autoPlay) {
          this.setVideoPath(url);
          pendingUrl =null;
        } else  {
          this.setVideoPathWithOutAutoPlay(url);
          pendingUrl = url;
        }
      }
    }

    /**
     * Checks run in this order: a rendered video is started, then a pending URL is reloaded with
     * autoplay, then a completed video is resumed, otherwise start is called. For example, after a
     * source with autoPlay false, nothing has rendered, so play loads pendingUrl with autoplay and
     * clears it.
     */
    public void playIfNotPlaying() {
      if (!this.isPlaying()) {
        if (this.isHasRendered()) {
          OKLog.d(TAG, "isHasRendered start");
          this.start();
        } else if (!TextUtils.isEmpty(pendingUrl)) {
          OKLog.d(TAG, "pendingUrl start");
          setVideoPath(pendingUrl,true);
        } else if (this.isComplete()) {
          OKLog.d(TAG, "isComplete start");
          this.resume();
        } else {
          OKLog.d(TAG, "start");
          this.start();
        }
      }
    }

    /**
     * Focus is released only when the video was actually playing.
     */
    public void pauseIfPlaying() {
      if (this.isPlaying()) {
        this.pause();
        muteAudioFocus(false);
      }
    }


    /**
     * Host resume and pause are only logged; playback is left unchanged.
     */
    @Override
    public void onHostResume() {
      OKLog.i(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
      OKLog.i(TAG, "onHostPause");
    }

    @Override
    public void onHostDestroy() {
      OKLog.i(TAG, "onHostDestroy");
      // Destroying the host tears down the player as well.
      this.destroy();
    }

    @Override
    public void onCreatePlayer() {

      OKLog.i(TAG, "OnPlayerStateListener.onCreatePlayer");

      WritableMap event = Arguments.createMap();
      dispatchEvent(VideoEvent.CREATE_PLAYER.toString(), event);
    }

    /**
     * The load cost is reported under "duration", cast to int, together with the current network
     * status.
     */
    @Override
    public void onPrepared(long loadCost) {

      OKLog.i(TAG, "OnPlayerStateListener.onPrepared, loadCost:" + loadCost);

      WritableMap event = Arguments.createMap();
      event.putInt("duration", (int)loadCost);
      addNetStatus(event);
      dispatchEvent(VideoEvent.PREPARED.toString(), event);
    }


    @Override
    public void onCompletion() {

      OKLog.i(TAG, "OnPlayerStateListener.onCompletion");

      WritableMap event = Arguments.createMap();
      event.putInt("complete", 1);
      dispatchEvent(VideoEvent.COMPLETION.toString(), event);

      // 播放结束释放焦点
      muteAudioFocus(false);
    }

    /**
     * The error type reflects network availability at the moment of the error, not the what/extra
     * codes.
     */
    @Override
    public boolean onError(int what, int extra) {

      OKLog.i(TAG, "OnPlayerStateListener.onError what=" + what + "extra= " + extra);

      WritableMap event = Arguments.createMap();
      event.putInt("type", NetUtils.isNetworkAvailable() ? ERROR_PLAYER : ERROR_NETWORK);
      dispatchEvent(VideoEvent.ERROR.toString(), event);
      return true;
    }

    /**
     * Only 701 and 702 produce events; rendering start is only logged. The result is always false.
     */
    @Override
    public boolean onInfo(int what, int extra) {

      OKLog.i(TAG, "OnPlayerStateListener.onInfo, what=" + what + ", extra=" + extra);

      // 701: buffering start, 702: buffering end, 3: video rendering start
      switch (what) {
        case 701:
          OKLog.i(TAG, "开始缓冲");
          dispatchBufferEvent(BUFFER_START);
          break;
        case 702:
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

    /**
     * Does nothing when the view's context is not a ReactContext. Any exception from the JS module
     * is logged and swallowed, so a failed event never reaches the player code.
     */
    public void dispatchEvent(String onEvent, WritableMap event) {
      Context context = getContext();
      if (context == null || !(context instanceof ReactContext)) {
        return;
      }

      try {
        RCTEventEmitter rctEventEmitter = ((ReactContext) context).getJSModule(RCTEventEmitter.class);
        rctEventEmitter.receiveEvent(getId(), onEvent, event);
      } catch (Exception e) {
        OKLog.e(TAG, e);
      }
    }

    public void dispatchButtonClickEvent(String btnName) {

      WritableMap event = Arguments.createMap();
      event.putString("buttonclick", btnName);
      dispatchEvent(VideoEvent.BUTTON_CLICK.toString(), event);
    }

    /**
     * startEnd is BUFFER_START or BUFFER_END.
     */
    public void dispatchBufferEvent(int startEnd) {

      WritableMap event = Arguments.createMap();
      event.putInt("buffer", startEnd);
      dispatchEvent(VideoEvent.BUFFER_UPDATE.toString(), event);
    }

    /**
     * The event is always sent first. After it, PLAY takes audio focus while the voice is on;
     * otherwise PLAY, PAUSE and DESTROY abandon it, and every other state leaves focus as it is.
     */
    public void dispatchStateChangeEvent(int mState) {

      WritableMap event = Arguments.createMap();
      event.putInt("SHRNAVPlayerStateKey", mState);
      dispatchEvent(VideoEvent.STATE_CHANGE.toString(), event);
      if (mState == PlayState.PLAY) {
        if (isVoiceOn()) {
          muteAudioFocus(true);
          return;
        }
      } else if (mState != PlayState.PAUSE && mState != PlayState.DESTROY) {
        return;
      }
      // 播放、暂停、销毁时释放焦点
      muteAudioFocus(false);

    }


    /**
     * Reached from onHostDestroy and from onDropViewInstance, so it may run twice for one view.
     * Listener fields are nulled and the lifecycle listener removed before the player is suspended
     * and released off the caller's thread.
     */
    public synchronized void destroy() {
      mtaListener = null;
      progressListener = null;
      Context context = getContext();
      if (context != null &&
          context instanceof ThemedReactContext) {
        ((ThemedReactContext) context).removeLifecycleEventListener(this);
      }
      suspend();
      releaseInThread();
    }

    /**
     * Forwards clicks, voice, seek and network callbacks to JS.
     */
    class JDReactMtaListener extends MtaListener {

      @Override
      public void onVideoClick() {
        WritableMap event = Arguments.createMap();
        dispatchEvent(VideoEvent.VIDEO_CLICK.toString(), event);
      }

      @Override
      public void voiceBtnOnClick(boolean isVoiceOn) {
        OKLog.i(TAG, "MtaListener.voiceBtnOnClick, isVoiceOn:" + isVoiceOn);

        // JS receives "VoiceOn" or "VoiceOff" as the button name.
        dispatchButtonClickEvent(isVoiceOn ? "VoiceOn" : "VoiceOff");
      }

      @Override
      public void voiceStateChange(boolean isVoiceOn) {
        OKLog.i(TAG, "MtaListener.voiceStateChange, isVoiceOn:" + isVoiceOn);

        WritableMap event = Arguments.createMap();
        event.putBoolean("isVoiceOn", isVoiceOn);
        dispatchEvent(VideoEvent.VOICE_STATE_CHANGE.toString(), event);
      }

      @Override
      public void seekBarOnSeek(long position) {
        OKLog.i(TAG, "MtaListener.seekBarOnSeek, position:" + position);
        WritableMap event = Arguments.createMap();
        // The seek position is truncated to int for the event.
        event.putInt("onSeek", (int)position);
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
      public String customNonWifiNetTip() {
        // Returns the static text, which stays "" until some source sets nonWifiToast.
        return customTips;
      }
    }

    /**
     * Each position update is reported with the same value under both "position" and "progress";
     * position and duration are cast to int.
     */
    class JDReactProgressListener extends OnUpdatePositionListener {

      @Override
      public void updatePosition(boolean isPlay, long position, long duration, boolean isNativeChange) {
        WritableMap event = Arguments.createMap();
        event.putBoolean("isPlay", isPlay);
        event.putInt("position", (int)position);
        event.putInt("duration",(int) duration);
        event.putBoolean("isBarInChanging", isNativeChange);
        event.putInt("progress", (int)position);
        dispatchEvent(VideoEvent.PROGRESS.toString(), event);
      }
    }
  }

  /**
   * 设置播放源
   */
  @ReactProp(name = "source")
  public void setSource(CustomIjkMp4Player videoView, @Nullable ReadableMap source) {
    // Every key is optional. The whole block sits in one try, so a wrongly typed value stops the
    // remaining steps, and the exception is only logged.
    OKLog.i(TAG, "setSource:" + source);

    if (source != null && videoView != null) {
      try {
        String initUrl = "";
        if (source.hasKey("url")) {
          String url = source.getString("url");

          initUrl = url;
        }

        if(source.hasKey("imgUrl")){
          String imgUrl = source.getString("imgUrl");
          videoView.setBgImg(imgUrl,R.drawable.vd_player_fail_bg);
        }

        if(source.hasKey("scaleType")){
          int scaleType = source.getInt("scaleType");
          videoView.setAspectRatio(scaleType);
        }
        if(source.hasKey("nonWifiToast")){
          customTips = source.getString("nonWifiToast");
          OKLog.d(TAG, "customTips = " + customTips);
        }
        // mute true gives 1 and the voice off; a missing key or false gives 0 and the voice on.
        // For example, {mute: true} calls changeVoiceState(false) and abandons focus.
        int mute = 0;
        if (source.hasKey("mute")) {
          mute = source.getBoolean("mute") ? 0x01 : 0;
        }
        videoView.changeVoiceState(mute == 0);
        // Voice on also tells the player options to request audio focus.
        videoView.getVodPlayerOptions().setIsRequestAudioFocus(mute == 0);
        String skuId = "";
        if(source.hasKey("skuId")){
          skuId = source.getString("skuId");
        }
        String videoId = "";

        if(source.hasKey("videoId")){
          videoId = source.getString("videoId");
        }
        String playType="";
        if(source.hasKey("playType")){
          playType = source.getString("playType");
        }
        // Missing ids default to "", and the report URL is the same url that is loaded below.
        videoView.setReportParams(videoId,playType, initUrl,skuId);
        boolean autoPlay =false;
        if(source.hasKey("autoPlay")){
          autoPlay = source.getBoolean("autoPlay");
        }
        // Only RCTIjkPlayer views set focus and voice state, load the path and start the duration
        // lookup.
        if (videoView instanceof RCTIjkPlayer) {
          RCTIjkPlayer player = ((RCTIjkPlayer) videoView);
          player.muteAudioFocus(mute == 0);
          player.setVoiceState(mute == 0);
          player.setVideoPath(initUrl,autoPlay);
          getDurationAsync(player, initUrl);
        }
      } catch (Exception e) {
        OKLog.e(TAG, e);
      }
    }
  }

  /**
   * Reads the duration on AsyncTask's pool and always dispatches onDurationObtained, with 0 when
   * the lookup fails. The event is sent from the pool thread.
   */
  private void getDurationAsync(final RCTIjkPlayer player, final String url) {
    if (!TextUtils.isEmpty(url) && player != null) {
      Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
      threadPool.execute(new Runnable() {
        @Override
        public void run() {

          int shrDuration = 0;
          MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
          try {
            if(Build.VERSION.SDK_INT>=14) {
              // An empty header map is passed on API 14 and above.
              mediaMetadataRetriever.setDataSource(url, new HashMap<String, String>());
            } else {
              mediaMetadataRetriever.setDataSource(url);
            }
            // METADATA_KEY_DURATION is a millisecond string. A null or non-numeric value throws,
            // which is caught and leaves the duration at 0.
            shrDuration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
          } catch(Exception e) {
            OKLog.e(TAG, e.toString());
          } finally {
            // Release always runs, and its own failure is ignored so the event is still
            // dispatched.
            try {
              mediaMetadataRetriever.release();
            } catch(Exception ignored) {
            }
          }

          if (player != null) {
            WritableMap event = Arguments.createMap();
            event.putInt("duration", shrDuration);
            player.dispatchEvent(VideoEvent.DURATION_OBTAINED.toString(), event);
          }
        }
      });
    }
  }

  /**
   * The position is read on the calling thread before the task is queued, so the value reflects
   * the moment of the call; only the dispatch runs on the pool.
   */
  private void getCurrentPositionAsync(final RCTIjkPlayer player) {
    if (player == null) {
      return;
    }
    final long shrDuration = player.getCurrentPosition();
    Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
    threadPool.execute(new Runnable() {
      @Override
      public void run() {


        if (player != null) {

          WritableMap event = Arguments.createMap();
          // The long position is sent as a double.
          event.putDouble("position", shrDuration);
          player.dispatchEvent(VideoEvent.CURRENT_POISITION.toString(), event);
        }
      }
    });
  }


  /******************** commands ***********************/

  @Override
  public void receiveCommand(CustomIjkMp4Player root, int commandId, @Nullable ReadableArray params) {

    // Unknown ids fall through the switch without any effect.
    OKLog.i(TAG, "receiveCommand, id:" + commandId + ", source:" + params);

    switch (commandId) {
      case CM_CHANGE_VOLUME: {
        if (params != null && root != null) {
          // A first parameter above 0 turns the voice on; 0 or below turns it off.
          RCTIjkPlayer player = (RCTIjkPlayer) root;
          if (player != null) {
            player.changeVoiceState(params.getInt(0) > 0);
          }
        }
        break;
      } case CM_PLAY: {
        if (root instanceof RCTIjkPlayer) {

          RCTIjkPlayer player = (RCTIjkPlayer) root;
          if (player != null) {
            player.playIfNotPlaying();
          }
        }
        break;
      } case CM_PAUSE: {
        if (root instanceof RCTIjkPlayer) {

          RCTIjkPlayer player = (RCTIjkPlayer) root;
          if (player != null) {
            player.pauseIfPlaying();
          }
        }
        break;
      } case CM_DESTROY: {
        // Suspends and releases the player and drops focus, but unlike destroy() it keeps the
        // listeners and the lifecycle registration.
        if (root != null) {

          root.suspend();

          root.releaseInThread();
          ((RCTIjkPlayer) root).muteAudioFocus(false);
        }
        break;
      }
      case CM_SEEK: {
        if (params != null) {
          // The first parameter is truncated before seeking, so 12.7 seeks to 12.
          double second = params.getDouble(0);
          root.seekTo((int) second);
        }
        break;
      } case CM_RESUME: {
        if (root != null) {
          root.resume();
        }
        break;
      }case CM_SUSPEND: {
        // Only a playing video is suspended and reports its position. The position is taken
        // and read before suspend() is called.
        if (root != null && root.isPlaying()) {
          getCurrentPositionAsync((RCTIjkPlayer) root);
          root.suspend();
        }
        break;
      }
    }
  }

  /**
   * Abandons focus and destroys each player in viewList, then empties the list.
   */
  private void destroyViews() {
    OKLog.d(TAG, "destroyViews");
    if (viewList != null) {
      if (!viewList.isEmpty()) {
        for (int i = 0; i < viewList.size(); i++) {
          RCTIjkPlayer player = ((RCTIjkPlayer) viewList.get(i));
          if (player != null) {
            player.muteAudioFocus(false);
            player.destroy();
          }
        }
        viewList.clear();
      }
    }
  }

  /**
   * Returns the type from NetUtils when online, otherwise "unavailable".
   */
  private static String getNetworkStatus() {
    return NetUtils.isNetworkAvailable() ? NetUtils.getNetworkType() : NET_STATUS_UNAVAILABLE;
  }

  /**
   * Adds the status under SHRNAVPlayerNetworkChangedKey; a null map is skipped.
   */
  private static void addNetStatus(WritableMap event) {
    if (event != null) {
      event.putString("SHRNAVPlayerNetworkChangedKey", getNetworkStatus());
    }
  }
}
