/*
 * Restores full opacity on the fragment's top switch, ending the transparent state applyLoadedShow
 * sets before posting it.
 */
package com.jd.lib.jshop.jshop.fragment;

final class RestoreAlphaRunnable
 implements Runnable
{
    final PromotionListAdapter owner;
    RestoreAlphaRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }

        @Override
        public final void run()
        {
            owner.fragment.topSwitch.setAlpha(1.0F);
        }
}
