// Stand-in for the host's com.weltetia.common.videoplayer.ITrafficDialog: the answers of the
// dialog that warns before a video plays over mobile data.
package com.weltetia.common.videoplayer;

public interface ITrafficDialog {
    void confirm();

    void cancel();

    void onCheckedChanged();
}
