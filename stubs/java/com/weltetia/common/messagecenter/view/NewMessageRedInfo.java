// Stand-in for the host's message-centre badge info com.weltetia.common.messagecenter.view.NewMessageRedInfo:
// the signed-in user's unread messages, as a number or only a red dot, and its lookup. The
// stand-in's message centre holds no messages, so a lookup answers no number and no dot.
package com.weltetia.common.messagecenter.view;

public class NewMessageRedInfo {
    /** Unread messages; shown as a number when showNumber is set. */
    public int num;
    public boolean showNumber;
    /** Only a red dot, without a number. */
    public boolean showRedDot;

    public interface Listener {
        void onRedInfo(NewMessageRedInfo info);
    }

    /** Looks up the signed-in user's badge; the listener hears it. */
    public static void request(Listener listener) {
        listener.onRedInfo(new NewMessageRedInfo());
    }
}
