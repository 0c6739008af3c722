package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.helper.SimpleCallback;
import com.jd.lib.jshop.jshop.helper.VideoViewHolder;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 商品列表内嵌视频：a product row's video, laid over the product's picture. Until the first frame
 * shows, and again after the end or an error, the picture stays visible with a play badge on it.
 * The list starts and pauses it; the view started last is the one VideoViewHolder keeps.
 */
public class JShopPDVideoView extends FrameLayout {
    /**
     * The product whose video the view holds, 0 before one is bound.
     */
    public long productId;
    private String videoUrl;
    private int seekPosition = -1;

    final FrameLayout videoContainer;
    final IjkVideoViewWithReport videoView;
    final ImageView coverView;
    /**
     * Told when playback stops by itself (end or error), so the list can go on to the next video.
     */
    SimpleCallback playStateCallback;

    final MediaPlayer.OnPreparedListener onPreparedListener = new PlayerPreparedListener(this);
    final MediaPlayer.OnCompletionListener onCompletionListener = new PlayerCompletionListener(this);
    final MediaPlayer.OnErrorListener onErrorListener = new PlayerErrorListener(this);
    final MediaPlayer.OnInfoListener onInfoListener = new PlayerInfoListener(this);

    public JShopPDVideoView(Context context) {
        this(context, null);
    }

    public JShopPDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoContainer = new FrameLayout(context);
        videoView = new IjkVideoViewWithReport(context);
        videoView.setOnPlayerStateListener(new PlayerStateListener(this));
        videoContainer.addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0 keeps the player laid out (its surface exists) while the picture shows through.
        videoContainer.setAlpha(0f);
        addView(videoContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setImageResource(R.drawable.jshop_video_play);
        addView(coverView, new LayoutParams(DPIUtil.dip2px(36), DPIUtil.dip2px(36), Gravity.CENTER));
    }

    /**
     * Binds a row's product; type is the row's layout (0 grid, 1 list, whose smaller picture gets a
     * smaller badge). A view that held another product's video stops it.
     */
    public final void bindProduct(int type, JshopProduct product) {
        long id = product == null || product.getId() == null ? 0 : product.getId().longValue();
        if (id != productId) {
            stopPlayback();
        }
        productId = id;
        int size = DPIUtil.dip2px(type == 1 ? 24 : 36);
        LayoutParams params = (LayoutParams) coverView.getLayoutParams();
        params.width = size;
        params.height = size;
        coverView.setLayoutParams(params);
    }

    /**
     * The video to play next: its id and source go into the player's report, seekPosition (ms) is
     * where it starts, -1 from the beginning.
     */
    public final void setVideoInfo(String vid, String source, String url, long productId, int seekPosition) {
        this.productId = productId;
        this.videoUrl = url;
        this.seekPosition = seekPosition;
        videoView.setReportParams(vid, getContext().getClass().getSimpleName(), source, "");
    }

    public final void setPlayListener(SimpleCallback callback) {
        playStateCallback = callback;
    }

    /**
     * Opens the video; the one another view was playing stops, since one video plays at a time.
     */
    public final void startPlay() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        JShopPDVideoView playing = VideoViewHolder.getInstance().getView();
        if (playing != null && playing != this) {
            playing.stopPlayback();
        }
        VideoViewHolder.getInstance().setView(this);
        videoView.setVideoPath(videoUrl);
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }
        seekPosition = -1;
    }

    public final boolean isPlaying() {
        return videoView.isPlaying();
    }

    public final void pausePlay() {
        videoView.pause();
    }

    public final int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * Stops the player and shows the picture again.
     */
    public final void stopPlayback() {
        videoView.suspend();
        showCover();
    }

    /**
     * Frees the player (the row left the screen or the list ends) and shows the picture again.
     */
    public final void release() {
        videoView.release();
        showCover();
    }

    /**
     * The first frame is on screen: the video covers the picture.
     */
    final void onRenderingStart() {
        coverView.setVisibility(GONE);
        videoContainer.setAlpha(1f);
    }

    private void showCover() {
        coverView.setVisibility(VISIBLE);
        videoContainer.setAlpha(0f);
    }
}
