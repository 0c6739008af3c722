/*
 * Shows a floor's coupons in a horizontally scrolling list. createView inflates the layout and
 * keeps its RecyclerView. For coupon data only, bindData builds a new CouponListAdapter and a
 * horizontal layout manager and attaches both, so createView must run first. Other floor data
 * leaves the list untouched.
 */
package com.jd.lib.jshop.template.floor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.adapter.CouponListAdapter;
import com.jd.lib.jshopcore.jshop.Entity.JshopCouponsItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;

/**
 * 优惠券组件
 */
public class CouponsFloor extends FloorBase {
    private RecyclerView couponList;

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        if (floorData instanceof JshopCouponsItem) {
            JshopCouponsItem couponsItem = (JshopCouponsItem) floorData;
            CouponListAdapter adapter = new CouponListAdapter(context, couponsItem);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            couponList.setLayoutManager(layoutManager);

            // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions,
            // so it can skip relayout of its parent.
            couponList.setHasFixedSize(true);
            couponList.setAdapter(adapter);
        }
    }

    @Override
    public final View createView(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_m_coupons, null);
        couponList = (RecyclerView) view.findViewById(R.id.more_coupons_recycle_view);
        return view;
    }
}
