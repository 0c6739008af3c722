package com.jd.lib.base.base;

import com.weltetia.common.BaseActivity;

/**
 * Base Activity of the module's screens that host a BasePluginFragment.
 */
public abstract class BasePluginActivity extends BaseActivity {
}
