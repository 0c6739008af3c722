package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopMemberFloorItem;

/**
 * 商家会员卡组件: the shop's membership card. A tap asks the user to sign in, then opens the shop's
 * member page (MemberFloorClickListener).
 */
public class MemberFloor extends FloorBase {
    private View card;

    @Override
    public final View createView(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_m_member_card, null);
        card = view.findViewById(R.id.jshop_member_card);
        return view;
    }

    /**
     * A new listener on every bind, so a tap opens the member page of the item bound last.
     */
    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        if (floorData instanceof JshopMemberFloorItem) {
            card.setOnClickListener(new MemberFloorClickListener(this, (JshopMemberFloorItem) floorData));
        }
    }
}
