/* Written as ButterKnife's generated R2 of a library module: the ids that @BindView names, as
 * constants (the same values as R's), so that annotations can use them.
 */

package com.jd.lib.jshop;

public final class R2 {
    /**
     * Each field copies the R.id field of the same name, so R2 adds no ids of its own; renaming or
     * removing a view id in the layouts stops this class compiling until the matching line here
     * changes.
     */
    public static final class id {
        /**
         * Entries are sorted by name, with the detail_ group first and the jshop_ group after; the
         * order has no effect on any value.
         */
        public static final int brandgrid_title = R.id.brandgrid_title;
        public static final int detail_body_floor = R.id.detail_body_floor;
        public static final int detail_brand_content_tv = R.id.detail_brand_content_tv;
        public static final int detail_brand_layout = R.id.detail_brand_layout;
        public static final int detail_brand_line = R.id.detail_brand_line;
        public static final int detail_brand_test_content_tv = R.id.detail_brand_test_content_tv;
        public static final int detail_brand_title_tv = R.id.detail_brand_title_tv;
        public static final int detail_brief_info_layout = R.id.detail_brief_info_layout;
        public static final int detail_contact_info_layout = R.id.detail_contact_info_layout;
        public static final int detail_error_layout = R.id.detail_error_layout;
        public static final int detail_fav_count_tv = R.id.detail_fav_count_tv;
        public static final int detail_fav_heart = R.id.detail_fav_heart;
        public static final int detail_fav_layout = R.id.detail_fav_layout;
        public static final int detail_fav_tv = R.id.detail_fav_tv;
        public static final int detail_goto_allproduct_layout = R.id.detail_goto_allproduct_layout;
        public static final int detail_goto_allproduct_tv = R.id.detail_goto_allproduct_tv;
        public static final int detail_goto_brand_grid_tv = R.id.detail_goto_brand_grid_tv;
        public static final int detail_img_head = R.id.detail_img_head;
        public static final int detail_logo_and_name = R.id.detail_logo_and_name;
        public static final int detail_logo_img = R.id.detail_logo_img;
        public static final int detail_score_info_layout = R.id.detail_score_info_layout;
        public static final int detail_scrollview = R.id.detail_scrollview;
        public static final int detail_shop_base_info_layout = R.id.detail_shop_base_info_layout;
        public static final int detail_shopname = R.id.detail_shopname;
        public static final int detail_title_left_img = R.id.detail_title_left_img;
        public static final int detail_title_right_img = R.id.detail_title_right_img;
        public static final int detail_title_title_tv = R.id.detail_title_title_tv;
        /**
         * The jshop_ names start here; like the detail_ ones, each value equals its R.id
         * counterpart.
         */
        public static final int jshop_big_promotion_img_detail = R.id.jshop_big_promotion_img_detail;
        public static final int jshop_brand_grid_content = R.id.jshop_brand_grid_content;
        public static final int jshop_brand_text = R.id.jshop_brand_text;
        public static final int jshop_detail_title_layout = R.id.jshop_detail_title_layout;
        public static final int jshop_lable_tabs = R.id.jshop_lable_tabs;
    }
}
