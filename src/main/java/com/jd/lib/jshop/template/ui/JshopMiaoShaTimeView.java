/*
 * Shows a flash-sale countdown as a text label plus an icon whose CountdownDrawable draws hours,
 * minutes and seconds. startCountDown picks the label, resets the drawable to zeros and, if time
 * remains, replaces any running CountdownHelper with a new one. That helper's CountDownTick writes
 * each tick into the same drawable and, when time runs out, shows zeros and passes this view to
 * timeClickListener. Because setTimeTextColor recolours that shared drawable, its colours last
 * across restarts.
 */
package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.mall.utils.CountdownHelper;
import com.jd.lib.jshopcore.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 秒杀开始倒计时
 */
public class JshopMiaoShaTimeView extends RelativeLayout {

    /**
     * The label reflects countingDown at the time startCountDown is called, so set it first.
     */
    private View rootView;
    private Context context;

    private ImageView icon;
    private TextView countDownText;
    private LinearLayout container;
    /**
     * Only the latest helper is kept, so a restart can stop it before starting another.
     */
    private CountdownHelper countDownHelper;
    public boolean countingDown = false;
    public JshopMiaoShaDayView.TimeClickListener timeClickListener;
    /**
     * Created once per view and shared with CountDownTick, so ticks and colour changes act on the
     * drawable the icon shows.
     */
    CountdownDrawable drawable = new CountdownDrawable();

    public JshopMiaoShaTimeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public JshopMiaoShaTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    private void initViews() {
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view, so rootView is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.jshop_miaosha_time_view, this, true);
        container = (LinearLayout) rootView.findViewById(R.id.miaosha_time_container);
        icon = (ImageView) rootView.findViewById(R.id.miaosha_time_icon);
        countDownText = (TextView) rootView.findViewById(R.id.miaosha_time_text);
    }

    /**
     * 通知倒计时回调
     */
    void notifyTimeClick() {
        // With no listener set, a finished countdown only leaves 00:00:00 on screen.
        if (timeClickListener != null) {
            timeClickListener.onTimeClick(this);
        }
    }

    /**
     * 开始倒计时
     *
     */
    public final void startCountDown(long remainingMillis) {
        // Every start resets the drawable to 00:00:00 before counting; the colours stay those of
        // setTimeTextColor.
        if (countDownText == null || icon == null) {
            return;
        }
        if (countingDown) {
            countDownText.setText(context.getString(R.string.miaosha_active_text));
        } else {
            countDownText.setText(context.getString(R.string.miaosha_inactive_text));
        }
        // Sizes are converted from dp: 14dp padding and border height, 9.5dp text.
        drawable.setPadding(DPIUtil.dip2px(14f));
        drawable.setBorderHeight(DPIUtil.dip2px(14f));
        drawable.setTextSize((float) DPIUtil.dip2px(9.5f));
        drawable.setHours("00");
        drawable.setMinutes("00");
        drawable.setSeconds("00");
        icon.setImageDrawable(drawable);
        // Any exception while starting is caught, so zeros stay shown; the stack trace is printed
        // only when Log.D is set.
        try {
            Log.d("JshopMiaoShaTimeView", "start = -1 end = " + remainingMillis);
            // Nothing left shows 00:00:00 and starts no countdown.
            if (remainingMillis <= 0) {
                drawable.invalidateSelf();
            } else {
                // Any earlier countdown is stopped, so only one drives this drawable.
                if (countDownHelper != null) {
                    countDownHelper.stopCountdown();
                }
                countDownHelper = new CountdownHelper();
                countDownHelper.startCountdown(remainingMillis, new CountDownTick(this));
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a color resource id, not a color value. The border, the separators and the digits
     * change together.
     */
    public final void setTimeTextColor(int colorId) {
        if (drawable != null) {
            // A value that is not a valid color resource id makes getColor throw
            // Resources.NotFoundException.
            int color = context.getResources().getColor(colorId);
            drawable.setBorderColor(color);
            drawable.setSeparatorColor(color);
            drawable.setTextColor(color);
            drawable.invalidateSelf();
        }
    }

    /**
     * Shows each second of the countdown, and tells the listener when it has run out.
     */
    static final class CountDownTick implements CountdownHelper.CountdownCallback {
        final JshopMiaoShaTimeView view;

        CountDownTick(JshopMiaoShaTimeView view) {
            this.view = view;
        }

        @Override
        public void onTick(long[] times) {
            // The times array is read as hours, minutes, seconds; "%02d" pads, so 5 shows as "05"
            // while 120 shows as "120".
            view.drawable.setHours(String.format("%02d", times[0]));
            view.drawable.setMinutes(String.format("%02d", times[1]));
            view.drawable.setSeconds(String.format("%02d", times[2]));
            view.drawable.invalidateSelf();
            // The ImageView is invalidated as well, so it redraws with the new digits.
            view.icon.invalidate();
        }

        @Override
        public boolean onFinish() {
            // The last frame reuses onTick with zeros, so 00:00:00 is drawn before the listener
            // hears of the finish.
            onTick(new long[]{0, 0, 0});
            view.notifyTimeClick();
            return true;
        }
    }
}
