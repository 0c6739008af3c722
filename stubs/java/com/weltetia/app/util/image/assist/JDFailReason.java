// Stand-in for the host's com.weltetia.app.util.image.assist.JDFailReason: handed to a listener when an
// image failed; the module reads nothing from it.
package com.weltetia.app.util.image.assist;

public class JDFailReason {
}
