/*
 * onCreate builds the screen from the "videoItem" extra and starts playback only when the item has
 * a video address; otherwise just the cover and loading state remain. Playback state survives
 * pause and resume through playPosition: onPause records it and clears the pending 1002 handler
 * message, and onResume seeks back and restarts. The product strip scrolls only between onResume
 * and onPause. While the product dialog is open, key presses go to it first.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopVideoSmallProductView;
import com.jd.lib.jshop.jshop.ui.VideoProductPopDialog;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.videoplayer.VideoPlayer;
import com.weltetia.common.videoplayer.VideoPlayerController;
import com.weltetia.corelib.utils.Log;

/**
 * Plays one video described by the JSON in the "videoItem" extra; the cover image is shown while
 * the video loads. The video's products (its wareList) show in a strip that comes and goes with
 * the player's controls; a tap on it opens them over the video.
 */
public class JShopVideoPlayerActivity extends MyActivity implements View.OnClickListener {

    private RelativeLayout rootView;
    VideoPlayer videoPlayer;
    VideoPlayerController controller;
    /** Shown and hidden with the player's controls; null when there is nothing to show. */
    View controlView;
    boolean controlsVisible;
    JShopVideoSmallProductView productView;
    private VideoProductPopDialog popDialog;
    private JshopVideoPlayerFloorItem videoItem;
    /**
     * 0 means there is nothing to restore, so the first onResume after creation neither seeks nor
     * restarts.
     */
    private int playPosition = 0;
    boolean isPausedByUser = false;

    /**
     * onConfigurationChanged toggles the strip between the normal and alt top margins and records
     * the matching state. All five values start at 0, so every portrait change takes the first
     * branch and sets currentState to altState.
     */
    private int normalTopMargin = 0, altTopMargin = 0, normalState = 0, altState = 0, currentState = 0;

    /**
     * Passed to each product dialog; no shown code changes it from true.
     */
    private boolean autoPlay = true;

    /**
     * Built with this activity; onPause removes any pending message 1002 from it.
     */
    Handler handler = new VideoPlayerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyActivity's field is set before super.onCreate so the value is already in place when
        // the base onCreate runs; on KitKat and later the status bar is then made transparent.
        statusBarTransparentEnable = false;
        if (UnStatusBarTintUtil.greaterOrEqualKitkat()) {
            UnStatusBarTintUtil.setTransparentStatusBar(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(ImageUtil.inflate(this,R.layout.jshop_video_player_activity, null));
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Without extras, videoItem stays null, and onCreate only looks up the views.
                videoItem = new JshopVideoPlayerFloorItem(extras.getString("videoItem"));
            }
        }
        rootView = (RelativeLayout) findViewById(R.id.video_root_view);
        videoPlayer = (VideoPlayer) findViewById(R.id.video_player);
        controller = videoPlayer.getController();
        productView = (JShopVideoSmallProductView) findViewById(R.id.video_product_view);

        if (videoItem != null) {
            videoPlayer.setCoverUrl(videoItem.coverUrl);
            videoPlayer.showLoading();
            // The strip gets the click listener and becomes controlView only when there are
            // products, so otherwise controlView stays null.
            if (!videoItem.wareList.isEmpty()) {
                productView.setProducts(videoItem.wareList);
                productView.setOnClickListener(this);
                productView.setVisibility(View.VISIBLE);
                controlView = productView;
            }
            String videoUrl = videoItem.videoAddress;
            // With an empty address, the cover and loading indicator stay, nothing starts, and
            // neither listener is set.
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            if(Log.D) {
                Log.d("JShopVideoPlayerActivity", "videoUrl  :  " + videoUrl);
            }
            videoPlayer.setVideoUri(Uri.parse(videoUrl));
            videoPlayer.start();

            videoPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            videoPlayer.setCtrlViewListener(new VideoControlViewListener(this));


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (productView != null) {
            productView.scheduleScroll();
        }
        if (videoPlayer != null) {
            // A positive position means the video had progressed before onPause, so playback
            // resumes from that point.
            if (playPosition > 0) {
                videoPlayer.setSeekToPoint(playPosition);
                videoPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (productView != null) {
            productView.stopAutoScroll();
        }
        if (videoPlayer != null) {
            playPosition = videoPlayer.playPostion;
        }
        if (handler != null) {
            // 停止视频播放的时候
            if (handler.hasMessages(1002)) {
                handler.removeMessages(1002);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when its activity is destroyed keeps its
        // window from leaking.
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
        }
    }

    /** The product strip: its products open over the video, at the one it shows. */
    @Override
    public void onClick(View v) {
        // This listener is attached only after videoItem is known to be non-null with a non-empty
        // wareList, so both are safe to read here. Each tap builds a new dialog that opens at the
        // strip's selected position.
        popDialog = new VideoProductPopDialog(this, productView.getSelectedPosition(), autoPlay, videoItem.wareList);
        popDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes an open dialog and is consumed.
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.clickClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Log.d("JShopVideoPlayerActivity", "  ===onConfigurationChanged===  ");
        super.onConfigurationChanged(newConfig);

        if (productView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productView.getLayoutParams();
            // The orientation is read from current resources rather than newConfig. Only portrait
            // toggles the margin; landscape leaves params unchanged. For example, with topMargin
            // equal to normalTopMargin, the next portrait change switches to altTopMargin.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {      //竖屏处理
                if (params.topMargin == normalTopMargin) {
                    params.topMargin = altTopMargin;
                    currentState = altState;
                } else {
                    params.topMargin = normalTopMargin;
                    currentState = normalState;
                }

            }
        }

    }

}
