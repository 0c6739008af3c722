/*
 * Holds a tab index produced by Builder. setTabIndex returns the builder for chaining, build
 * copies its current value, and an index never set stays 0.
 */
package com.jd.lib.jshopcore.jshop.params;

public final class TabParams {
    public int tabIndex;

    private TabParams(Builder builder) {
        this.tabIndex = builder.tabIndex;
    }

    public static final class Builder {
        private int tabIndex;

        public Builder() {
        }

        public Builder setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
            return this;
        }

        public TabParams build() {
            return new TabParams(this);
        }

    }
}
