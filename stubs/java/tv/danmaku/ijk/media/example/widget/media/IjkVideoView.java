// Stand-in for ijkplayer's tv.danmaku.ijk.media.example.widget.media.IjkVideoView: a device that decodes
// nothing; it reads the clip's duration from its header, plays on a clock and calls back on the main looper.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * setVideoPath (or resume/initRenders with a path) opens: onCreatePlayer at once, then, once the
 * duration is read, onPrepared(loadCost) and playback starts by itself (start-on-prepared, as
 * ijkplayer does) unless pause() came first; the first frame is reported as onInfo(3, 0). While
 * playing the position follows the clock and onCompletion comes at the end (never for a live
 * stream). seekTo reports onSeekComplete. The duration is the MP4's own, its mvhd box's (inside moov),
 * read from an http address or a file path; a clip that cannot be read, or has no mvhd, fails with
 * onError(1, -1004). suspend/release stop the player; the position and duration where it stopped
 * stay readable until the next open.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SurfaceHolder.Callback> surfaceCallbacks = new ArrayList<>();
    private SurfaceView renderView;
    private IPlayerControl.OnPlayerStateListener listener;
    private IPlayerControl.PlayerOptions options;
    private String path;

    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private boolean live;
    private int duration;
    /** Position (ms) at playStartedAt while playing, else where playback stands. */
    private int position;
    private long playStartedAt;
    private int seekWhenPrepared;
    private boolean rendered;
    private boolean holdsAudioFocus;
    /** Bumped by every open and release, so results of an older player are dropped. */
    private int playerId;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkVideoView.this) {
                if (state != STATE_PLAYING) {
                    return;
                }
                position = duration;
                state = STATE_PLAYBACK_COMPLETED;
                targetState = STATE_PLAYBACK_COMPLETED;
            }
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    public IjkVideoView(Context context) {
        super(context);
        initRenderView();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderView();
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderView();
    }

    /** The render surface (shows nothing); the surface callbacks go to its holder. */
    private void initRenderView() {
        if (renderView != null) {
            removeView(renderView);
        }
        renderView = new SurfaceView(getContext());
        for (SurfaceHolder.Callback callback : surfaceCallbacks) {
            renderView.getHolder().addCallback(callback);
        }
        addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        surfaceCallbacks.add(callback);
        renderView.getHolder().addCallback(callback);
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.listener = listener;
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
        this.options = options;
    }

    public IPlayerControl.PlayerOptions getPlayerOptions() {
        return options;
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /** Takes the path; it opens on the next initRenders or resume. */
    public void setVideoPathWithoutOpen(String path) {
        this.path = path;
        seekWhenPrepared = 0;
    }

    /** A new render surface, then the path (if any) is opened on it. */
    public void initRenders() {
        initRenderView();
        openVideo();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        releasePlayer(false);
        final IPlayerControl.PlayerOptions opts = options;
        final int id;
        synchronized (this) {
            id = playerId;
            state = STATE_PREPARING;
            live = opts != null && opts.isLive;
            duration = 0;
            position = 0;
            rendered = false;
        }
        if (opts == null || opts.requestAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                holdsAudioFocus = true;
            }
        }
        if (listener != null) {
            listener.onCreatePlayer();
        }
        final String url = path;
        final boolean isLive = live;
        final long openedAt = SystemClock.uptimeMillis();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int ms = isLive ? 0 : readDuration(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onOpened(id, ms, SystemClock.uptimeMillis() - openedAt);
                    }
                });
            }
        });
    }

    /** The clip's duration in ms, or -1 when it cannot be read. */
    private static int readDuration(String url) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(
                url.startsWith("http://") || url.startsWith("https://") ? new URL(url).openStream()
                        : new FileInputStream(url)))) {
            return movieDuration(in, Long.MAX_VALUE);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Reads the MP4 boxes in the next {@code length} bytes, going into moov: the mvhd box's duration
     * over its timescale, in ms; -1 when there is none.
     */
    private static int movieDuration(DataInputStream in, long length) throws IOException {
        for (long read = 0; read < length; ) {
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            int header = 8;
            if (size == 1) { // a 64-bit size follows the type
                size = in.readLong();
                header = 16;
            } else if (size == 0) { // the box runs to the end
                size = length - read;
            }
            read += size;
            String name = new String(type, StandardCharsets.US_ASCII);
            if (name.equals("moov")) {
                return movieDuration(in, size - header);
            }
            if (name.equals("mvhd")) {
                boolean version1 = in.readInt() >>> 24 == 1; // version, then 3 bytes of flags
                in.skipNBytes(version1 ? 16 : 8); // creation and modification times
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? -1 : (int) (duration * 1000 / timescale);
            }
            in.skipNBytes(size - header);
        }
        return -1;
    }

    private void onOpened(int id, int ms, long loadCost) {
        synchronized (this) {
            if (id != playerId || state != STATE_PREPARING) {
                return;
            }
            if (ms < 0) {
                state = STATE_ERROR;
                targetState = STATE_ERROR;
            } else {
                state = STATE_PREPARED;
                duration = ms;
            }
        }
        if (ms < 0) {
            if (listener != null) {
                listener.onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            }
            return;
        }
        if (listener != null) {
            listener.onPrepared(loadCost);
        }
        if (id != playerId) {
            return;
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (state == STATE_PREPARED && targetState != STATE_PAUSED) {
            startPlaying();
        }
    }

    private boolean isInPlaybackState() {
        return state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    private void startPlaying() {
        synchronized (this) {
            if (!live && position >= duration) {
                position = 0;
            }
            state = STATE_PLAYING;
            playStartedAt = SystemClock.uptimeMillis();
        }
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            final int id = playerId;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (id == playerId && listener != null) {
                        listener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == STATE_PLAYING && !live) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    public void start() {
        if (isInPlaybackState() && state != STATE_PLAYING) {
            startPlaying();
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            synchronized (this) {
                position = getCurrentPosition();
                state = STATE_PAUSED;
            }
            handler.removeCallbacks(completion);
        }
        targetState = STATE_PAUSED;
    }

    /** Before the media is open the position is kept and applied once it is. */
    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            seekWhenPrepared = msec;
            return;
        }
        synchronized (this) {
            position = Math.max(0, live ? msec : Math.min(msec, duration));
            playStartedAt = SystemClock.uptimeMillis();
        }
        seekWhenPrepared = 0;
        scheduleCompletion();
        final int id = playerId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id == playerId && listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    /** Stops the player; the target state is kept, so resume() plays again. */
    public void suspend() {
        releasePlayer(false);
    }

    /** Opens the path again from the start. */
    public void resume() {
        openVideo();
    }

    public void release() {
        releasePlayer(true);
    }

    /** As release(); the host frees the native player on a worker thread. */
    public void releaseInThread(boolean clearTargetState) {
        releasePlayer(clearTargetState);
    }

    private void releasePlayer(boolean clearTargetState) {
        synchronized (this) {
            if (state == STATE_PLAYING) {
                position = getCurrentPosition();
            }
            playerId++;
            state = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
        handler.removeCallbacks(completion);
        if (holdsAudioFocus) {
            holdsAudioFocus = false;
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.abandonAudioFocus(null);
            }
        }
    }

    public synchronized boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public synchronized int getCurrentState() {
        return state;
    }

    public synchronized int getCurrentPosition() {
        if (state == STATE_PLAYING) {
            long now = position + (SystemClock.uptimeMillis() - playStartedAt);
            return (int) (live ? now : Math.min(now, duration));
        }
        return position;
    }

    /** The media's duration in ms; 0 until it is open (and for a live stream). */
    public synchronized int getDuration() {
        return duration;
    }

    /** Nothing sounds or is drawn here: the volume and the aspect ratio are taken and not kept. */
    public void setVolume(float volume) {
    }

    public void setAspectRatio(int aspectRatio) {
    }

    /** Download speed of the stream; nothing is downloaded here. */
    public long getTcpSpeed() {
        return 0;
    }
}
