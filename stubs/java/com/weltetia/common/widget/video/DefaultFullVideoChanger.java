// Stand-in for the host's com.weltetia.common.widget.video.DefaultFullVideoChanger: moves a CustomIjkPlayer
// into its Activity's whole window (landscape, full screen) and back, by button or by turning the device.
package com.weltetia.common.widget.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

public class DefaultFullVideoChanger {

    public interface onSujMiniVideoFullListener {
        void onFullScreen();

        void onMiniScreen();
    }

    /** Told of each switch with the orientation asked of the Activity. */
    public interface ScreenChangeListener {
        void onChange(boolean isFullScreen, int orientation);
    }

    private final IMyActivity myActivity;
    private final CustomIjkPlayer player;
    private onSujMiniVideoFullListener fullListener;
    private ScreenChangeListener changeListener;
    private boolean fullScreen;
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;
    private int oldOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private OrientationEventListener orientationListener;
    /** Last way the device was held: 0 upright, 1 turned left, 2 turned right, -1 unknown. */
    private int lastZone = -1;

    /** Without an Activity (myActivity null or ended) nothing switches. */
    public DefaultFullVideoChanger(IMyActivity myActivity, CustomIjkPlayer player) {
        this.myActivity = myActivity;
        this.player = player;
    }

    public void setScreenChangeListener(onSujMiniVideoFullListener listener) {
        this.fullListener = listener;
    }

    public void setScreenChangeListener(ScreenChangeListener listener) {
        this.changeListener = listener;
    }

    /** Full screen when in the page, back to the page when full screen. */
    public View.OnClickListener getFullBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    toMini();
                } else {
                    toFull(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private Activity activity() {
        Activity activity = myActivity == null ? null : myActivity.getThisActivity();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private void toFull(int orientation) {
        Activity activity = activity();
        if (activity == null || fullScreen) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) player.getParent();
        oldParent = parent;
        if (parent != null) {
            oldIndex = parent.indexOfChild(player);
            oldParams = player.getLayoutParams();
            parent.removeView(player);
        }
        content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        oldOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(orientation);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        if (fullListener != null) {
            fullListener.onFullScreen();
        }
        if (changeListener != null) {
            changeListener.onChange(true, orientation);
        }
    }

    private void toMini() {
        if (!fullScreen) {
            return;
        }
        ViewGroup current = (ViewGroup) player.getParent();
        if (current != null) {
            current.removeView(player);
        }
        if (oldParent != null) {
            oldParent.addView(player, Math.min(oldIndex, oldParent.getChildCount()), oldParams);
        }
        oldParent = null;
        oldParams = null;
        Activity activity = myActivity == null ? null : myActivity.getThisActivity();
        if (activity != null) {
            activity.setRequestedOrientation(oldOrientation);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = false;
        if (fullListener != null) {
            fullListener.onMiniScreen();
        }
        if (changeListener != null) {
            changeListener.onChange(false, oldOrientation);
        }
    }

    /**
     * Turning the device sideways switches to full screen in that landscape; turning it upright
     * again goes back to the page. Only a change of the way it is held switches.
     */
    public void sensorEnable() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int zone = degrees > 60 && degrees < 120 ? 2
                            : degrees > 240 && degrees < 300 ? 1
                            : (degrees < 30 || degrees > 330) ? 0 : lastZone;
                    if (zone == lastZone) {
                        return;
                    }
                    lastZone = zone;
                    if (zone == 0) {
                        toMini();
                    } else if (!fullScreen) {
                        toFull(zone == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            };
        }
        orientationListener.enable();
    }

    public void sensorDisable() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        lastZone = -1;
    }
}
