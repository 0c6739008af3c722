package com.weltetia.common.utils;

import android.widget.BaseAdapter;

/** TEMPORARY (issue 4, phase 1): minimal stand-in until issue 3's MySimpleAdapter replaces it. */
public abstract class MySimpleAdapter extends BaseAdapter {
}
