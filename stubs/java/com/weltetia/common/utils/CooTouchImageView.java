// Stand-in for the host's zoomable image view com.weltetia.common.utils.CooTouchImageView: an
// ImageView that a pinch zooms between its minimum and maximum zoom.
package com.weltetia.common.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CooTouchImageView extends ImageView {
    private float minZoom = 1f, maxZoom = 3f, zoom = 1f;
    private final ScaleGestureDetector detector;

    public CooTouchImageView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * d.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public void setMinZoom(float min) {
        minZoom = min;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
