/*
 * Binds the three brand-grid views by id into the activity's fields when constructed, and clears
 * them again on unbind. A second unbind throws IllegalStateException, because the stored target is
 * nulled on the first call.
 */
package com.jd.lib.jshop.jshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JshopTitle;

public class JShopNewBrandGridActivity_ViewBinding implements Unbinder {
  private JShopNewBrandGridActivity target;

  @UiThread
  public JShopNewBrandGridActivity_ViewBinding(JShopNewBrandGridActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, and the message
    // names the field.
    target.mJsTitle = Utils.findRequiredViewAsType(source, R.id.brandgrid_title, "field 'mJsTitle'", JshopTitle.class);
    target.mJsBrandGridContent = Utils.findRequiredViewAsType(source, R.id.jshop_brand_grid_content, "field 'mJsBrandGridContent'", TextView.class);
    target.mJshopBrandText = Utils.findRequiredViewAsType(source, R.id.jshop_brand_text, "field 'mJshopBrandText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JShopNewBrandGridActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mJsTitle = null;
    target.mJsBrandGridContent = null;
    target.mJshopBrandText = null;
  }
}
