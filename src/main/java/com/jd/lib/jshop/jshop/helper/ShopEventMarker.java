/*
 * Empty interface that declares no methods; implementing it adds only the type.
 */
package com.jd.lib.jshop.jshop.helper;

public interface ShopEventMarker {

}
