package com.jd.lib.jshop.template.react;

import com.weltetia.common.widget.video.DefaultFullVideoChanger;

/**
 * Called by the full-screen changer whenever the screen mode switches, and keeps the player's
 * full-screen flag in step with it.
 */
class JDIjkPlayerManager$RCTIjkPlayer$1 implements DefaultFullVideoChanger.ScreenChangeListener {
    final JDIjkPlayerManager.RCTIjkPlayer this$0;

    JDIjkPlayerManager$RCTIjkPlayer$1(JDIjkPlayerManager.RCTIjkPlayer player) {
        this.this$0 = player;
    }

    public void onChange(boolean isFullScreen, int orientation) {
        // The flag is set before the event is dispatched, so it already holds the new mode when
        // the event goes out. Entering full screen sends state 2 and leaving sends 3.
        this.this$0.isCurrentFullScreen = isFullScreen;
        this.this$0.dispatchStateChangeEvent(isFullScreen ? 2 : 3);
    }
}
