/*
 * On click, the fragment first runs its pending page-view check and then hides the to-top view.
 * When the host is a JShopBaseMainActivity, it also switches to tab index 1, built through
 * TabParams.Builder; other hosts get only the first two steps.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.params.TabParams;

final class TopicRefreshClickListener implements View.OnClickListener
{
  final JShopTopicWareFragment fragment;

  TopicRefreshClickListener(JShopTopicWareFragment paramJShopTopicWareFragment)
  {
    this.fragment = paramJShopTopicWareFragment;
  }

  public final void onClick(View paramView)
  {
    this.fragment.checkPendingPv();
    this.fragment.toTopView.setVisibility(View.GONE);
    if ((this.fragment.getActivity() instanceof JShopBaseMainActivity))
    {
    	((JShopBaseMainActivity)this.fragment.getActivity()).switchTab(new TabParams.Builder().setTabIndex(1).build());
    }
  }
}
