/*
 * Sets up a test screen whose three buttons get click listeners, and whose follow-gift tip starts
 * visible but scaled to zero so it takes up layout space without showing. The static helpers take
 * the activity as an argument and read its package-private followGiftTip and followGiftButton
 * fields directly, so they work only after onCreate has assigned those views. showFollowGiftTip
 * pops the tip in from that zero scale, and rotateFollowGiftButton spins the gift button.
 */
package com.jd.lib.jshop.jshop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

public class AuraTestActivity extends Activity {

    private Button favToastButton;
    private Button unFavToastButton;
    private Button entryJshopButton;

    /**
     * Package-private rather than private so the static helpers below can reach these views
     * through the activity argument.
     */
    TextView followGiftButton;
    TextView followGiftTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aura_test);
        ToastUtils.shortToast("aura jshop home test start actiity");

        favToastButton = findViewById(R.id.btnFavToast);
        favToastButton.setOnClickListener(new AuraTestClickListener(this));

        unFavToastButton = findViewById(R.id.btnUnFavToast);
        unFavToastButton.setOnClickListener(new AuraTestNoOpClickListener(this));

        entryJshopButton = findViewById(R.id.btnEntryJshop);
        entryJshopButton.setOnClickListener(new AuraTestClickListener2(this));

        followGiftButton = findViewById(R.id.jshop_follow_gift_btn);
        followGiftTip = findViewById(R.id.jshop_follow_gift_tip);
        // The tip is made visible here and shrunk right away, so later pop-in animations start
        // from scale 0 and not from a hidden view.
        followGiftTip.setVisibility(View.VISIBLE);
        // 先把提示缩放到 0
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(followGiftTip,"scaleX", 0, 0);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(followGiftTip,"scaleY",0,0);
        // The pivot sits 28dp in from the right edge and on the bottom edge, so the scale grows
        // out of that corner and not from the center.
        followGiftTip.setPivotX(followGiftTip.getMeasuredWidth() - DPIUtil.dip2px(28));
        followGiftTip.setPivotY(followGiftTip.getMeasuredHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animScaleX, animScaleY);
        // A 1 ms duration applies the zero scale almost at once while still going through the
        // animator like the pop-in does.
        animatorSet.setDuration(1);
        animatorSet.start();

        followGiftButton.setOnClickListener(new AuraTestClickListener3(this));

    }

    static void showFollowGiftTip(AuraTestActivity activity) {
        activity.followGiftTip.setVisibility(View.VISIBLE);
        // The keyframes 0, 1.2, 1 over 500 ms overshoot to 120% and settle back at full size,
        // which gives a pop effect.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(activity.followGiftTip, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(activity.followGiftTip, "scaleY", 0f, 1.2f, 1f);
        activity.followGiftTip.setPivotX(activity.followGiftTip.getMeasuredWidth() - DPIUtil.dip2px(28));
        activity.followGiftTip.setPivotY(activity.followGiftTip.getMeasuredHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animScaleX, animScaleY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AuraAnimatorListener(activity));
        animatorSet.start();
    }

    static void rotateFollowGiftButton(AuraTestActivity activity) {
        // rotationX turns the button about its horizontal axis, one full 360-degree turn per 1000
        // ms.
        ObjectAnimator animRotation = ObjectAnimator.ofFloat(activity.followGiftButton, "rotationX", 0f, 360f);
        animRotation.setDuration(1000);
        // INFINITE repeat keeps the button spinning until the animator is cancelled.
        animRotation.setRepeatCount(ObjectAnimator.INFINITE);
        animRotation.start();
    }

}
