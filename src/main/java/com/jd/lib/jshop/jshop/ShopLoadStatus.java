package com.jd.lib.jshop.jshop;

/**
 * Where the shop home's requests stand. Each status is 0 while its request runs, 1 once its
 * answer is bound and -1 when it failed or its answer was not bound. Steps mark the side requests
 * (1: the hot words) done, so the page never waits on them.
 */
final class ShopLoadStatus {
    int baseInfoStatus, floorInfoStatus, activityInfoStatus, extendInfoStatus;
    private int doneSteps;

    final void setBaseInfoStatus(int status) {
        baseInfoStatus = status;
    }

    final void setFloorInfoStatus(int status) {
        floorInfoStatus = status;
    }

    final void setActivityInfoStatus(int status) {
        activityInfoStatus = status;
    }

    final void setExtendInfoStatus(int status) {
        extendInfoStatus = status;
    }

    final void markDone(int step) {
        doneSteps |= 1 << step;
    }

    final boolean isDone(int step) {
        return (doneSteps & (1 << step)) != 0;
    }

    /**
     * A new load of the shop starts: every request is running again.
     */
    final void reset() {
        baseInfoStatus = 0;
        floorInfoStatus = 0;
        activityInfoStatus = 0;
        extendInfoStatus = 0;
        doneSteps = 0;
    }
}
