/*
 * Forwards a click on one guess-word item to the owning GuessWordAdapter's hotWordListener,
 * passing the position captured at creation. Nothing happens when no listener is set.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final GuessWordAdapter owner;
    final int position;

    ItemClickListener(GuessWordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.hotWordListener != null) {
            owner.hotWordListener.onSelect(this.position);
        }
    }
}
