// Stand-in for the host's com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener: told when
// VideoPlayer shows or hides its controls.
package com.weltetia.common.videoplayer;

public interface IVideoPlayerCtrlViewListener {
    void show();

    void hide();
}
