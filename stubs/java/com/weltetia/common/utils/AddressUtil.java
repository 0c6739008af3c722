// Stand-in for the host's address book com.weltetia.common.utils.AddressUtil: the delivery address
// the user chose in the host; none is chosen in this stand-in, so lists go without a place.
package com.weltetia.common.utils;

import com.weltetia.common.entity.AddressGlobal;

public class AddressUtil {

    public static AddressGlobal getAddressGlobal() {
        return null;
    }
}
