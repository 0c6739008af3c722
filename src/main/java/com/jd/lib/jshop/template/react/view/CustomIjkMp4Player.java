/*
 * Wraps an IjkVideoViewWithReport in a FrameLayout with a background image, and adds position
 * polling, keep-screen-on handling and MTA click statistics. The constructors build the view tree
 * once: first the image, then the inflated layout holding the video view and a click overlay, then
 * a state relay listener. setVideoPath stops polling. It then either opens the first URL with the
 * cached player options, or suspends the player and re-renders it for later URLs.
 * startUpdateStatusHandler polls once a second through a weakly held handler. Each poll sets or
 * clears the window's keep-screen-on flag and passes the position to the update listener. When
 * force-layout is on, each layout request also runs an exact measure and layout pass on a later
 * loop turn.
 */
package com.jd.lib.jshop.template.react.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.template.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.SwitchQueryFetcher;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.common.widget.video.VideoInfoEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.oklog.OKLog;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class CustomIjkMp4Player extends FrameLayout {
    /**
     * Package-private, so the nested StatusHandler can read it through the player reference.
     */
    IjkVideoViewWithReport mIjkVideoView;
    private FrameLayout mIjkVideoViewClickLayout;
    /**
     * Null until the first setVideoPath. Once it is set, later setVideoPath calls suspend and
     * re-render the existing player instead of applying options and opening directly.
     */
    private String mPath = null;

    /**
     * setVideoPath and resume reset this to false; isComplete() exposes it.
     */
    boolean isComplete = false;
    /**
     * setVideoPath, setVideoPathWithOutAutoPlay and resume reset this to false; isHasRendered()
     * exposes it.
     */
    boolean isHasRendered = false;
    boolean isCouldAutoHide = true;

    private boolean isVoiceOn = true;
    private boolean mBgImgSuccess = false;
    /**
     * A countdown in polling ticks. -1 means idle and start() sets it to 2. Each tick decrements
     * it while isCouldAutoHide is true: 2 becomes 1, then 0, and on the third tick the value 0
     * enters the inner branch and leaves -1, which stops the countdown.
     */
    private int timesToHideControlView = -1;

    /**
     * start, resume and each new path set this to true; pause sets it to false.
     */
    boolean isCouldPlayWithStart = true;
    /**
     * -1 means unset. It is copied into the player options only if set before getVodPlayerOptions
     * first builds them.
     */
    private int mAspectRatio = -1;

    /**
     * Records whether this player added FLAG_KEEP_SCREEN_ON, so setScreenOn and setScreenOff touch
     * the window only when the state changes.
     */
    private boolean	isScreenOn = false;

    /**
     * Weak references, so the player never keeps the target window's owner alive.
     */
    private WeakReference<Activity> screenOnActivity = null;
    private WeakReference<Dialog>  screenOnDialog = null;

    private String event_param = null; //mta页面统计所需要的参数
    private String page_param = "";//用于mta视频事件统计

    private IPlayerControl.PlayerOptions playerOptions;
    private SimpleDraweeView bgImg;
    private Handler mHandler;
    private OnUpdatePositionListener mOnUpdatePositionListener;
    IPlayerControl.OnPlayerStateListener mOnPlayerStateListener;
    /**
     * Package-private so VideoClickListener can pass overlay clicks to it.
     */
    MtaListener mMtaListener;

    /**
     * The last position handed to listeners; setVideoPath resets it to 0.
     */
    long lastPosition;

    public CustomIjkMp4Player(Context context) {
        super(context);
        initView(context);
    }

    public CustomIjkMp4Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomIjkMp4Player(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public CustomIjkMp4Player(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        // The image is added before the layout is inflated, so it sits underneath the video view
        // and shows through only when the video view is hidden.
        bgImg = new SimpleDraweeView(context);
        bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflating with this as root attaches the layout directly. The two findViewById casts
        // rely on the layout defining ijk_video_view and ijk_video_view_click.
        inflate(context, R.layout.jshop_custom_mp4_player_view, this);
        mIjkVideoView = (IjkVideoViewWithReport) findViewById(R.id.ijk_video_view);
        mIjkVideoView.addSurfaceHolderCallback(new PlayerSurfaceCallback(CustomIjkMp4Player.this));
        mIjkVideoViewClickLayout = (FrameLayout) findViewById(R.id.ijk_video_view_click);
        mIjkVideoViewClickLayout.setOnClickListener(new VideoClickListener(CustomIjkMp4Player.this));
        setPlayerListener();
    }

    /**
     * The same resource id serves as the placeholder while loading, on failure and for an empty
     * URI. An empty path changes nothing. mBgImgSuccess turns true when the display request is
     * made, not when the image finishes loading.
     */
    public void setBgImg(String path, int bgImgId) {
        if (!TextUtils.isEmpty(path)) {
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnFail(bgImgId);
            options.showImageOnLoading(bgImgId);
            options.showImageForEmptyUri(bgImgId);
            JDImageUtils.displayImage(path, bgImg, options);
            mBgImgSuccess = true;
        }
    }

    public void setBgImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            JDImageUtils.displayImage(path, bgImg);
            mBgImgSuccess = true;
        }
    }

    /**
     * Hides the video only if a background was requested, so the area never goes blank with no
     * image behind it. INVISIBLE keeps the video view's layout space.
     */
    private void showBgImg_hideVideoView() {
        if (mIjkVideoView != null) {
            if (mBgImgSuccess && mIjkVideoView.getVisibility() == VISIBLE) {
                mIjkVideoView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Only makes the video view visible again; the background image stays underneath and is
     * covered by it.
     */
    private void showVideoView_hideBgImg() {
        if (mIjkVideoView != null) {
            if (mIjkVideoView.getVisibility() != VISIBLE) {
                mIjkVideoView.setVisibility(VISIBLE);
            }
        }
    }

    private void setPlayerListener() {
        // The caller's own listener is kept separately in mOnPlayerStateListener; this relay is
        // what the video view actually calls.
        mIjkVideoView.setOnPlayerStateListener(new PlayerStateRelay(CustomIjkMp4Player.this));
    }

    final void updatePosition(long position)
    {
        updatePosition(position, false);
    }

    /**
     * A position of -1 means read the live position from the video view; any other value, such as
     * a seek target, is used as given.
     */
    private void updatePosition(long position, boolean fromSeek) {
        int duration = mIjkVideoView.getDuration();
        // Clamping to 1 avoids dividing by zero before the duration is known.
        if (duration <= 0) {
            duration = 1;
        }

        if (position == -1) {
            lastPosition = mIjkVideoView.getCurrentPosition();
        } else {
            lastPosition = position;
        }

        // Progress is in thousandths and is only logged. For example, position 30000 over duration
        // 120000 gives 250. The long multiplication avoids int overflow.
        int progress = (int) ((lastPosition * 1000) / duration);

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "updatePosition " + lastPosition + " progress " + progress);

        // The keep-screen-on flag follows playback on every update.
        boolean isPlaying = mIjkVideoView.isPlaying();
        if (isPlaying) {
            setScreenOn();
        } else {
            setScreenOff();
        }
        // The three-argument form gets only non-seek updates, while the four-argument form below
        // gets every update. A listener that overrides both therefore sees each poll twice, and
        // sees seeks only in the four-argument form.
        if ( ! fromSeek  &&  null != mOnUpdatePositionListener )
        {
            mOnUpdatePositionListener.updatePosition( isPlaying, lastPosition, duration );
        }

        if (null != mOnUpdatePositionListener )
        {
            mOnUpdatePositionListener.updatePosition( isPlaying, lastPosition, duration, fromSeek );
        }
    }

    /**
     * The default bodies are empty, so subclasses override only the form they need.
     */
    public abstract static class OnUpdatePositionListener {
        @Deprecated
        public void updatePosition(boolean isPlaying, long position, long duration) {}
        public void updatePosition(boolean isPlaying, long position, long duration, boolean fromSeek) {}
	}

    public void initRenders() {
        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "initRenders");
        mIjkVideoView.initRenders();
        // With force-layout on, this requestLayout also posts measureAndLayout, so the rebuilt
        // render view is measured at the current size.
        if (isForceLayout) {
            requestLayout();
        }
    }

    public long getCurrentPosition() {
        return mIjkVideoView.getCurrentPosition();
    }

    public long getDuration() {
        return mIjkVideoView.getDuration();
    }

    public long getTcpSpeed() {
        return mIjkVideoView.getTcpSpeed();
    }

    /**
     * Creates the handler lazily on the calling thread's looper and reports the position once
     * right away. Removing message 1 before sending keeps at most one pending tick, so repeated
     * calls do not speed up polling.
     */
    final void startUpdateStatusHandler()
    {
        if ( null == mHandler )
        {
            mHandler = new StatusHandler( CustomIjkMp4Player.this );
        }
        updatePosition( -1 );
        mHandler.removeMessages( 1 );
        mHandler.sendEmptyMessageDelayed( 1, 1000 );
    }

    /**
     * Cancels the pending tick and clears keep-screen-on. A tick that is already running still
     * reschedules itself.
     */
    final void stopUpdateStatusHandler()
    {
        if ( null != mHandler )
        {
            mHandler.removeMessages( 1 );
        }
        setScreenOff();
    }

    /**
     * Static and holding the player weakly, so queued ticks do not keep a discarded player alive.
     * Each tick reschedules itself one second later. The loop ends once the player has been
     * collected or stopUpdateStatusHandler removes the pending message.
     */
    private static final class StatusHandler extends Handler
    {
        private WeakReference<CustomIjkMp4Player> playerRef;

        public StatusHandler(CustomIjkMp4Player player)
        {
            this.playerRef = new WeakReference<CustomIjkMp4Player>(player);
        }

        @Override
        public final void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
            case 1:
                CustomIjkMp4Player player = playerRef.get();
                if (player != null) {
                    player.updatePosition(-1);
                    player.mHandler.sendEmptyMessageDelayed( 1, 1000 );
                    if (player.isCouldAutoHide && player.timesToHideControlView >= 0) {
                        if (player.timesToHideControlView-- <= 0) {
                            player.mIjkVideoView.isPlaying();
                        }
                    }
                }
                break;
            }
        }
    }

    public void setReportParams(@NonNull String moduleId, @NonNull String activityName,
                                @NonNull String videoSource, @Nullable String combinationId) {
        mIjkVideoView.setReportParams(moduleId, activityName, videoSource, combinationId);
    }

    /**
     * The MTA page parameters are filled positionally from activityName, styleId and keyword, so
     * page_param becomes activityName_styleId_keyword.
     */
    public void setReportParams(@NonNull String moduleId, @NonNull String activityName,
                                @NonNull String videoSource, @NonNull String source, @Nullable String mtaSource,
                                @Nullable String activityParam, @Nullable String keyword, @Nullable String styleId) {
        setMtaPageParams(activityName, styleId, keyword);
        mIjkVideoView.setReportParams(moduleId, activityName, videoSource, source, mtaSource, activityParam, keyword, styleId);
    }

    public void setReportParams(VideoInfoEntity videoInfoEntity) {
        mIjkVideoView.setReportParams(videoInfoEntity);
    }

    public void setRequestUrlTime(long requestUrlTime) {
        mIjkVideoView.setRequestUrlTime(requestUrlTime);
    }

    /**
     * The URL is only logged. This method resets the play and render flags and stops polling
     * without loading anything into the video view.
     */
    public void setVideoPathWithOutAutoPlay(String url) {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setVideoPathWithOutAutoPlay " + url);

        isCouldPlayWithStart = true;
        isHasRendered = false;
        stopUpdateStatusHandler();
    }

    public void setVideoPath(String url) {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setVideoPath " + url);

        setVideoPath(url, 0);
    }

    /**
     * Polling stops and the state flags reset before loading. The first path applies options and
     * opens directly. Later paths suspend the player, set the path without opening it, and reopen
     * it through initRenders. The seek is issued right after in both cases, and mPath is recorded
     * last.
     */
    public void setVideoPath(String url, long position) {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setVideoPath a " + url);

        stopUpdateStatusHandler();
        lastPosition = 0;
        isCouldPlayWithStart = true;
        isComplete = false;
        isHasRendered = false;
        if (mPath == null) {
            mIjkVideoView.setPlayerOptions(getVodPlayerOptions());
            mIjkVideoView.setVideoPath(url);
        } else {
            suspend();
            mIjkVideoView.setVideoPathWithoutOpen(url);
            initRenders();
        }
        // The cast truncates positions outside the int range.
        mIjkVideoView.seekTo((int) position);
        mPath = url;
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        mIjkVideoView.setAspectRatio(aspectRatio);
    }

    /**
     * Built once and cached, so every later call returns the same object. The IPv6 switch is read
     * only at that first build and defaults to false.
     */
    public IPlayerControl.PlayerOptions getVodPlayerOptions() {
        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "getVodPlayerOptions");
        if (playerOptions != null) return playerOptions;
        playerOptions = new IPlayerControl.PlayerOptions(false);
        if (OKLog.D) playerOptions.setDebugLog(true);
        playerOptions.setIpv6VideoPlay(SwitchQueryFetcher.getSwitchBooleanValue("ipv6_video_play", false));
        if (mAspectRatio != -1) {
            playerOptions.setAspectRatio(mAspectRatio);
        }
        return playerOptions;
    }

    public void setCouldAutoHide(boolean isAutoHide) {
        this.isCouldAutoHide = isAutoHide;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener onPlayerStateListener) {
        this.mOnPlayerStateListener = onPlayerStateListener;
    }

    public void setOnUpdatePositionListener(OnUpdatePositionListener onUpdatePositionListener) {
        this.mOnUpdatePositionListener = onUpdatePositionListener;
    }

    /**
     * Listeners receive the seek target, flagged as coming from a seek, before the seek is issued.
     */
    public void seekTo(int s) {
        updatePosition(s, true);
        mIjkVideoView.seekTo(s);
    }

    public void start() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "start");

        // setAspectRatio also pushes its value straight to the video view, because the cached
        // options will not pick it up once built.
        isCouldPlayWithStart = true;
        mIjkVideoView.start();
        // Arms the control-view countdown only after playback has been requested.
        timesToHideControlView = 2;
    }

    public void pause() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "pause");

        // Polling is not stopped here; the next tick sees the video not playing and clears
        // keep-screen-on.
        isCouldPlayWithStart = false;
        mIjkVideoView.pause();
    }

    public void resume() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "resume");

        // Resumes by rebuilding the player with suspend followed by initRenders, not by calling
        // start. The flags are reset as they are for a new path.
        isCouldPlayWithStart = true;
        isComplete = false;
        isHasRendered = false;
        suspend();
        initRenders();
    }

    public void suspend() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "suspend");

        // Polling and keep-screen-on stop before the video view is suspended.
        stopUpdateStatusHandler();
        mIjkVideoView.suspend();
    }

    @Deprecated public void release() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "release");

        releaseInThread(false);
    }

    public void releaseInThread() {

        if (OKLog.D) OKLog.d("CustomIjkMp4Player", "releaseInThread");

        releaseInThread(true);
    }

    /**
     * Both paths stop polling first. true hands the release to the video view's
     * releaseInThread(true), and false releases directly.
     */
    private void releaseInThread(boolean isInThread) {
        stopUpdateStatusHandler();
        if (isInThread) {
            mIjkVideoView.releaseInThread(true);
        } else {
            mIjkVideoView.release();
        }
    }

    public boolean isPlaying() {
        return mIjkVideoView.isPlaying();
    }

    public boolean isHasRendered() {
        return isHasRendered;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * Acts only on a real change. The listener is told before the field changes. The live volume
     * (1.0 on, 0 off) is set only once the video view has options. The cached options always store
     * the volume, so the next open uses it.
     */
    public void changeVoiceState(boolean on) {
        if (this.isVoiceOn != on) {
            if (mMtaListener != null) {
                mMtaListener.voiceStateChange(on);
            }
            this.isVoiceOn = on;
            if (mIjkVideoView.getPlayerOptions() != null) {
                mIjkVideoView.setVolume(on ? 1.0f : 0f);
            }
            getVodPlayerOptions().setVolume(on ? 1f : 0f);
        }
    }

    public void setMtaListener(MtaListener mta) {
        this.mMtaListener = mta;
    }

    /**
     * Clears the flag on the previous target first. isScreenOn is reset explicitly because
     * setScreenOff leaves it set when that earlier window can no longer be found. A null activity
     * falls back to the view's own context.
     */
    public void setKeepScreenOnActivity(Activity activity)
    {
        setScreenOff();
        isScreenOn = false;
        if (null == activity) {
            screenOnActivity = null;
        } else {
            screenOnActivity = new WeakReference<Activity>(activity);
        }
    }

    public void setKeepScreenOnDialog(Dialog dialog) {
        setScreenOff();
        isScreenOn = false;
        if (null == dialog) {
            screenOnDialog = null;
        } else {
            screenOnDialog = new WeakReference<Dialog>(dialog);
        }
    }

    /**
     * Prefers the explicitly set activity while it is still reachable, then the view's context if
     * that is an Activity. Otherwise it returns null.
     */
    private Activity getScreenOnActivity() {
        Activity activity = null;
        if (screenOnActivity != null) {
            activity = screenOnActivity.get();
            if (activity != null) {
                return activity;
            }
        }

        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            activity = (Activity)context;
        }

        return activity;
    }

    private Dialog getScreenOnDialog() {
        Dialog dialog = null;
        if (screenOnDialog != null) {
            dialog = screenOnDialog.get();
        }
        return dialog;
    }

    /**
     * A dialog, when set and reachable, takes precedence over the activity. isScreenOn becomes
     * true only after a window is found, so the next poll retries if none was.
     */
    private void setScreenOn()
    {
        if ( ! isScreenOn )
        {
            Dialog dialog = getScreenOnDialog();
            if ( dialog != null ) {
                if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setScreenOnDialog");
                isScreenOn = true;
                dialog.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
            } else {
                Activity activity = getScreenOnActivity();
                if ( null != activity )
                {
                    if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setScreenOnActivity");
                    isScreenOn = true;
                    activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
                }
            }
        }
    }
    /**
     * Mirrors setScreenOn and picks the target again at call time. If the dialog target changes
     * between the two calls, the flag is cleared on the current target.
     */
    private void setScreenOff()
    {
        if ( isScreenOn )
        {
            Dialog dialog = getScreenOnDialog();
            if ( dialog != null ) {
                if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setScreenOffDialog");
                isScreenOn = false;
                dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
            } else {
                Activity activity = getScreenOnActivity();
                if ( null != activity )
                {
                    if (OKLog.D) OKLog.d("CustomIjkMp4Player", "setScreenOffActivity");
                    isScreenOn = false;
                    activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
                }
            }
        }
    }

    /**
     * An empty pageId leaves event_param unchanged, so mta() stays silent until a valid call.
     * Otherwise the value is activity_moduleId_styleId_pageId, for example a_m_s_p.
     */
    public void setMtaParams(String pageId, String activity, String moduleId, String styleId)
    {
        if ( TextUtils.isEmpty(pageId) )
        {
            if (OKLog.D) OKLog.e("CustomIjkMp4Player", "must set mtaSource");
        }
        else
        {
            event_param = activity+'_'+moduleId+'_'+styleId+'_'+pageId;
        }
    }

    /**
     *MTA视频事件统计参数
     */
    public void setMtaPageParams(String pageID, String activity, String mtaSource) {
        // Built unconditionally; a null part appears as the text null, for example p_null_s.
        page_param = pageID + '_' + activity + '_' + mtaSource;
    }

    final void mta(String key)
    {
        // Sends only after setMtaParams has stored event_param. The page name is the simple class
        // name of the view's context.
        if ( null != event_param )
        {
            JDMtaUtils.onClickWithPageId(getContext(), key, getContext().getClass().getSimpleName(), event_param,
					page_param, "DemoVideo_List");
        }
    }

    /**
     * Every callback has a default: the void methods do nothing, tryToShow3GTip returns false and
     * customNonWifiNetTip returns null. Subclasses override only what they need.
     */
    public abstract static class MtaListener {
        @Deprecated public void playBtnOnClick(boolean isPlaying) {}
        public void voiceBtnOnClick(boolean isVoiceOn) {}
        public void voiceStateChange(boolean isVoiceOn) {}
        public void seekBarOnSeek(long position) {}
        public void netChange() {}
        public boolean tryToShow3GTip() { return false; }
        public String customNonWifiNetTip() { return null; }
        public void onVideoClick() {}
    }

    /**
     * When true, initRenders, requestLayout and becoming visible each trigger an extra exact
     * measure and layout pass.
     */
    private boolean isForceLayout = false;

    public void setIsForceLayout(boolean yes)
    {
        isForceLayout = yes;
    }

    public boolean getIsForceLayout()
    {
        return isForceLayout;
    }

    /**
     * The normal request always goes through. When forced, measureAndLayout is also posted to run
     * on a later turn of the UI loop.
     */
    @Override public void requestLayout()
    {
        super.requestLayout();
        if (isForceLayout) {
            post( measureAndLayout );
        }
    }

    @Override protected void onWindowVisibilityChanged( int visibility )
    {
        super.onWindowVisibilityChanged( visibility );
        // Only the change to VISIBLE triggers a forced pass; hiding does not.
        if ( visibility == VISIBLE && isForceLayout)
        {
            requestLayout();
        }
    }

    /**
     * Measures with the current width and height as EXACTLY and lays out at the current bounds.
     * The view keeps its size while its children are measured and placed again.
     */
    private final Runnable measureAndLayout = new Runnable()
    {
        @Override public final void run()
        {
            measure(
                    MeasureSpec.makeMeasureSpec( getWidth(), MeasureSpec.EXACTLY ),
                    MeasureSpec.makeMeasureSpec( getHeight(), MeasureSpec.EXACTLY ) );
            layout( getLeft(), getTop(), getRight(), getBottom() );
        }
    };

    public View getBgImg() {
        return bgImg;
    }

    /**
     * Positions are stored and read through IjkVideoViewWithReport, keyed by the caller's string.
     */
    public static void savePlayPosition(String key, long position) {
        IjkVideoViewWithReport.savePlayPosition(key, position);
    }

    public static long getPlayPosition(String key) {
        return IjkVideoViewWithReport.getPlayPosition(key);
    }

    public static void clearPlayPosition() {
        IjkVideoViewWithReport.clearPlayPosition();
    }

    public IjkVideoView getVideoView() {
        return mIjkVideoView;
    }
}
