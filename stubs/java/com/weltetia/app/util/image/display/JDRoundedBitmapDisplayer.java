// Stand-in for the host's image displayer com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer:
// shows a loaded picture with its corners rounded by the given radius in pixels.
package com.weltetia.app.util.image.display;

public class JDRoundedBitmapDisplayer {
    public final int cornerRadius;

    public JDRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadius = cornerRadiusPixels;
    }
}
