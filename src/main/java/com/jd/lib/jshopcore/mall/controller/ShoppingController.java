/*
 * Final subclass of ShoppingBaseController that declares no members of its own.
 */
package com.jd.lib.jshopcore.mall.controller;

import com.weltetia.common.controller.ShoppingBaseController;

public final class ShoppingController extends ShoppingBaseController {
}
