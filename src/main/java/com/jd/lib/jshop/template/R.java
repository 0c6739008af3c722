package com.jd.lib.jshop.template;

public final class R {

	public static final class anim {
		public static final int jshop_floating_view_in = 2114191360;
		public static final int jshop_floating_view_out = 2114191363;
	}

	public static final class attr {
		public static final int bottomLeftRadius = 2113994789;
		public static final int bottomRightRadius = 2113994790;
		public static final int orientation = 2113994812;
		public static final int radius = 2113994774;
		public static final int topLeftRadius = 2113994787;
		public static final int topRightRadius = 2113994788;
	}

	public static final class drawable {
		public static final int jshop_popupwindow_close = 2114060549;
		public static final int shop_joy_default_img = 2114060681;
		public static final int vd_player_fail_bg = 2114060340;
	}

	public static final class id {
		public static final int ijk_video_view = 2114519688;
		public static final int ijk_video_view_click = 2114520031;
		public static final int ijk_video_view_wrapper = 2114519687;
		public static final int jshop_floating_container = 2114520726;
		public static final int jshop_layout_round_angle = 2114519512;
		public static final int jshop_popup_close = 2114519519;
		public static final int jshop_popup_view = 2114519518;
		public static final int lyContent = 2114520143;
	}

	public static final class layout {
		public static final int jshop_template_floor_view = 2114125968;
		public static final int jshop_custom_mp4_player_view = 2114125857;
		public static final int layout_jshop_floating = 2114125981;
	}

	public static final class string {
		public static final int jshop_add_cart_error_default = 2114322478;
	}

	public static final class styleable {
		public static final int[] RoundAngleLayout = {
				2113994774, 2113994787, 2113994788, 2113994789,
				2113994790, 2113994812
		};
		public static final int RoundAngleLayout_bottomLeftRadius = 3;
		public static final int RoundAngleLayout_bottomRightRadius = 4;
		public static final int RoundAngleLayout_orientation = 5;
		public static final int RoundAngleLayout_radius = 0;
		public static final int RoundAngleLayout_topLeftRadius = 1;
		public static final int RoundAngleLayout_topRightRadius = 2;
	}

	public static final class style {
		public static final int jshop_floating_view_animation = 2114388045;
	}
}
