// Stand-in for the host's com.weltetia.sdk.utils.DPIUtil: the same helpers as jdsdk's DPIUtil.
package com.weltetia.sdk.utils;

public class DPIUtil extends com.weltetia.jdsdk.utils.DPIUtil {
}
