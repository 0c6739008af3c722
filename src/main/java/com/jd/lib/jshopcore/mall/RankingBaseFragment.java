/*
 * Fragment base that turns each setUserVisibleHint call into the userVisible flag plus one hook
 * call: onUserVisible when the hint reads true, onUserHidden otherwise. Both hooks stay empty
 * until a subclass overrides them.
 */
package com.jd.lib.jshopcore.mall;

import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;

public abstract class RankingBaseFragment extends JShopHomeEmbedFragment {
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    protected void onUserVisible() {
    }

    protected void onUserHidden() {
    }
}
