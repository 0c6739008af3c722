/*
 * Adapter for a list of ShopIMWare items, where each row shows an image, a name and a price and
 * opens an IM start on click. A null wares list counts as empty in getCount and getWare. getView
 * builds the price either from a label plus the raw price or through PriceUtils.formatPrice, and
 * toggles the two divider lines by position. It also attaches a new WareClickListener bound to the
 * row's ware.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.entity.ShopIMWare;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public final class WareListAdapter extends BaseAdapter {
    /**
     * Used here for inflating, and read by WareClickListener, which casts it to BaseActivity.
     */
    Context context;
    private ArrayList<ShopIMWare> wares;

    @Override
    public final Object getItem(int position) {
        return getWare(position);
    }
    static final class WareViewHolder {
        View rootView;
        SimpleDraweeView image;
        TextView nameView;
        TextView priceView;

        View topLine;
        View bottomLine;
    }
    public WareListAdapter(Context context, ArrayList<ShopIMWare> wares) {
        this.context = context;
        this.wares = wares;
    }
    @Override
    public final int getCount() {
        if (wares == null) {
            return 0;
        }
        return wares.size();
    }

    /**
     * Returns null when the list is null or empty. Otherwise position must be in range, or
     * ArrayList.get throws.
     */
    private ShopIMWare getWare(int position) {
        ShopIMWare ware = null;
        if (wares != null && wares.size() > 0) {
            ware = wares.get(position);
        }
        return ware;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        WareViewHolder holder;
        if (ret == null || ret.getTag() == null) {
            ret = LayoutInflater.from(context).inflate(R.layout.jshop_im_ware_dialog_item, null);

            holder = new WareViewHolder();
            holder.rootView = ret.findViewById(R.id.dialog_item_rootview);
            holder.image = (SimpleDraweeView) ret.findViewById(R.id.dialog_item_img);
            holder.nameView = (TextView)  ret.findViewById(R.id.dialog_item_name);
            holder.priceView = (TextView)  ret.findViewById(R.id.dialog_item_price);

            holder.topLine = ret.findViewById(R.id.line1);
            holder.bottomLine = ret.findViewById(R.id.line2);
            ret.setTag(holder);
        } else {
            holder = (WareViewHolder) ret.getTag();
        }
        ShopIMWare dialogWare = this.getWare(position);

        // The ware is null only when the list is null or empty, and then the view is returned
        // unbound.
        if (dialogWare != null) {
            JDImageUtils.displayImage(dialogWare.imageUrl, holder.image);
            holder.nameView.setText(dialogWare.name);
            Spannable priceText;

            // A price that passes the check gets the label prefixed and the whole string sized to
            // 14 through SpannableUtils, for example label plus "59.90". If building the span
            // throws, priceText stays null and that is what the view receives.
            if (PriceUtils.isPriceValue(dialogWare.price)) {
                String priceStr= BasePluginApplication.getInstance().getString(R.string.jshop_price_label)+dialogWare.price;
                try {
                    priceText = SpannableUtils.applySizeSpanDip(priceStr, 14);
                } catch (Exception e) {
                    priceText = null;
                    e.printStackTrace();
                }
                holder.priceView.setText(priceText);
            } else {
                // Prices that fail the check are passed to formatPrice unchanged.
                priceText = PriceUtils.formatPrice(dialogWare.price);
                holder.priceView.setText(priceText);
            }


            // Every row except the last shows only the top line, and the last row shows only the
            // bottom line. With 3 rows, positions 0 and 1 get topLine and position 2 gets
            // bottomLine.
            if(position<getCount()-1) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            }else {
                holder.topLine.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on each bind, so a recycled row always opens the ware it
            // currently shows.
            holder.rootView.setOnClickListener(new WareClickListener(this, dialogWare));
        }
        return ret;
    }
}
