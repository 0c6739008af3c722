// Stand-in for the host's com.weltetia.common.utils.CommonUtil: the host's shared utilities, here
// the preferences and flags of CommonBase.
package com.weltetia.common.utils;

public class CommonUtil extends CommonBase {
}
