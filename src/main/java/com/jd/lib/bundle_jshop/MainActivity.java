/*
 * Shows the activity_main layout and does nothing else; no state, fragments or listeners are set
 * up here.
 */
package com.jd.lib.bundle_jshop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 主activity
 */
public class MainActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

}
