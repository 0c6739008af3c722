/*
 * A surface callback that CustomIjkMp4Player registers on its video view. It keeps the player
 * reference, but all three surface lifecycle methods have empty bodies.
 */
package com.jd.lib.jshop.template.react.view;

import android.view.SurfaceHolder;

final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    final CustomIjkMp4Player player;

    PlayerSurfaceCallback(CustomIjkMp4Player player) {
        this.player = player;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
