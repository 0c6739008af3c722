/*
 * Holds paging and payload state for a floor: count, total, offset, limit, start and a typed data
 * value. Only offset can be read back here; the other fields are set but not read.
 */
package com.jd.lib.jshop.template.floor;

public final class FloorState<T> {
    private int count, total, offset, limit, start;
    private T data;

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
