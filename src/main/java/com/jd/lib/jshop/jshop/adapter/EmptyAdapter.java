/*
 * Adapter that draws every row as the shop's empty-state view; ProductListBinder.createAdapter
 * uses it when the product list is null or empty.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class EmptyAdapter extends MySimpleAdapter {
    private final ProductListBinder owner;

    EmptyAdapter(ProductListBinder owner, IMyActivity activity, List<?> data, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(activity, data, resource, from, to, true, options);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position and data are ignored: a recycled view is returned as it is, otherwise the empty
        // layout is inflated without a parent.
        if (convertView == null) {
            convertView = ImageUtil.inflate(owner.activity, R.layout.jshop_empty_view, null);
        }
        return convertView;
    }
}
