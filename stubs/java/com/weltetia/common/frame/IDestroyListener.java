// Stand-in for the host's com.weltetia.common.frame.IDestroyListener: told when its page ends.
package com.weltetia.common.frame;

public interface IDestroyListener {
    void onDestroy();
}
