package com.weltetia.common.utils;

import android.widget.BaseAdapter;

/** Stand-in for the host app's MySimpleAdapter: the base adapter of its lists. */
public abstract class MySimpleAdapter extends BaseAdapter {
}
