package com.jd.lib.bundle_jshop.jshop.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.countdown.CountDownStore;
import com.jd.lib.bundle_jshop.app.mall.utils.CountDownHelper;
import com.jd.lib.bundle_jshop.app.mall.utils.ui.view.CountDownDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 秒杀开始倒计时
 */
public class JshopMiaoShaTimeView extends RelativeLayout {

    /**
     * The label reflects isActive at the time startCountDown is called, so set it first.
     */
    private View rootView;
    private Context context;

    private SimpleDraweeView icon;
    private TextView countDownText;
    private LinearLayout container;
    private CountDownHelper countDownHelper;
    public boolean isActive = false;
    private String countDownKey = "jshop_miaosha_count_down";
    public JshopMiaoShaDayView.OnTimeClickListener listener;
    CountDownDrawable drawable = new CountDownDrawable();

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
        rootView = LayoutInflater.from(context).inflate(R.layout.jshop_miaosha_time_view, this, true);
        container = (LinearLayout) rootView.findViewById(R.id.miaosha_time_container);
        icon = (SimpleDraweeView) rootView.findViewById(R.id.miaosha_time_icon);
        countDownText = (TextView) rootView.findViewById(R.id.miaosha_time_text);
    }

    /**
     * 通知倒计时回调
     */
    void notifyTimeClick() {
        if (listener != null) {
            listener.onTimeClick(this);
        }
    }

    /**
     * 开始倒计时
     *
     */
    public final void startCountDown(long endTime) {
        // Every start resets the drawable to 00:00:00 with the red border and text and a
        // transparent fill before counting.
        if (countDownText == null || icon == null) {
            return;
        }
        if (isActive) {
            countDownText.setText(context.getString(R.string.miaosha_active_text));
        } else {
            countDownText.setText(context.getString(R.string.miaosha_inactive_text));
        }
        drawable.setBorderColor(Color.parseColor("#f23030"));
        drawable.setFillColor(Color.parseColor("#00000000"));
        drawable.setItemSpacing(DPIUtil.dip2px(6f));
        drawable.setItemPadding(DPIUtil.dip2px(8f));
        drawable.setTextColor(Color.parseColor("#f23030"));
        drawable.setTextSize((float) DPIUtil.dip2px(9.5f));
        drawable.setHour("00");
        drawable.setMinute("00");
        drawable.setSecond("00");
        icon.setImageDrawable(drawable);
        // The stored and counted value is one less than passed. An input of 1 or less shows
        // 00:00:00 and starts no helper.
        endTime -= 1;
        try {
            Log.d("JshopMiaoShaTimeView", "t = 1 start = -1 end = " + endTime);
            // The key is the same for every instance, so each start overwrites the value stored by
            // any other time view.
            CountDownStore.getInstance().put(countDownKey, endTime);
            if (endTime <= 0) {
                drawable.setHour("00");
                drawable.setMinute("00");
                drawable.setSecond("00");
                drawable.invalidateSelf();
            } else {
                CountDownTick tick = new CountDownTick(this);
                // Any earlier helper is cancelled, so only one countdown drives this drawable.
                if (countDownHelper != null) {
                    countDownHelper.cancel();
                }
                countDownHelper = new CountDownHelper();
                Log.d("JshopMiaoShaTimeView", "start = -1 end = " + endTime);
                countDownHelper.start(endTime, tick);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a color resource id, not a color value. Only the border and text change, and the fill
     * stays transparent.
     */
    public final void setColor(int colorId) {
        if (drawable != null) {
            drawable.setBorderColor(context.getResources().getColor(colorId));
            drawable.setTextColor(context.getResources().getColor(colorId));
        }
    }
}
