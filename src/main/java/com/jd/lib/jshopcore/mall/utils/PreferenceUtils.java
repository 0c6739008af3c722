package com.jd.lib.jshopcore.mall.utils;

import com.weltetia.common.utils.CommonBase;

/**
 * The module's flags in the host app's preferences (getBooleanFromPreference and
 * putBooleanToPreference), the store JumpHelper writes them to.
 */
public final class PreferenceUtils extends CommonBase {
}
