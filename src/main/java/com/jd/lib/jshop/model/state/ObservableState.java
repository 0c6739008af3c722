/*
 * Five public int counters whose setters each notify every container holding this instance as
 * current, so those containers' clients get onModelChanged on the main thread.
 */
package com.jd.lib.jshop.model.state;

import com.jd.lib.jshop.lifecycle.ModelRegistry;

public final class ObservableState {

    public int index = 0;

    public int count = 0;

    public int total = 0;

    public int size = 0;

    public int offset = 0;

    public final void setIndex(int index) {
        // Writing the public field directly skips notification. Two setter calls made before the
        // main thread dispatches enqueue a client twice, but it is called once.
        this.index = index;
        ModelRegistry.notifyModelChanged(this);
    }

    public final void setCount(int count) {
        this.count = count;
        ModelRegistry.notifyModelChanged(this);
    }

    public final void setTotal(int total) {
        this.total = total;
        ModelRegistry.notifyModelChanged(this);
    }

    public final void setSize(int size) {
        this.size = size;
        ModelRegistry.notifyModelChanged(this);
    }

    public final void setOffset(int offset) {
        this.offset = offset;
        ModelRegistry.notifyModelChanged(this);
    }

}
