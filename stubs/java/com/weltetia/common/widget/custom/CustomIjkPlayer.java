// Stand-in for the host's player widget com.weltetia.common.widget.custom.CustomIjkPlayer: a preview image,
// an IjkVideoViewWithReport and plain controls; relays the player's callbacks, ticks the position each second.
package com.weltetia.common.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.SwitchQueryFetcher;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Children found by tag: "video" (the IjkVideoViewWithReport), "play" (play/pause button, shown
 * while not playing), "voice" (voice on/off, hidden until showVoiceBtn), "full" (calls the
 * full-screen listener) and "seek" (a SeekBar of 1000 steps). The play statuses given to
 * MtaListener.playStatusChange are the STATUS_ constants (1 playing, 2 paused, 3 completed,
 * 4 released, 0 otherwise). Progress ticks start with the first rendered frame and come every
 * second on the main looper until suspend, release, completion or error.
 */
public class CustomIjkPlayer extends FrameLayout {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_RELEASED = 4;

    private static final String NON_WIFI_TIP = "当前为非Wi-Fi网络，播放将消耗流量";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView bgImg;
    private final IjkVideoViewWithReport videoView;
    private final ImageView playBtn;
    private final LinearLayout controlBar;
    private final SeekBar seekBar;
    private final ImageView voiceBtn;
    private final ImageView fullBtn;

    private IPlayerControl.PlayerOptions playerOptions;
    private IPlayerControl.OnPlayerStateListener stateListener;
    private MtaListener mtaListener;
    private OnUpdatePositionListener positionListener;
    private View.OnClickListener fullBtnListener;

    private String path;
    private String pendingPath;
    private int aspectRatio = -1;
    private boolean hasRendered;
    private boolean complete;
    private boolean couldPlayWithStart = true;
    private boolean voiceOn = true;
    private boolean couldAutoHide;
    private boolean forceLayout;
    private boolean seekBarTracking;
    private boolean nonWifiTipShown;
    private boolean listenVoice;
    private int playStatus = STATUS_IDLE;
    private BroadcastReceiver voiceReceiver;
    private BroadcastReceiver netReceiver;

    public CustomIjkPlayer(Context context) {
        super(context);
        bgImg = new ImageView(context);
        bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new IjkVideoViewWithReport(context);
        videoView.setTag("video");
        videoView.setOnPlayerStateListener(relay);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playBtn = new ImageView(context);
        playBtn.setTag("play");
        playBtn.setImageResource(android.R.drawable.ic_media_play);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButton();
            }
        });
        addView(playBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setTag("seek");
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekListener);
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voiceBtn = new ImageView(context);
        voiceBtn.setTag("voice");
        voiceBtn.setVisibility(GONE);
        voiceBtn.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        voiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVoiceState(!voiceOn);
                if (mtaListener != null) {
                    mtaListener.voiceBtnOnClick(voiceOn);
                }
            }
        });
        controlBar.addView(voiceBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fullBtn = new ImageView(context);
        fullBtn.setTag("full");
        fullBtn.setImageResource(android.R.drawable.ic_menu_zoom);
        fullBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullBtnListener != null) {
                    fullBtnListener.onClick(v);
                }
            }
        });
        controlBar.addView(fullBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A tap on the player brings the controls back.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls();
            }
        });
    }

    private final IPlayerControl.OnPlayerStateListener relay = new IPlayerControl.OnPlayerStateListener() {
        @Override
        public void onCreatePlayer() {
            hasRendered = false;
            stopUpdates();
            if (stateListener != null) {
                stateListener.onCreatePlayer();
            }
        }

        @Override
        public void onPrepared(long loadCost) {
            if (stateListener != null) {
                stateListener.onPrepared(loadCost);
            }
        }

        @Override
        public void onCompletion() {
            complete = true;
            stopUpdates();
            updatePosition(videoView.getDuration(), false);
            setPlayStatus(STATUS_COMPLETED);
            if (stateListener != null) {
                stateListener.onCompletion();
            }
        }

        @Override
        public boolean onError(int what, int extra) {
            complete = true;
            stopUpdates();
            setPlayStatus(STATUS_IDLE);
            return stateListener != null && stateListener.onError(what, extra);
        }

        @Override
        public boolean onInfo(int what, int extra) {
            if ((what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START || what == 702) && !hasRendered) {
                hasRendered = true;
                startUpdates();
                if (!couldPlayWithStart) {
                    pause();
                }
            }
            if (videoView.isPlaying()) {
                setPlayStatus(STATUS_PLAYING);
            }
            return stateListener != null && stateListener.onInfo(what, extra);
        }

        @Override
        public void onSeekComplete() {
            updatePosition(-1, false);
            if (stateListener != null) {
                stateListener.onSeekComplete();
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser) {
                updatePosition(barPosition(progress), true);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            seekBarTracking = true;
            handler.removeCallbacks(hideControls);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            seekBarTracking = false;
            long position = barPosition(bar.getProgress());
            seekTo((int) position);
            if (mtaListener != null) {
                mtaListener.seekBarOnSeek(position);
            }
            showControls();
        }
    };

    private long barPosition(int progress) {
        return (long) progress * videoView.getDuration() / 1000;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updatePosition(-1, false);
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying() && !seekBarTracking) {
                controlBar.setVisibility(GONE);
                playBtn.setVisibility(GONE);
            }
        }
    };

    private void startUpdates() {
        handler.removeCallbacks(tick);
        updatePosition(-1, false);
        handler.postDelayed(tick, 1000);
    }

    private void stopUpdates() {
        handler.removeCallbacks(tick);
    }

    /** position -1 reads the player's position. */
    private void updatePosition(long position, boolean barInChanging) {
        long duration = videoView.getDuration();
        long current = position == -1 ? videoView.getCurrentPosition() : position;
        if (!seekBarTracking && duration > 0) {
            seekBar.setProgress((int) (current * 1000 / duration));
        }
        if (positionListener != null) {
            positionListener.updatePosition(videoView.isPlaying(), current, duration, barInChanging);
        }
    }

    private void showControls() {
        controlBar.setVisibility(VISIBLE);
        playBtn.setVisibility(videoView.isPlaying() ? GONE : VISIBLE);
        handler.removeCallbacks(hideControls);
        if (couldAutoHide && videoView.isPlaying()) {
            handler.postDelayed(hideControls, 3000);
        }
    }

    private void setPlayStatus(int status) {
        if (status == playStatus) {
            return;
        }
        playStatus = status;
        playBtn.setImageResource(status == STATUS_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        showControls();
        if (status == STATUS_PLAYING) {
            showNonWifiTip();
        }
        if (mtaListener != null) {
            mtaListener.playStatusChange(status);
        }
    }

    /** Once per player: playing on a mobile network shows the listener's tip (or a default). */
    private void showNonWifiTip() {
        if (nonWifiTipShown || !NetUtils.isNetworkAvailable() || NetUtils.isWifi()) {
            return;
        }
        nonWifiTipShown = true;
        String tip = mtaListener != null ? mtaListener.customNonWifiNetTip() : null;
        ToastUtils.shortToast(getContext(), TextUtils.isEmpty(tip) ? NON_WIFI_TIP : tip);
    }

    private void onPlayButton() {
        boolean play = !videoView.isPlaying();
        if (play) {
            if (complete) {
                resume();
            } else if (videoView.getCurrentState() == IjkVideoView.STATE_IDLE && pendingPath != null) {
                setVideoPath(pendingPath);
            } else {
                start();
            }
        } else {
            pause();
        }
        if (mtaListener != null) {
            mtaListener.playBtnOnClick(play, playStatus);
        }
    }

    public void setBgImg(String path, int bgImgId) {
        if (!TextUtils.isEmpty(path)) {
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnFail(bgImgId);
            options.showImageOnLoading(bgImgId);
            options.showImageForEmptyUri(bgImgId);
            JDImageUtils.displayImage(path, bgImg, options);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        videoView.setAspectRatio(aspectRatio);
    }

    /** Built once: VOD, the ipv6 switch, the aspect ratio and the voice state at that time. */
    public IPlayerControl.PlayerOptions getVodPlayerOptions() {
        if (playerOptions == null) {
            playerOptions = new IPlayerControl.PlayerOptions(false);
            playerOptions.setDebugLog(OKLog.D);
            playerOptions.setIpv6VideoPlay(SwitchQueryFetcher.getSwitchBooleanValue("ipv6_video_play", false));
            if (aspectRatio != -1) {
                playerOptions.setAspectRatio(aspectRatio);
            }
            playerOptions.setVolume(voiceOn ? 1f : 0f);
        }
        return playerOptions;
    }

    public void setReportParams(String moduleId, String activityName, String videoSource, String combinationId) {
        videoView.setReportParams(moduleId, activityName, videoSource, combinationId);
    }

    /** Opens the path; it plays once prepared. */
    public void setVideoPath(String url) {
        suspend();
        resetFlags();
        pendingPath = null;
        videoView.setPlayerOptions(getVodPlayerOptions());
        videoView.setVideoPath(url);
        path = url;
    }

    /** Keeps the path without opening it; the play button opens it. */
    public void setVideoPathWithOutAutoPlay(String url) {
        stopUpdates();
        hasRendered = false;
        couldPlayWithStart = true;
        pendingPath = url;
    }

    private void resetFlags() {
        complete = false;
        hasRendered = false;
        couldPlayWithStart = true;
    }

    public void start() {
        couldPlayWithStart = true;
        videoView.start();
        if (videoView.isPlaying()) {
            complete = false;
            setPlayStatus(STATUS_PLAYING);
        }
    }

    public void pause() {
        couldPlayWithStart = false;
        boolean wasPlaying = videoView.isPlaying();
        videoView.pause();
        if (wasPlaying) {
            setPlayStatus(STATUS_PAUSED);
        }
    }

    /** Opens the current path again from the start. */
    public void resume() {
        suspend();
        resetFlags();
        videoView.initRenders();
        if (forceLayout) {
            requestLayout();
        }
    }

    public void suspend() {
        stopUpdates();
        videoView.suspend();
        setPlayStatus(STATUS_IDLE);
    }

    public void release() {
        stopUpdates();
        videoView.release();
        setPlayStatus(STATUS_RELEASED);
    }

    public void releaseInThread() {
        stopUpdates();
        videoView.releaseInThread(true);
        setPlayStatus(STATUS_RELEASED);
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isHasRendered() {
        return hasRendered;
    }

    public boolean isComplete() {
        return complete;
    }

    /** Tells the listener first, then sets the volume (1 or 0) of the player and its options. */
    public void changeVoiceState(boolean on) {
        if (voiceOn == on) {
            return;
        }
        if (mtaListener != null) {
            mtaListener.voiceStateChange(on);
        }
        voiceOn = on;
        videoView.setVolume(on ? 1f : 0f);
        getVodPlayerOptions().setVolume(on ? 1f : 0f);
        voiceBtn.setImageResource(on ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode);
    }

    public void showVoiceBtn() {
        voiceBtn.setVisibility(VISIBLE);
    }

    public void setCouldAutoHide(boolean couldAutoHide) {
        this.couldAutoHide = couldAutoHide;
    }

    public void setIsForceLayout(boolean forceLayout) {
        this.forceLayout = forceLayout;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void setMtaListener(MtaListener listener) {
        this.mtaListener = listener;
    }

    public void setOnUpdatePositionListener(OnUpdatePositionListener listener) {
        this.positionListener = listener;
    }

    public void setFullBtnOnClickListener(View.OnClickListener listener) {
        this.fullBtnListener = listener;
    }

    /**
     * While attached, the system music volume sets the voice: 0 turns it off, raised above 0 it
     * comes back on.
     */
    public void registerVoiceReceiver() {
        listenVoice = true;
        if (isAttachedToWindow()) {
            registerVoice();
        }
    }

    private void registerVoice() {
        if (voiceReceiver != null) {
            return;
        }
        voiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC) {
                    return;
                }
                int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                if (volume > 0 && !voiceOn) {
                    changeVoiceState(true);
                } else if (volume == 0 && voiceOn) {
                    changeVoiceState(false);
                }
            }
        };
        register(voiceReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listenVoice) {
            registerVoice();
        }
        if (netReceiver == null) {
            // Tells the listener of every network change while attached (not the state at registration).
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!isInitialStickyBroadcast() && mtaListener != null) {
                        mtaListener.netChange();
                    }
                }
            };
            register(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(hideControls);
        if (voiceReceiver != null) {
            receiverContext().unregisterReceiver(voiceReceiver);
            voiceReceiver = null;
        }
        if (netReceiver != null) {
            receiverContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    private Context receiverContext() {
        Context app = getContext().getApplicationContext();
        return app != null ? app : getContext();
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            receiverContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            receiverContext().registerReceiver(receiver, filter);
        }
    }

    /** With forced layout on, a measure and layout at the current bounds is posted too. */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (forceLayout) {
            post(measureAndLayout);
        }
    }

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    /** What the user and the player do; every callback defaults to nothing. */
    public abstract static class MtaListener {
        /** The play button: isPlay is true when it asked to play; playStatus is the status after. */
        public void playBtnOnClick(boolean isPlay, int playStatus) {
        }

        public void voiceBtnOnClick(boolean isVoiceOn) {
        }

        public void voiceStateChange(boolean isVoiceOn) {
        }

        /** The seek bar was let go at this position (ms). */
        public void seekBarOnSeek(long position) {
        }

        public void netChange() {
        }

        public void playStatusChange(int playStatus) {
        }

        public String customNonWifiNetTip() {
            return null;
        }
    }

    public abstract static class OnUpdatePositionListener {
        /** isBarInChanging: the user is dragging the seek bar and position is the bar's. */
        public void updatePosition(boolean isPlaying, long position, long duration, boolean isBarInChanging) {
        }
    }
}
