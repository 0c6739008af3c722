// Stand-in for the host's com.weltetia.common.jdreactFramework.listener.JDReactNativeDeviceInfoListener: the host's hooks
// behind its React module; the module code gives a new one and calls none of them.
package com.weltetia.common.jdreactFramework.listener;

public class JDReactNativeDeviceInfoListener {
}
