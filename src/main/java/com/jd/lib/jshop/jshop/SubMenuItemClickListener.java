/*
 * Handles a tap on a submenu row: it closes popups and the submenu, then runs the tapped row's
 * configs, passing the whole submenu array and the row position.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;

final class SubMenuItemClickListener implements AdapterView.OnItemClickListener {
    final JshopMainShopActivity activity;
    final ListView listView;

    SubMenuItemClickListener(JshopMainShopActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.dismissPopups();
        this.activity.hideSubmenu();
        // The list's adapter must be a SubMenuAdapter. A null array is logged and ignored, and a
        // row that is not a JSON object does nothing.
        JDJSONArray array = ((SubMenuAdapter) this.listView.getAdapter()).getArray();
        if (array == null) {
            Log.d("JshopMainShopActivity", "jaSubMenu is null!!");
            return;
        }
        JDJSONObject optJSONObject = array.optJSONObject(position);
        if (optJSONObject != null) {
            this.activity.handleMenuAction(optJSONObject.optJSONObject("configs"), array, position);
        }
    }
}
