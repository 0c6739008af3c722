// Stand-in for the host's product detail helper com.weltetia.common.helper.PDHelper: the name of
// the host's product detail screen, which the module's analytics events carry as the next page.
package com.weltetia.common.helper;

public class PDHelper {
    public static String getPDClassName() {
        return "com.weltetia.host.productdetail";
    }
}
