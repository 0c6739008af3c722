// Stand-in for the host's com.weltetia.jdsdk.utils.URLParamMap: the parameters a web page is
// opened with (the page's url under the key that urlAction names).
package com.weltetia.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
}
