/*
 * Pull-down header for XListView: an inflated container that starts at zero height inside a
 * bottom-aligned layout. setContainerHeight and getContainerHeight give XListView its stretch.
 * setState moves between normal, ready and refreshing, either rotating the arrow or swapping it
 * for the progress bar.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.lib.jshop.R;

public class XListViewHeader extends LinearLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    /**
     * Length of each arrow flip, in milliseconds.
     */
    private static final long ROTATE_ANIM_DURATION = 180L;

    private LinearLayout container;
    private ImageView arrow;

    private TextView hintText;
    private ProgressBar progressBar;

    private Animation rotateUp;
    private Animation rotateDown;
    private int state = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /***
     * init header
     *
     * @param context
     */
    private void initView(Context context) {

        // Zero initial height keeps the header hidden until a pull stretches it.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);

        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);

        arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Both rotations pivot on the arrow's centre and, through setFillAfter, keep their end
        // angle, so the arrow stays flipped between states.
        rotateUp = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_ANIM_DURATION);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_ANIM_DURATION);
        rotateDown.setFillAfter(true);
    }

    public final void setState(int newState) {
        // Repeating the current state does nothing, so XListView can call this on every move event
        // without restarting animations.
        if (newState == state) {
            return;
        }

        if (newState == STATE_REFRESHING) { // show progress
            arrow.clearAnimation();
            arrow.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        } else { // show arrow image
            arrow.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }

        switch (newState) {
            case STATE_NORMAL:
                // The arrow flips back only when leaving ready; coming from refreshing, it is only
                // cleared to its resting angle.
                if (state == STATE_READY) {
                    arrow.startAnimation(rotateDown);
                }
                if (state == STATE_REFRESHING) {
                    arrow.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;

            case STATE_READY:
                // Always true here, because an equal state already returned early.
                if (state != STATE_READY) {
                    arrow.clearAnimation();
                    arrow.startAnimation(rotateUp);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;

            case STATE_REFRESHING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;

            default:
                // do nothing
        }

        state = newState;
    }

    public final void setContainerHeight(int height) {
        // Negative heights clamp to 0, so pushing past closed leaves the header shut.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /***
     * get header current height.
     */
    public final int getContainerHeight() {
        // Returns the laid-out height, which can lag behind the last setContainerHeight until the
        // next layout pass.
        return container.getHeight();
    }
}
