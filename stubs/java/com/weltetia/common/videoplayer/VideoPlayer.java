// Stand-in for the host's video view com.weltetia.common.videoplayer.VideoPlayer: the ijkplayer
// view with the video's cover, a loading wheel, an error line (a tap opens the video again) and
// its controls (play/pause and the time), which a tap on the player shows or hides.
package com.weltetia.common.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Locale;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * setVideoUri opens the video at once and it plays when ready; the cover stays until the first
 * frame. playPostion follows playback each second, and holds where it stopped when the player
 * pauses (also when its window is hidden). Leaving the window releases the player.
 */
public class VideoPlayer extends FrameLayout implements IPlayerControl.OnPlayerStateListener {
    /** Where playback stands (ms), for the page to resume from. */
    public int playPostion;

    private final IjkVideoView videoView;
    private final ImageView coverView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final LinearLayout ctrlView;
    private final TextView pausePlayView;
    private final TextView timeView;
    private final VideoPlayerController controller;
    private MediaPlayer.OnPreparedListener preparedListener;
    private IVideoPlayerCtrlViewListener ctrlViewListener;
    private Uri uri;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (videoView.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new IjkVideoView(context);
        videoView.setOnPlayerStateListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setId(R.id.video_error);
        errorView.setTextColor(Color.WHITE);
        errorView.setText("视频加载失败，点击重试");
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uri != null) {
                    setVideoUri(uri);
                    start();
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ctrlView = new LinearLayout(context);
        ctrlView.setGravity(Gravity.CENTER_VERTICAL);
        ctrlView.setBackgroundColor(0x80000000);
        int padding = DPIUtil.dip2px(10);
        ctrlView.setPadding(padding, padding, padding, padding);
        pausePlayView = new TextView(context);
        pausePlayView.setId(R.id.video_play_pause);
        pausePlayView.setTextColor(Color.WHITE);
        pausePlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        ctrlView.addView(pausePlayView);
        timeView = new TextView(context);
        timeView.setId(R.id.video_time);
        timeView.setTextColor(Color.WHITE);
        timeView.setPadding(padding, 0, 0, 0);
        ctrlView.addView(timeView);
        addView(ctrlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controller = new VideoPlayerController(this, pausePlayView);
        controller.updatePausePlay();
        updateTime();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCtrlView(ctrlView.getVisibility() != VISIBLE);
            }
        });
    }

    /** The controls' play/pause button. */
    public VideoPlayerController getController() {
        return controller;
    }

    public void setCoverUrl(String url) {
        coverView.setVisibility(VISIBLE);
        JDImageUtils.displayImage(url, coverView);
    }

    /** The loading wheel, until the video is ready or fails. */
    public void showLoading() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void setVideoUri(Uri uri) {
        this.uri = uri;
        errorView.setVisibility(GONE);
        videoView.setVideoPath(uri.toString());
    }

    public void start() {
        videoView.start();
        controller.updatePausePlay();
        removeCallbacks(ticker);
        post(ticker);
    }

    public void pause() {
        if (videoView.isPlaying()) {
            playPostion = videoView.getCurrentPosition();
        }
        videoView.pause();
        controller.updatePausePlay();
        updateTime();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Where to play from (ms); before the video is ready it is kept until it is. */
    public void setSeekToPoint(int position) {
        playPostion = position;
        videoView.seekTo(position);
    }

    /** Told when the video is ready; the stand-in has no MediaPlayer to hand on, so it gets null. */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Told of the controls' state now, and of each change. */
    public void setCtrlViewListener(IVideoPlayerCtrlViewListener listener) {
        ctrlViewListener = listener;
        showCtrlView(ctrlView.getVisibility() == VISIBLE);
    }

    private void showCtrlView(boolean show) {
        ctrlView.setVisibility(show ? VISIBLE : GONE);
        if (ctrlViewListener != null) {
            if (show) {
                ctrlViewListener.show();
            } else {
                ctrlViewListener.hide();
            }
        }
    }

    private void updateTime() {
        if (videoView.isPlaying()) {
            playPostion = videoView.getCurrentPosition();
        }
        timeView.setText(format(playPostion) + " / " + format(videoView.getDuration()));
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE && videoView.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
        videoView.release();
    }

    @Override
    public void onCreatePlayer() {
    }

    @Override
    public void onPrepared(long loadCost) {
        loadingView.setVisibility(GONE);
        if (preparedListener != null) {
            preparedListener.onPrepared(null);
        }
    }

    @Override
    public void onCompletion() {
        playPostion = videoView.getCurrentPosition();
        controller.updatePausePlay();
        updateTime();
        showCtrlView(true);
    }

    @Override
    public boolean onError(int what, int extra) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        controller.updatePausePlay();
        return true;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
            coverView.setVisibility(GONE);
            controller.updatePausePlay();
            removeCallbacks(ticker);
            post(ticker);
        }
        return true;
    }

    @Override
    public void onSeekComplete() {
        updateTime();
    }
}
