/*
 * Renders a single placeholder row for a product list, using the tip-style fields of
 * ProductListBinder.ItemHolder. The constructor passes list data and binding arrays to
 * MySimpleAdapter, but getView ignores position and data. It fills the row from the binder's
 * activity and shopId instead. On each call it hides the price and button views, sets the icon,
 * and then picks one of two text modes depending on whether shopId is empty.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class EmptyViewAdapter extends MySimpleAdapter {

    /**
     * Supplies the activity used for inflating and for string lookup, plus the shopId that selects
     * the text mode. It is read on every getView call.
     */
    final ProductListBinder emptyInfo;

    EmptyViewAdapter(ProductListBinder emptyInfo, IMyActivity act, List data, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(act, data, resource, from, to, true, options);
        this.emptyInfo = emptyInfo;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View ret = convertView;
        ProductListBinder.ItemHolder holder;
        // A new row is inflated and its child views are looked up once, then cached in the tag so
        // that recycled rows skip findViewById.
        if (convertView == null) {
            ret = ImageUtil.inflate(emptyInfo.activity, R.layout.jshop_empty_view, null);
            holder = new ProductListBinder.ItemHolder();
            holder.container = (LinearLayout) ret.findViewById(R.id.ll_content);
            holder.icon = (ImageView) ret.findViewById(com.weltetia.common.R.id.jd_tip_image);
            holder.titleView = (TextView) ret.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            holder.subtitleView = (TextView) ret.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            holder.priceView = (TextView) ret.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
            holder.actionButton = (Button) ret.findViewById(com.weltetia.common.R.id.jd_tip_button);
            ret.setTag(holder);
        } else {
            holder = (ProductListBinder.ItemHolder) ret.getTag();
        }

        // Visibility and icon are set again on every bind because the view may be a recycled one.
        if (holder != null) {
            holder.container.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
            holder.icon.setBackgroundResource(com.weltetia.common.R.drawable.y_04);

            // A non-empty shopId is shown alone in 13sp text with the subtitle hidden. When shopId
            // is null or empty, the 17sp no-content title and the other-page subtitle are both
            // made visible.
            if (!TextUtils.isEmpty(emptyInfo.shopId)) {
                holder.titleView.setText(emptyInfo.shopId);
                holder.titleView.setTextSize(13);
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.titleView.setTextSize(17);
                holder.titleView.setText(emptyInfo.activity.getResources().getString(R.string.jshop_no_content));
                holder.subtitleView.setText(emptyInfo.activity.getResources().getString(R.string.jshop_go_other_page));
            }
        }

        return ret;
    }
}
