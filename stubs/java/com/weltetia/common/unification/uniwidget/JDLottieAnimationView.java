// Stand-in for the host's animation view com.weltetia.common.unification.uniwidget.JDLottieAnimationView:
// an ImageView that takes the animation (an asset name), its looping and the order to play it, and
// draws no animation.
package com.weltetia.common.unification.uniwidget;

import android.content.Context;
import android.widget.ImageView;

public class JDLottieAnimationView extends ImageView {
    private String animation;
    private boolean looping;
    private boolean playing;

    public JDLottieAnimationView(Context context) {
        super(context);
    }

    public void setAnimation(String assetName) {
        animation = assetName;
    }

    public void loop(boolean loop) {
        looping = loop;
    }

    public void playAnimation() {
        playing = true;
    }
}
