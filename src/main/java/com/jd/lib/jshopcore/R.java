package com.jd.lib.jshopcore;

public final class R {

    public static final class string {

        public static final int app_name = 2114322432;

        public static final int appbar_scrolling_view_behavior = 2114322433;

        public static final int jshop_activity_brand_groupon = 2114322453;

        public static final int jshop_activity_brand_seckill = 2114322454;

        public static final int jshop_activity_buyer_show = 2114322455;

        public static final int jshop_activity_coupon = 2114322461;

        public static final int jshop_activity_groupon = 2114322464;

        public static final int jshop_activity_live = 2114322465;

        public static final int jshop_activity_manjian = 2114322466;

        public static final int jshop_activity_new = 2114322467;

        public static final int jshop_activity_presale = 2114322468;

        public static final int jshop_activity_promotion = 2114322469;

        public static final int jshop_activity_retry = 2114322471;

        public static final int jshop_activity_seckill = 2114322472;

        public static final int jshop_activity_shop_prize = 2114322473;

        public static final int jshop_activity_shop_seckill = 2114322474;

        public static final int jshop_activity_shop_sign = 2114322475;

        public static final int jshop_activity_special = 2114322476;

        public static final int jshop_browser_num = 2114322489;

        public static final int jshop_buy_now = 2114322490;

        public static final int jshop_comment = 2114322496;

        public static final int jshop_coupon_tip_10 = 2114322505;

        public static final int jshop_coupon_tip_11 = 2114322506;

        public static final int jshop_coupon_tip_12 = 2114322507;

        public static final int jshop_coupon_tip_13 = 2114322508;

        public static final int jshop_coupon_tip_14 = 2114322509;

        public static final int jshop_coupon_tip_15 = 2114322510;

        public static final int jshop_coupon_tip_16 = 2114322511;

        public static final int jshop_coupon_tip_17 = 2114322512;

        public static final int jshop_coupon_tip_18 = 2114322513;

        public static final int jshop_coupon_tip_19 = 2114322514;

        public static final int jshop_coupon_tip_21 = 2114322515;

        public static final int jshop_coupon_tip_22 = 2114322516;

        public static final int jshop_coupon_tip_23 = 2114322517;

        public static final int jshop_coupon_tip_24 = 2114322518;

        public static final int jshop_coupon_tip_25 = 2114322519;

        public static final int jshop_coupon_tip_3 = 2114322520;

        public static final int jshop_coupon_tip_5 = 2114322521;

        public static final int jshop_coupon_tip_6 = 2114322522;

        public static final int jshop_coupon_tip_7 = 2114322523;

        public static final int jshop_coupon_tip_8 = 2114322524;

        public static final int jshop_coupon_tip_9 = 2114322525;

        public static final int jshop_designer_preview = 2114322526;

        public static final int jshop_dynamic_footer = 2114322544;

        public static final int jshop_dynamic_not_recommend = 2114322545;

        public static final int jshop_dynamic_recommend = 2114322546;

        public static final int jshop_dynamic_share_content = 2114322547;

        public static final int jshop_dynamic_share_image = 2114322548;

        public static final int jshop_dynamic_share_title = 2114322549;

        public static final int jshop_dynamic_share_url = 2114322550;

        public static final int jshop_find_all = 2114322554;

        public static final int jshop_follow_gift_fail = 2114322441;

        public static final int jshop_follow_gift_success = 2114322442;

        public static final int jshop_follow_product_success = 2114322561;

        public static final int jshop_good = 2114322567;

        public static final int jshop_has_follow = 2114322571;

        public static final int jshop_has_stock = 2114322574;

        public static final int jshop_icon_coupon = 2114322580;

        public static final int jshop_icon_duomai = 2114322581;

        public static final int jshop_icon_jdyhg = 2114322583;

        public static final int jshop_icon_jiajia = 2114322584;

        public static final int jshop_icon_jingdongbang = 2114322585;

        public static final int jshop_icon_manjian = 2114322586;

        public static final int jshop_icon_taozhuang = 2114322588;

        public static final int jshop_icon_xiangou = 2114322589;

        public static final int jshop_icon_xianzhi = 2114322590;

        public static final int jshop_icon_zengdou = 2114322591;

        public static final int jshop_icon_zengpin = 2114322592;

        public static final int jshop_icon_zengquan = 2114322593;

        public static final int jshop_like = 2114322614;

        public static final int jshop_load_exception = 2114322624;

        public static final int jshop_look_other = 2114322633;

        public static final int jshop_money_man = 2114322641;

        public static final int jshop_money_no_standard = 2114322643;

        public static final int jshop_money_standard = 2114322644;

        public static final int jshop_more_product = 2114322645;

        public static final int jshop_new_dynamic_footer = 2114322656;

        public static final int jshop_new_item_title = 2114322657;

        public static final int jshop_no_price = 2114322662;

        public static final int jshop_no_stock = 2114322664;

        public static final int jshop_other_promotion = 2114322671;

        public static final int jshop_others = 2114322672;

        public static final int jshop_pd_status_end = 2114322674;

        public static final int jshop_pd_status_qiang = 2114322675;

        public static final int jshop_prepare_sign = 2114322677;

        public static final int jshop_product_withdraw = 2114322692;

        public static final int jshop_promotion_exception_tip_1 = 2114322694;

        public static final int jshop_promotion_exception_tip_2 = 2114322695;

        public static final int jshop_promotion_exception_tip_3 = 2114322696;

        public static final int jshop_promotion_exception_tip_4 = 2114322697;

        public static final int jshop_request_fail_tip = 2114322718;

        public static final int jshop_request_timeout = 2114322719;

        public static final int jshop_seckill_end_text = 2114322730;

        public static final int jshop_seckill_hour = 2114322731;

        public static final int jshop_seckill_minute = 2114322732;

        public static final int jshop_set_tip = 2114322735;

        public static final int jshop_ten_thousand = 2114322779;

        public static final int jshop_time_format = 2114322781;

        public static final int jshop_tip_me = 2114322785;

        public static final int loading_error_again = 2114322791;

        public static final int loading_error_tips_1 = 2114322444;

        public static final int loading_error_tips_2 = 2114322792;

        public static final int pg_home_jdpirce = 2114322795;

        public static final int product_jd_price_label = 2114322797;
    }

    public static final class id {

        public static final int ALT = 2114519412;

        public static final int BaseQuickAdapter_databinding_support = 2114519040;

        public static final int BaseQuickAdapter_dragging_support = 2114519041;

        public static final int BaseQuickAdapter_swiping_support = 2114519042;

        public static final int BaseQuickAdapter_viewholder_support = 2114519043;

        public static final int CTRL = 2114519413;

        public static final int FILL = 2114519424;

        public static final int FIXED_BEHIND = 2114519433;

        public static final int FIXED_FRONT = 2114519434;

        public static final int FUNCTION = 2114519414;

        public static final int INTERNAL_CONTENT_CONTAINER_ID = 2114519044;

        public static final int INTERNAL_CONTENT_ID = 2114519045;

        public static final int INTERNAL_ERROR_CONTAINER_ID = 2114519046;

        public static final int INTERNAL_PROGRESS_CONTAINER_ID = 2114519047;

        public static final int MATCH_LAYOUT = 2114519435;

        public static final int META = 2114519415;

        public static final int SCALE = 2114519436;

        public static final int SHIFT = 2114519416;

        public static final int STROKE = 2114519425;

        public static final int SYM = 2114519417;

        public static final int TRANSLATE = 2114519437;

        public static final int absolute = 2114519450;

        public static final int action0 = 2114520963;

        public static final int action_bar = 2114519486;

        public static final int action_bar_activity_content = 2114519048;

        public static final int action_bar_container = 2114519485;

        public static final int action_bar_root = 2114519481;

        public static final int action_bar_spinner = 2114519049;

        public static final int action_bar_subtitle = 2114519454;

        public static final int action_bar_title = 2114519453;

        public static final int action_container = 2114520960;

        public static final int action_context_bar = 2114519487;

        public static final int action_divider = 2114520967;

        public static final int action_image = 2114520961;

        public static final int action_menu_divider = 2114519050;

        public static final int action_menu_presenter = 2114519051;

        public static final int action_mode_bar = 2114519483;

        public static final int action_mode_bar_stub = 2114519482;

        public static final int action_mode_close_button = 2114519455;

        public static final int action_text = 2114520962;

        public static final int actions = 2114520975;

        public static final int activity_chooser_view_content = 2114519456;

        public static final int activity_icon = 2114520097;

        public static final int activity_main = 2114519532;

        public static final int add = 2114519352;

        public static final int albumView = 2114521319;

        public static final int album_name = 2114521318;

        public static final int alertTitle = 2114519474;

        public static final int alive_foreshow_time = 2114520083;

        public static final int alive_icon = 2114520080;

        public static final int alive_status = 2114520082;

        public static final int alive_status_ll = 2114520081;

        public static final int alive_top_layer = 2114520079;

        public static final int all = 2114519329;

        public static final int always = 2114519418;

        public static final int app_network_model_arrow = 2114519052;

        public static final int app_network_model_icon = 2114519053;

        public static final int app_network_model_layout = 2114519054;

        public static final int app_network_model_text = 2114519055;

        public static final int app_video_back = 2114521277;

        public static final int app_video_bottom_progressbar = 2114521296;

        public static final int app_video_bottom_progressbar_small = 2114521297;

        public static final int app_video_box = 2114521270;

        public static final int app_video_currentTime_full = 2114521283;

        public static final int app_video_endTime_full = 2114521285;

        public static final int app_video_finish = 2114521279;

        public static final int app_video_finish_small = 2114521302;

        public static final int app_video_fullscreen = 2114521286;

        public static final int app_video_play = 2114521282;

        public static final int app_video_replay_icon = 2114521272;

        public static final int app_video_seekBar = 2114521284;

        public static final int app_video_share = 2114521280;

        public static final int app_video_title = 2114521278;

        public static final int app_video_top_box = 2114521276;

        public static final int app_video_top_box_small = 2114521301;

        public static final int app_webview_layout = 2114519056;

        public static final int app_webview_title = 2114519057;

        public static final int async = 2114519394;

        public static final int audioIcon = 2114521258;

        public static final int auto = 2114519357;

        public static final int autoview_ge = 2114521179;

        public static final int autoview_shi = 2114521178;

        public static final int babel_rn_layout = 2114519542;

        public static final int backIv = 2114520699;

        public static final int back_button = 2114519720;

        public static final int bar = 2114520830;

        public static final int base_number_keyboard = 2114519715;

        public static final int base_total_keyboard = 2114519716;

        public static final int base_ui_container = 2114520872;

        public static final int base_ui_title = 2114520870;

        public static final int base_ui_vs_bottom = 2114520873;

        public static final int base_ui_vs_top = 2114520871;

        public static final int baseline = 2114519389;

        public static final int basic = 2114519330;

        public static final int beginning = 2114519391;

        public static final int bg = 2114519634;

        public static final int bgIv = 2114520698;

        public static final int blocking = 2114519395;

        public static final int bold = 2114519423;

        public static final int both = 2114519058;

        public static final int bottom = 2114519360;

        public static final int bottomLayout = 2114519784;

        public static final int bottomView = 2114519902;

        public static final int botton_bg = 2114519647;

        public static final int browser_num = 2114520110;

        public static final int btnOk = 2114519713;

        public static final int btn_1 = 2114519059;

        public static final int btn_2 = 2114519060;

        public static final int btn_3 = 2114519061;

        public static final int btn_4 = 2114519062;

        public static final int btn_5 = 2114519063;

        public static final int btn_StartDetect = 2114519533;

        public static final int btn_cache = 2114521194;

        public static final int btn_cancel = 2114519880;

        public static final int btn_clear = 2114521187;

        public static final int btn_clear_js = 2114521197;

        public static final int btn_copy = 2114521185;

        public static final int btn_exit = 2114521201;

        public static final int btn_force_sys_webview = 2114521193;

        public static final int btn_genTokenLoad = 2114521188;

        public static final int btn_init_logsys = 2114521200;

        public static final int btn_js_invoke = 2114521198;

        public static final int btn_key_capslock = 2114521234;

        public static final int btn_letter_123 = 2114521236;

        public static final int btn_letter_del = 2114521235;

        public static final int btn_letter_sure = 2114521238;

        public static final int btn_letter_symbol = 2114521237;

        public static final int btn_load = 2114521189;

        public static final int btn_number_ABC = 2114521240;

        public static final int btn_number_del = 2114521239;

        public static final int btn_number_sure = 2114521242;

        public static final int btn_number_symbol = 2114521241;

        public static final int btn_ok = 2114519881;

        public static final int btn_reload = 2114521199;

        public static final int btn_symbol_123 = 2114521245;

        public static final int btn_symbol_ABC = 2114521244;

        public static final int btn_symbol_del = 2114521243;

        public static final int btn_symbol_sure = 2114521246;

        public static final int btn_tbs_version = 2114521192;

        public static final int btn_ua = 2114521191;

        public static final int btn_xview = 2114521190;

        public static final int button = 2114520909;

        public static final int buttonPanel = 2114519461;

        public static final int button_click = 2114521268;

        public static final int button_load = 2114521267;

        public static final int button_slide = 2114521269;

        public static final int cameraView = 2114519679;

        public static final int canOverlay = 2114520940;

        public static final int canSell = 2114520941;

        public static final int canShare = 2114520939;

        public static final int cancel_action = 2114520964;

        public static final int cancel_text = 2114521266;

        public static final int captcha_image = 2114519544;

        public static final int captcha_input = 2114519545;

        public static final int card_image_view = 2114519877;

        public static final int card_top_layout = 2114519876;

        public static final int cart_clean_bottom_layout = 2114519561;

        public static final int cart_clean_class_cb = 2114519547;

        public static final int cart_clean_class_root_layout = 2114519546;

        public static final int cart_clean_class_tv = 2114519548;

        public static final int cart_clean_close_iv = 2114519553;

        public static final int cart_clean_delete_tv = 2114519563;

        public static final int cart_clean_erro_image = 2114519558;

        public static final int cart_clean_erro_layout = 2114519557;

        public static final int cart_clean_erro_tv1 = 2114519559;

        public static final int cart_clean_erro_tv2 = 2114519560;

        public static final int cart_clean_follow_tv = 2114519562;

        public static final int cart_clean_item_cb = 2114519551;

        public static final int cart_clean_item_mark_tv = 2114519550;

        public static final int cart_clean_item_pic = 2114519549;

        public static final int cart_clean_maintitle_tv = 2114519554;

        public static final int cart_clean_recyclerview = 2114519556;

        public static final int cart_clean_root_layout = 2114519552;

        public static final int cart_clean_subtitle_tv = 2114519555;

        public static final int cart_container = 2114519576;

        public static final int cart_plus_expand_close_img = 2114520776;

        public static final int cart_plus_expand_guide_img = 2114520775;

        public static final int catalyst_redbox_title = 2114521168;

        public static final int center = 2114519361;

        public static final int centerCrop = 2114519398;

        public static final int centerInside = 2114519399;

        public static final int centerLayout = 2114519846;

        public static final int center_horizontal = 2114519362;

        public static final int center_vertical = 2114519363;

        public static final int chains = 2114519331;

        public static final int channel_follow_success = 2114519090;

        public static final int channel_follow_success_coremsg = 2114519095;

        public static final int channel_follow_success_guide = 2114519119;

        public static final int channel_follow_success_message = 2114519161;

        public static final int channel_follow_success_submessage = 2114519162;

        public static final int channel_loading_layout = 2114520762;

        public static final int channel_loading_pb = 2114520763;

        public static final int channel_loading_tv = 2114520764;

        public static final int channel_tips_icon = 2114519176;

        public static final int channel_tips_title = 2114519183;

        public static final int check_reset = 2114519064;

        public static final int checkbox = 2114519477;

        public static final int checked = 2114519065;

        public static final int checked_layout = 2114520778;

        public static final int choosePhoto = 2114521265;

        public static final int chronometer = 2114520971;

        public static final int circularSeal = 2114520926;

        public static final int clip_horizontal = 2114519368;

        public static final int clip_vertical = 2114519369;

        public static final int close = 2114519405;

        public static final int closeBtn = 2114519648;

        public static final int collapseActionView = 2114519419;

        public static final int column = 2114519379;

        public static final int column_reverse = 2114519380;

        public static final int com_jd_sdk_lib_puppetlayout_actionmgr = 2114519184;

        public static final int com_jd_sdk_lib_puppetlayout_flexible_height = 2114519200;

        public static final int com_jd_sdk_lib_puppetlayout_flexible_width = 2114519204;

        public static final int com_jd_sdk_lib_puppetlayout_key_datas = 2114519205;

        public static final int com_jd_sdk_lib_puppetlayout_key_values = 2114519206;

        public static final int com_jd_sdk_lib_puppetlayout_tree = 2114519237;

        public static final int comment_num = 2114520001;

        public static final int comment_share = 2114520004;

        public static final int comment_type1_layout = 2114519998;

        public static final int comment_type2_layout = 2114520005;

        public static final int comment_zan = 2114520002;

        public static final int common_d_layer_item_arrow_img = 2114520816;

        public static final int common_d_layer_item_name = 2114520817;

        public static final int common_d_layer_item_short_name = 2114520815;

        public static final int common_navi_first_seat = 2114519587;

        public static final int common_navi_jd_theme_title = 2114519592;

        public static final int common_navi_root = 2114519590;

        public static final int common_navi_second_seat = 2114519588;

        public static final int common_navi_third_seat = 2114519589;

        public static final int common_notify_bell_icon = 2114519596;

        public static final int common_notify_bg = 2114519594;

        public static final int common_notify_close = 2114519595;

        public static final int common_notify_layout = 2114519593;

        public static final int common_notify_text = 2114519597;

        public static final int common_title = 2114520912;

        public static final int common_title_imageView_left = 2114519066;

        public static final int common_title_imageView_right = 2114519067;

        public static final int common_title_img = 2114519299;

        public static final int common_title_redpoint_icon = 2114519600;

        public static final int common_title_redpoint_img = 2114519599;

        public static final int common_title_redpoint_layout = 2114519598;

        public static final int common_title_right_empty_view = 2114519586;

        public static final int common_title_tight_textView = 2114519068;

        public static final int confirm = 2114519069;

        public static final int constraintLayout = 2114519646;

        public static final int container = 2114519605;

        public static final int content = 2114520773;

        public static final int contentLayout = 2114519797;

        public static final int contentPanel = 2114519464;

        public static final int contentView = 2114519301;

        public static final int content_layout = 2114519786;

        public static final int content_red_point = 2114520774;

        public static final int content_tv = 2114520903;

        public static final int control_MENU = 2114519070;

        public static final int coo_comment_edit_img_pager = 2114521251;

        public static final int coo_comment_img_viewer_back = 2114521252;

        public static final int coo_comment_img_viewer_delete = 2114521253;

        public static final int coo_comment_img_viewer_indicator = 2114521254;

        public static final int coordinator = 2114519606;

        public static final int count = 2114519793;

        public static final int count_down_btn = 2114519730;

        public static final int couponCententLayout = 2114520919;

        public static final int couponunit_lottie = 2114520934;

        public static final int cover = 2114519071;

        public static final int currentTime = 2114519904;

        public static final int custom = 2114519471;

        public static final int customPanel = 2114519470;

        public static final int data_title = 2114519892;

        public static final int data_vresion = 2114519893;

        public static final int decor_content_parent = 2114519484;

        public static final int default_activity_button = 2114519458;

        public static final int del_edit_text = 2114519729;

        public static final int delete_key = 2114519711;

        public static final int desc = 2114519635;

        public static final int description = 2114519911;

        public static final int description_tv = 2114520986;

        public static final int design_bottom_sheet = 2114519608;

        public static final int design_menu_item_action_area = 2114519615;

        public static final int design_menu_item_action_area_stub = 2114519614;

        public static final int design_menu_item_text = 2114519613;

        public static final int design_navigation_view = 2114519612;

        public static final int detail_style1_cancel = 2114519804;

        public static final int detail_style1_divider = 2114519805;

        public static final int detail_style1_scroll = 2114519806;

        public static final int detail_style2_msgContent = 2114519826;

        public static final int detail_style2_tip1 = 2114519822;

        public static final int detail_style2_tip2 = 2114519823;

        public static final int detail_style2_tip5 = 2114519825;

        public static final int detail_style_container = 2114519807;

        public static final int detail_style_divider = 2114519820;

        public static final int detail_style_filter_layout = 2114520836;

        public static final int detail_style_filter_layout_container = 2114520835;

        public static final int detail_style_item_container = 2114520843;

        public static final int detail_style_item_explain = 2114520842;

        public static final int detail_style_item_tip = 2114520841;

        public static final int detail_style_item_title = 2114520840;

        public static final int detail_style_item_title_layout = 2114520839;

        public static final int detail_style_scroll = 2114519821;

        public static final int detail_style_send = 2114519827;

        public static final int detail_style_sendBtn_layout = 2114519824;

        public static final int detail_style_size_divider = 2114520837;

        public static final int diagnose = 2114520918;

        public static final int dialog_back = 2114519769;

        public static final int dialog_btn_cancel = 2114519863;

        public static final int dialog_cancel = 2114519771;

        public static final int dialog_confirm = 2114519862;

        public static final int dialog_container = 2114519857;

        public static final int dialog_content_layout = 2114519772;

        public static final int dialog_msg = 2114519858;

        public static final int dialog_pos_button = 2114519773;

        public static final int dialog_title = 2114519770;

        public static final int dialog_wlan = 2114519859;

        public static final int dialog_wlan_check = 2114519861;

        public static final int dialog_wlan_msg = 2114519860;

        public static final int dialogplus_button_container = 2114519763;

        public static final int dialogplus_button_left = 2114519764;

        public static final int dialogplus_button_right = 2114519766;

        public static final int dialogplus_content_container = 2114519762;

        public static final int dialogplus_outmost_container = 2114519761;

        public static final int dian = 2114519629;

        public static final int disableHome = 2114519336;

        public static final int disabled = 2114519072;

        public static final int dna_big_img = 2114521052;

        public static final int dna_description = 2114521055;

        public static final int dna_layout = 2114521054;

        public static final int dna_name = 2114521053;

        public static final int door_contents = 2114519789;

        public static final int downArrow = 2114520936;

        public static final int down_arrow = 2114521051;

        public static final int edit_query = 2114519488;

        public static final int edt_1 = 2114519073;

        public static final int edt_2 = 2114519074;

        public static final int edt_3 = 2114519075;

        public static final int edt_4 = 2114519076;

        public static final int edt_5 = 2114519077;

        public static final int end = 2114519364;

        public static final int endIcon = 2114521256;

        public static final int end_content = 2114520768;

        public static final int end_padder = 2114520977;

        public static final int end_tv = 2114520769;

        public static final int enterAlways = 2114519342;

        public static final int enterAlwaysCollapsed = 2114519343;

        public static final int equalToCustom = 2114519372;

        public static final int equalToIcon = 2114519373;

        public static final int equalToTab = 2114519374;

        public static final int equalToText = 2114519375;

        public static final int errorLayout = 2114521273;

        public static final int errorLayoutSmall = 2114521298;

        public static final int errorTipTv = 2114521274;

        public static final int errorTipTvSmall = 2114521300;

        public static final int et_js_str = 2114521196;

        public static final int et_url = 2114521186;

        public static final int exit = 2114519406;

        public static final int exitUntilCollapsed = 2114519344;

        public static final int expand_activities_button = 2114519457;

        public static final int expanded_menu = 2114519476;

        public static final int explain = 2114520917;

        public static final int eye_layout = 2114519723;

        public static final int f_layout_1 = 2114519078;

        public static final int f_layout_2 = 2114519079;

        public static final int f_layout_3 = 2114519080;

        public static final int f_layout_4 = 2114519081;

        public static final int f_layout_5 = 2114519082;

        public static final int face = 2114519636;

        public static final int face_icon = 2114520706;

        public static final int fail_content = 2114520713;

        public static final int fill = 2114519370;

        public static final int fill_horizontal = 2114519371;

        public static final int fill_parent = 2114519431;

        public static final int fill_vertical = 2114519365;

        public static final int filterLayout = 2114519572;

        public static final int finish = 2114519083;

        public static final int finishBtn = 2114519650;

        public static final int fitCenter = 2114519400;

        public static final int fitEnd = 2114519401;

        public static final int fitStart = 2114519402;

        public static final int fitXY = 2114519403;

        public static final int fixed = 2114519376;

        public static final int fl_bottom_bar = 2114521288;

        public static final int fl_inner = 2114519084;

        public static final int fl_root = 2114520794;

        public static final int flex = 2114519447;

        public static final int flex_end = 2114519385;

        public static final int flex_start = 2114519386;

        public static final int flip = 2114519085;

        public static final int float_view = 2114519086;

        public static final int floor_background = 2114519643;

        public static final int floor_container = 2114519642;

        public static final int floor_indicator = 2114519640;

        public static final int floor_viewpager = 2114519639;

        public static final int focusCrop = 2114519404;

        public static final int focus_area_view = 2114519895;

        public static final int follow = 2114520709;

        public static final int follow_gift = 2114520711;

        public static final int follow_text = 2114520710;

        public static final int followed = 2114520708;

        public static final int footView = 2114519841;

        public static final int footer_reach_end_view = 2114519087;

        public static final int footer_retry_view = 2114519088;

        public static final int footer_view = 2114520112;

        public static final int footer_view_tv = 2114520113;

        public static final int forever = 2114519396;

        public static final int forget_layout = 2114519731;

        public static final int forget_text = 2114519732;

        public static final int fps_text = 2114519645;

        public static final int fragment = 2114519506;

        public static final int frame = 2114519564;

        public static final int full_screen = 2114519908;

        public static final int gallery_1 = 2114519089;

        public static final int general_keyboard_layout = 2114519707;

        public static final int general_keyboard_top = 2114519718;

        public static final int general_keyboard_top_layout = 2114519706;

        public static final int ghost_view = 2114519249;

        public static final int gif = 2114519566;

        public static final int good_num = 2114520111;

        public static final int goods = 2114519091;

        public static final int grid = 2114519408;

        public static final int gridview = 2114519092;

        public static final int gridview_1 = 2114519093;

        public static final int guideView = 2114520832;

        public static final int head = 2114519677;

        public static final int header = 2114520092;

        public static final int header_1 = 2114520095;

        public static final int header_close_btn = 2114519992;

        public static final int header_title = 2114519991;

        public static final int headerlayout = 2114519094;

        public static final int hidden = 2114519448;

        public static final int hide_key = 2114519710;

        public static final int home = 2114519257;

        public static final int homeAsUp = 2114519337;

        public static final int host_item_beta = 2114519744;

        public static final int host_item_check_box = 2114519746;

        public static final int host_item_name = 2114519747;

        public static final int host_item_name_radio_group = 2114519748;

        public static final int host_item_release = 2114519745;

        public static final int host_item_title = 2114519743;

        public static final int host_more_item_name = 2114519749;

        public static final int host_more_item_name_radio_group = 2114519750;

        public static final int host_select_list_view = 2114519742;

        public static final int host_select_title = 2114519739;

        public static final int hour_coupon_start_time = 2114520935;

        public static final int icon = 2114519460;

        public static final int icon_group = 2114520976;

        public static final int icon_more_item = 2114520705;

        public static final int icon_red_point = 2114520772;

        public static final int ifRoom = 2114519420;

        public static final int ijk_bottom_line_view = 2114519702;

        public static final int ijk_bottom_view = 2114519695;

        public static final int ijk_bottom_view_progress_layout = 2114519697;

        public static final int ijk_btn_bg = 2114519689;

        public static final int ijk_loading_text = 2114519691;

        public static final int ijk_loading_view = 2114519690;

        public static final int ijk_play_full_btn = 2114519698;

        public static final int ijk_play_status_bar = 2114519701;

        public static final int ijk_play_status_btn = 2114519692;

        public static final int ijk_play_status_img = 2114519693;

        public static final int ijk_play_status_progress_line = 2114519704;

        public static final int ijk_play_status_text = 2114519694;

        public static final int ijk_play_status_time_count_down_line = 2114519703;

        public static final int ijk_play_status_time_duration = 2114519700;

        public static final int ijk_play_status_time_position = 2114519699;

        public static final int ijk_play_voice_btn = 2114519696;

        public static final int ijk_title_back_btn = 2114519685;

        public static final int ijk_title_layout = 2114519684;

        public static final int ijk_title_text = 2114519686;

        public static final int ijk_video_view = 2114519688;

        public static final int ijk_video_view_wrapper = 2114519687;

        public static final int im = 2114519529;

        public static final int imMax = 2114519528;

        public static final int image = 2114519096;

        public static final int imageView = 2114519791;

        public static final int imageView_back = 2114519097;

        public static final int imageView_fresh = 2114519098;

        public static final int imageView_next = 2114519099;

        public static final int image_aura = 2114519100;

        public static final int image_carouse_url = 2114519258;

        public static final int image_last_url = 2114519101;

        public static final int image_pager_activity_rl = 2114519102;

        public static final int image_slide_panel = 2114519878;

        public static final int img = 2114519910;

        public static final int imgBtn_1 = 2114519103;

        public static final int imgBtn_2 = 2114519104;

        public static final int imgBtn_3 = 2114519105;

        public static final int imgBtn_4 = 2114519106;

        public static final int imgBtn_5 = 2114519107;

        public static final int imgBtn_6 = 2114519108;

        public static final int imgBtn_7 = 2114519109;

        public static final int img_1 = 2114519110;

        public static final int img_2 = 2114519111;

        public static final int img_3 = 2114519112;

        public static final int img_4 = 2114519113;

        public static final int img_5 = 2114519114;

        public static final int img_address = 2114519760;

        public static final int img_shade = 2114519115;

        public static final int imgbtn_save = 2114519116;

        public static final int imsucc = 2114519530;

        public static final int indicator = 2114519117;

        public static final int indicator_content = 2114519118;

        public static final int info = 2114520972;

        public static final int inherit = 2114519444;

        public static final int input_desc = 2114519724;

        public static final int input_layout = 2114519726;

        public static final int input_txt = 2114519999;

        public static final int italic = 2114519397;

        public static final int itemIv = 2114519569;

        public static final int itemTv = 2114519571;

        public static final int itemVideoTime = 2114521257;

        public static final int item_touch_helper_previous_elevation = 2114519260;

        public static final int iv_all_comment_entrance = 2114520767;

        public static final int iv_author_img = 2114519622;

        public static final int iv_bottom_voice = 2114521289;

        public static final int iv_bottom_voice_copy = 2114521287;

        public static final int iv_comment_like = 2114521312;

        public static final int iv_corver = 2114521271;

        public static final int iv_refresh = 2114520869;

        public static final int jdImageLoader_status_tag = 2114519120;

        public static final int jdlib_comment_video_dialog_checkbox = 2114521248;

        public static final int jdlib_comment_video_dialog_message = 2114521247;

        public static final int jdlib_comment_video_dialog_neg_button = 2114521250;

        public static final int jdlib_comment_video_dialog_pos_button = 2114521249;

        public static final int jdresize_layout = 2114521184;

        public static final int jddog_layout = 2114520876;

        public static final int jddog_text = 2114520877;

        public static final int jd_common_dialog_style_4_item_check = 2114519121;

        public static final int jd_common_dialog_style_4_item_text = 2114519122;

        public static final int jd_common_dialog_style_6_item_check = 2114519779;

        public static final int jd_common_dialog_style_6_item_text = 2114519780;

        public static final int jd_common_dialog_style_8_item_text = 2114519783;

        public static final int jd_common_dialog_style_8_item_title = 2114519782;

        public static final int jd_custom_toast_image = 2114519788;

        public static final int jd_custom_toast_txt = 2114519787;

        public static final int jd_dialog_close = 2114519776;

        public static final int jd_dialog_input_edit = 2114519123;

        public static final int jd_dialog_input_image = 2114519124;

        public static final int jd_dialog_left_button = 2114519617;

        public static final int jd_dialog_list = 2114519125;

        public static final int jd_dialog_message = 2114519126;

        public static final int jd_dialog_message1 = 2114519127;

        public static final int jd_dialog_message2 = 2114519128;

        public static final int jd_dialog_neg_button = 2114519129;

        public static final int jd_dialog_passwordInputView = 2114519777;

        public static final int jd_dialog_pos_button = 2114519130;

        public static final int jd_dialog_right_button = 2114519618;

        public static final int jd_dialog_second_title = 2114519131;

        public static final int jd_dialog_tip_layout = 2114519132;

        public static final int jd_dialog_tip_message = 2114519133;

        public static final int jd_dialog_title = 2114519134;

        public static final int jd_image = 2114519537;

        public static final int jd_tip_button = 2114519135;

        public static final int jd_tip_button_left = 2114519136;

        public static final int jd_tip_button_right = 2114519137;

        public static final int jd_tip_image = 2114519138;

        public static final int jd_tip_tv1 = 2114519139;

        public static final int jd_tip_tv2 = 2114519140;

        public static final int jd_tip_tv3 = 2114519141;

        public static final int jd_tip_tv4 = 2114519142;

        public static final int jd_tip_tv5 = 2114519143;

        public static final int jd_tip_tv6 = 2114519144;

        public static final int jd_toast_image = 2114519145;

        public static final int jd_toast_txt = 2114519146;

        public static final int jingdong = 2114519147;

        public static final int jshop_buy_btn = 2114519997;

        public static final int jshop_buyer_head = 2114519990;

        public static final int jshop_buyer_show_footer = 2114519993;

        public static final int jshop_buyer_show_header = 2114519989;

        public static final int jshop_buyer_show_vp = 2114519988;

        public static final int jshop_dy_share = 2114520008;

        public static final int jshop_dyanmic_coupon_label = 2114520066;

        public static final int jshop_dyanmic_coupon_no_take_text = 2114520069;

        public static final int jshop_dynamic_concern = 2114520093;

        public static final int jshop_dynamic_coupon_description = 2114520064;

        public static final int jshop_dynamic_coupon_face_value = 2114520067;

        public static final int jshop_dynamic_coupon_img = 2114520063;

        public static final int jshop_dynamic_coupon_left = 2114520061;

        public static final int jshop_dynamic_coupon_man_jian = 2114520065;

        public static final int jshop_dynamic_coupon_no_take_bg = 2114520062;

        public static final int jshop_dynamic_coupon_right = 2114520068;

        public static final int jshop_dynamic_icon = 2114520100;

        public static final int jshop_dynamic_icon_container = 2114520099;

        public static final int jshop_dynamic_item_contain = 2114520091;

        public static final int jshop_dynamic_name_ly = 2114520094;

        public static final int jshop_focus_coupon_more_arrow = 2114520206;

        public static final int jshop_look_more = 2114520205;

        public static final int jshop_one_pd_origin_price = 2114520117;

        public static final int jshop_one_pd_price = 2114520116;

        public static final int jshop_one_pd_price_view = 2114520115;

        public static final int jshop_one_product_info = 2114520114;

        public static final int jshop_product_name = 2114519995;

        public static final int jshop_product_price = 2114519996;

        public static final int jshop_product_view = 2114519994;

        public static final int jshop_sign_prize_info = 2114520118;

        public static final int jshop_sign_prize_tv_1 = 2114520119;

        public static final int jshop_sign_prize_tv_2 = 2114520120;

        public static final int jshop_sign_prize_tv_3 = 2114520121;

        public static final int keplerFlowText = 2114520700;

        public static final int keyboard_buttons = 2114519708;

        public static final int keyboard_close_btn = 2114519722;

        public static final int keyboard_container = 2114519705;

        public static final int l_layout_1 = 2114519148;

        public static final int l_layout_11 = 2114519149;

        public static final int l_layout_12 = 2114519150;

        public static final int l_layout_13 = 2114519151;

        public static final int l_layout_14 = 2114519152;

        public static final int l_layout_15 = 2114519153;

        public static final int l_layout_16 = 2114519154;

        public static final int l_layout_2 = 2114519155;

        public static final int l_layout_3 = 2114519156;

        public static final int l_layout_4 = 2114519157;

        public static final int l_layout_5 = 2114519158;

        public static final int l_layout_6 = 2114519159;

        public static final int largeLabel = 2114519604;

        public static final int layout_card = 2114519875;

        public static final int layout_foot = 2114519752;

        public static final int layout_foot_diliver = 2114519753;

        public static final int layout_foot_ques = 2114519754;

        public static final int layout_foot_tip = 2114519755;

        public static final int left = 2114519355;

        public static final int leftIv1 = 2114519843;

        public static final int leftIv2 = 2114519845;

        public static final int leftTv1 = 2114519842;

        public static final int leftTv2 = 2114519844;

        public static final int left_guideline = 2114521102;

        public static final int letter = 2114519438;

        public static final int letter_header_tv = 2114519759;

        public static final int lib_floor_root_snap = 2114520777;

        public static final int lib_pd_style_item_tip = 2114520838;

        public static final int lib_photo_console = 2114520789;

        public static final int lib_photo_delete_icon = 2114520793;

        public static final int lib_photo_delete_icon_container = 2114520792;

        public static final int lib_photo_detail_back = 2114520781;

        public static final int lib_photo_detail_back_icon = 2114520782;

        public static final int lib_photo_detail_confirm = 2114520786;

        public static final int lib_photo_detail_console = 2114520785;

        public static final int lib_photo_detail_horizontal_view = 2114520787;

        public static final int lib_photo_detail_selected = 2114520783;

        public static final int lib_photo_detail_selected_icon = 2114520784;

        public static final int lib_photo_detail_title = 2114520780;

        public static final int lib_photo_detail_viewpager = 2114520779;

        public static final int lib_photo_horizontal_view = 2114520790;

        public static final int lib_picked_photo = 2114520791;

        public static final int lib_transition_back_alpha_view = 2114520845;

        public static final int lib_transition_back_view = 2114520849;

        public static final int lib_transition_big_pic_view = 2114520848;

        public static final int lib_transition_divider_view = 2114520852;

        public static final int lib_transition_more_view = 2114520850;

        public static final int lib_transition_place_holder_top_view = 2114520847;

        public static final int lib_transition_place_holder_view = 2114520846;

        public static final int lib_transition_share_view = 2114520851;

        public static final int lib_voice_blank = 2114520853;

        public static final int lib_voice_close = 2114520857;

        public static final int lib_voice_error_btn = 2114520867;

        public static final int lib_voice_error_close = 2114520864;

        public static final int lib_voice_error_layout = 2114520863;

        public static final int lib_voice_error_txt1 = 2114520865;

        public static final int lib_voice_error_txt2 = 2114520866;

        public static final int lib_voice_layout = 2114520854;

        public static final int lib_voice_mic = 2114520862;

        public static final int lib_voice_over = 2114520861;

        public static final int lib_voice_time = 2114520855;

        public static final int lib_voice_title = 2114520856;

        public static final int lib_voice_voiceWave1 = 2114520858;

        public static final int lib_voice_voiceWave2 = 2114520859;

        public static final int lib_voice_voiceWave3 = 2114520860;

        public static final int like_btn = 2114519160;

        public static final int like_view = 2114519624;

        public static final int line1 = 2114519268;

        public static final int line3 = 2114519269;

        public static final int linearlayout = 2114519163;

        public static final int list = 2114519409;

        public static final int listMode = 2114519333;

        public static final int listView = 2114519164;

        public static final int listView_1 = 2114519165;

        public static final int listView_2 = 2114519166;

        public static final int listView_3 = 2114519167;

        public static final int list_item = 2114519459;

        public static final int listview = 2114519795;

        public static final int liveIcon = 2114521261;

        public static final int llBtnBack = 2114519914;

        public static final int ll_bottom_bar = 2114521281;

        public static final int ll_btns = 2114519775;

        public static final int ll_container_author = 2114519623;

        public static final int ll_content = 2114520122;

        public static final int ll_load = 2114519565;

        public static final int ll_message_door = 2114520888;

        public static final int ll_recommend = 2114521076;

        public static final int ll_root = 2114519778;

        public static final int ll_sub_content = 2114519633;

        public static final int load_more_load_end_view = 2114520999;

        public static final int load_more_load_fail_view = 2114520997;

        public static final int load_more_loading_view = 2114520994;

        public static final int loadErrorIv = 2114521275;

        public static final int loading = 2114519909;

        public static final int loadingCover = 2114521260;

        public static final int loadingLayout = 2114521291;

        public static final int loadingLayoutSmall = 2114521304;

        public static final int loadingProgressBar = 2114521292;

        public static final int loadingProgressBarSmall = 2114521305;

        public static final int loading_error_tips_layout = 2114520532;

        public static final int loading_layout = 2114519168;

        public static final int loading_msg = 2114519169;

        public static final int loading_pb = 2114520874;

        public static final int loading_progress = 2114520995;

        public static final int loading_text = 2114520996;

        public static final int loading_tv = 2114520875;

        public static final int logoIv = 2114520701;

        public static final int long_input = 2114519727;

        public static final int lottie_layer_name = 2114519270;

        public static final int lottie_view = 2114520771;

        public static final int ltr = 2114519445;

        public static final int lyContent = 2114520143;

        public static final int main = 2114519917;

        public static final int mainIcon = 2114521255;

        public static final int main_textureview = 2114519527;

        public static final int manualOnly = 2114519170;

        public static final int masked = 2114521332;

        public static final int match_parent = 2114519432;

        public static final int media_actions = 2114520966;

        public static final int message = 2114520707;

        public static final int message_center = 2114521230;

        public static final int message_center_frist_box = 2114521225;

        public static final int message_center_title_Right_Button_frist = 2114521228;

        public static final int message_center_title_Right_Button_second = 2114521226;

        public static final int message_door_black_img = 2114520890;

        public static final int message_door_btn = 2114520887;

        public static final int message_door_number = 2114520892;

        public static final int message_door_red_dot = 2114520893;

        public static final int message_door_text = 2114520891;

        public static final int message_door_white_img = 2114520889;

        public static final int message_notice_close = 2114520894;

        public static final int message_notice_sure = 2114520895;

        public static final int message_pop_btn = 2114520901;

        public static final int message_pop_content = 2114520900;

        public static final int message_pop_content2 = 2114520902;

        public static final int message_pop_title = 2114520899;

        public static final int message_pop_type_icon = 2114520896;

        public static final int message_pop_type_name = 2114520898;

        public static final int message_pop_type_time = 2114520897;

        public static final int message_red_num = 2114521177;

        public static final int middle = 2114519392;

        public static final int mini = 2114519393;

        public static final int mocker_edit_text = 2114519740;

        public static final int msg_container = 2114519583;

        public static final int msg_count = 2114519585;

        public static final int msg_title_right_img_point = 2114521227;

        public static final int multi_divide_line_view = 2114520907;

        public static final int multi_hor_scroll_view = 2114520904;

        public static final int multi_indicator_layout = 2114520906;

        public static final int multi_recycle_view = 2114520908;

        public static final int multi_tag_layout = 2114520905;

        public static final int multiply = 2114519347;

        public static final int myCouponUseRightDivideLine = 2114520929;

        public static final int my_coupon_all_use_coupon = 2114520921;

        public static final int my_coupon_face_container = 2114520923;

        public static final int my_coupon_only_plus_label = 2114520938;

        public static final int my_coupon_plus_image = 2114520943;

        public static final int my_coupon_use_right_under_date = 2114520930;

        public static final int name = 2114519171;

        public static final int navigation_click_part = 2114520911;

        public static final int navigation_header_container = 2114519611;

        public static final int negativeButton = 2114520992;

        public static final int netDiagnoseProgressNum = 2114519172;

        public static final int netErrorLayout = 2114521262;

        public static final int never = 2114519421;

        public static final int new_message_center = 2114521229;

        public static final int nice_cells_container = 2114520987;

        public static final int nice_cells_view = 2114520988;

        public static final int nice_points_view = 2114520985;

        public static final int nine_points_container = 2114520984;

        public static final int no_comment_layout = 2114520006;

        public static final int no_comment_zan_num = 2114520007;

        public static final int no_wrap = 2114519452;

        public static final int nodata_content = 2114520760;

        public static final int nodata_tips_layout = 2114520831;

        public static final int nodata_txt = 2114520761;

        public static final int none = 2114519332;

        public static final int normal = 2114519334;

        public static final int note_layout = 2114519800;

        public static final int notification_background = 2114520974;

        public static final int notification_bigview = 2114519541;

        public static final int notification_content = 2114519540;

        public static final int notification_main_column = 2114520969;

        public static final int notification_main_column_container = 2114520968;

        public static final int notification_time = 2114519538;

        public static final int notification_title = 2114519539;

        public static final int notitle_message_door_btn = 2114520978;

        public static final int notitle_message_door_img = 2114520979;

        public static final int notitle_message_door_number = 2114520980;

        public static final int notitle_message_door_red_dot = 2114520981;

        public static final int nowrap = 2114519383;

        public static final int numTag = 2114519678;

        public static final int number = 2114519439;

        public static final int okLayout = 2114519712;

        public static final int online_layout_img = 2114520834;

        public static final int open = 2114519407;

        public static final int orderLoadingDialogDot = 2114520983;

        public static final int orderLoadingDialogTitle = 2114520982;

        public static final int origin_price = 2114520077;

        public static final int oval = 2114519429;

        public static final int packed = 2114519327;

        public static final int page_index = 2114519173;

        public static final int page_num = 2114519174;

        public static final int pager = 2114519175;

        public static final int parallax = 2114519358;

        public static final int parent = 2114519324;

        public static final int parentLayout = 2114520697;

        public static final int parentPanel = 2114519463;

        public static final int parent_layout = 2114519767;

        public static final int parent_matrix = 2114519271;

        public static final int parentlayout = 2114519790;

        public static final int pbLoading = 2114519714;

        public static final int pd_1 = 2114520085;

        public static final int pd_2 = 2114520086;

        public static final int pd_3 = 2114520087;

        public static final int pd_info_loading_pb = 2114519758;

        public static final int pd_style_item_tip_content = 2114520844;

        public static final int pd_style_loading_layout = 2114519830;

        public static final int people = 2114519177;

        public static final int personal_4G_not_load_picture_tag = 2114519272;

        public static final int personal_activity_info_root_draweeview = 2114519641;

        public static final int personal_image_tag = 2114519283;

        public static final int photoView = 2114521309;

        public static final int photo_list_title = 2114520788;

        public static final int pic = 2114521317;

        public static final int pin = 2114519359;

        public static final int platform_business_arrow = 2114520800;

        public static final int platform_business_indicator = 2114520803;

        public static final int platform_business_item_img = 2114520804;

        public static final int platform_business_item_name = 2114520805;

        public static final int platform_business_item_subname = 2114520806;

        public static final int platform_business_item_view = 2114520807;

        public static final int platform_business_multiple_layout = 2114520801;

        public static final int platform_business_one_img = 2114520797;

        public static final int platform_business_one_layout = 2114520796;

        public static final int platform_business_one_name = 2114520798;

        public static final int platform_business_one_subname = 2114520799;

        public static final int platform_business_viewpager = 2114520802;

        public static final int platform_floor_d_arrow = 2114520814;

        public static final int platform_floor_d_content = 2114520808;

        public static final int platform_floor_d_i_icon = 2114520812;

        public static final int platform_floor_d_icon = 2114520809;

        public static final int platform_floor_d_text1 = 2114520811;

        public static final int platform_floor_d_text2 = 2114520813;

        public static final int platform_floor_d_title = 2114520810;

        public static final int platform_floor_demo_title = 2114520818;

        public static final int platform_parts = 2114520819;

        public static final int platform_parts_item_img = 2114520826;

        public static final int platform_parts_item_title = 2114520827;

        public static final int platform_parts_more = 2114520823;

        public static final int platform_parts_name = 2114520822;

        public static final int platform_parts_seekmore_icon = 2114520828;

        public static final int platform_parts_seekmore_text = 2114520829;

        public static final int platform_parts_seekmore_view = 2114520825;

        public static final int platform_parts_tailicon = 2114520824;

        public static final int platform_parts_title = 2114520820;

        public static final int platform_red_bar = 2114520821;

        public static final int play = 2114519903;

        public static final int playTime = 2114521264;

        public static final int play_bar = 2114519906;

        public static final int play_icon_center = 2114521290;

        public static final int play_icon_voice_small = 2114521303;

        public static final int plug_name = 2114519888;

        public static final int plus_icon = 2114521180;

        public static final int popMenu = 2114521313;

        public static final int pop_recyclerView = 2114521314;

        public static final int positiveButton = 2114520991;

        public static final int preaload_title = 2114519890;

        public static final int preaload_vresion = 2114519891;

        public static final int preview = 2114519649;

        public static final int previewLayout = 2114519682;

        public static final int price_view = 2114520075;

        public static final int progress = 2114521308;

        public static final int progressBar_1 = 2114519178;

        public static final int progressBar_2 = 2114519179;

        public static final int progressBar_3 = 2114519180;

        public static final int progressImage = 2114521219;

        public static final int progressImage_layout = 2114519181;

        public static final int progressImage_normal_layout = 2114519182;

        public static final int progressLayout = 2114521183;

        public static final int progress_circular = 2114519284;

        public static final int progress_horizontal = 2114519285;

        public static final int progress_image = 2114519864;

        public static final int progressbar = 2114520915;

        public static final int progressbar_layout = 2114519781;

        public static final int promotion_enter = 2114521152;

        public static final int promotion_logo = 2114521150;

        public static final int promotion_name = 2114521151;

        public static final int psts_tab_title = 2114520993;

        public static final int pullDownFromTop = 2114519185;

        public static final int pullFromEnd = 2114519186;

        public static final int pullFromStart = 2114519187;

        public static final int pullUpFromBottom = 2114519188;

        public static final int pull_gridview = 2114519302;

        public static final int pull_header_layout = 2114519189;

        public static final int pull_note = 2114519190;

        public static final int pull_scrollview = 2114519303;

        public static final int pull_to_refresh_image = 2114519191;

        public static final int pull_to_refresh_progress = 2114519192;

        public static final int pull_to_refresh_sub_text = 2114519193;

        public static final int pull_to_refresh_text = 2114519194;

        public static final int pwd_visibility_eye = 2114519725;

        public static final int r_layout_1 = 2114519195;

        public static final int r_layout_2 = 2114519196;

        public static final int r_layout_3 = 2114519197;

        public static final int r_layout_4 = 2114519198;

        public static final int r_layout_5 = 2114519199;

        public static final int radio = 2114519479;

        public static final int rc_tip_button = 2114521060;

        public static final int rc_tip_image = 2114521057;

        public static final int rc_tip_tv1 = 2114521058;

        public static final int rc_tip_tv2 = 2114521059;

        public static final int re11 = 2114519536;

        public static final int reSendSMS = 2114520990;

        public static final int reactRootViewHolder = 2114519916;

        public static final int reactTitle = 2114519915;

        public static final int react_test_id = 2114519304;

        public static final int recommend_adsshop = 2114520956;

        public static final int recommend_adsshop_bg = 2114521001;

        public static final int recommend_adsshop_button = 2114521005;

        public static final int recommend_adsshop_description = 2114521004;

        public static final int recommend_adsshop_icon = 2114521002;

        public static final int recommend_adsshop_img = 2114521000;

        public static final int recommend_adsshop_wname = 2114521003;

        public static final int recommend_ani = 2114521087;

        public static final int recommend_auto_play = 2114520958;

        public static final int recommend_auto_play_img = 2114521007;

        public static final int recommend_auto_play_root = 2114521006;

        public static final int recommend_benefit = 2114521066;

        public static final int recommend_buyasee_1 = 2114521011;

        public static final int recommend_buyasee_2 = 2114521012;

        public static final int recommend_buyasee_3 = 2114521013;

        public static final int recommend_buyasee_4 = 2114521014;

        public static final int recommend_buyasee_ll = 2114521008;

        public static final int recommend_cart_floor_item_1 = 2114521016;

        public static final int recommend_cart_floor_item_2 = 2114521017;

        public static final int recommend_cart_floor_item_3 = 2114521018;

        public static final int recommend_cart_floor_item_4 = 2114521019;

        public static final int recommend_cart_floor_item_5 = 2114521020;

        public static final int recommend_cart_floor_item_6 = 2114521021;

        public static final int recommend_cart_floor_item_addcar = 2114521027;

        public static final int recommend_cart_floor_item_img = 2114521023;

        public static final int recommend_cart_floor_item_name = 2114521025;

        public static final int recommend_cart_floor_item_price = 2114521026;

        public static final int recommend_cart_floor_space = 2114521022;

        public static final int recommend_channel = 2114520950;

        public static final int recommend_channel_bg = 2114521029;

        public static final int recommend_channel_description = 2114521033;

        public static final int recommend_channel_description_more = 2114521034;

        public static final int recommend_channel_name = 2114521031;

        public static final int recommend_channel_name_icon = 2114521032;

        public static final int recommend_channel_name_root = 2114521030;

        public static final int recommend_channel_product_image = 2114521028;

        public static final int recommend_check_button = 2114521162;

        public static final int recommend_content_material = 2114520955;

        public static final int recommend_content_material_bg = 2114521036;

        public static final int recommend_content_material_button = 2114521040;

        public static final int recommend_content_material_description = 2114521038;

        public static final int recommend_content_material_description_more = 2114521039;

        public static final int recommend_content_material_img = 2114521035;

        public static final int recommend_content_material_name = 2114521037;

        public static final int recommend_description = 2114521160;

        public static final int recommend_description_more = 2114521161;

        public static final int recommend_dislike_btn = 2114521043;

        public static final int recommend_dislike_c1 = 2114521044;

        public static final int recommend_dislike_c2 = 2114521045;

        public static final int recommend_dislike_c3 = 2114521046;

        public static final int recommend_dislike_c4 = 2114521047;

        public static final int recommend_dislike_c5 = 2114521048;

        public static final int recommend_dislike_c6 = 2114521049;

        public static final int recommend_dislike_head = 2114521042;

        public static final int recommend_dislike_layout = 2114521041;

        public static final int recommend_dna = 2114520945;

        public static final int recommend_dna_left = 2114521078;

        public static final int recommend_dna_right = 2114521115;

        public static final int recommend_dot = 2114521056;

        public static final int recommend_end_ll_layout = 2114521061;

        public static final int recommend_error_ll_layout = 2114521062;

        public static final int recommend_footer_loading_layout = 2114521063;

        public static final int recommend_footer_test_inbtn = 2114521065;

        public static final int recommend_forecast_price_bottom = 2114521067;

        public static final int recommend_forecast_price_bottom_bg = 2114521068;

        public static final int recommend_forecast_price_circle = 2114521072;

        public static final int recommend_forecast_price_date = 2114521073;

        public static final int recommend_forecast_price_layout = 2114521071;

        public static final int recommend_forecast_price_name = 2114521075;

        public static final int recommend_forecast_price_title = 2114521070;

        public static final int recommend_forecast_price_title_ll = 2114521069;

        public static final int recommend_forecast_price_tv = 2114521074;

        public static final int recommend_home_tab_b_img_container = 2114521082;

        public static final int recommend_home_tab_b_selected_img = 2114521083;

        public static final int recommend_home_tab_b_sub_title = 2114521085;

        public static final int recommend_home_tab_b_title = 2114521081;

        public static final int recommend_home_tab_b_unselected_img = 2114521084;

        public static final int recommend_home_tab_product_bottom_bg = 2114521099;

        public static final int recommend_home_tab_product_icon = 2114521098;

        public static final int recommend_home_tab_product_icon618 = 2114521090;

        public static final int recommend_home_tab_product_img = 2114521089;

        public static final int recommend_home_tab_product_img_iconC = 2114521095;

        public static final int recommend_home_tab_product_left = 2114520948;

        public static final int recommend_home_tab_product_name = 2114521092;

        public static final int recommend_home_tab_product_presale_info = 2114521091;

        public static final int recommend_home_tab_product_price_1 = 2114521094;

        public static final int recommend_home_tab_product_price_2 = 2114521097;

        public static final int recommend_home_tab_product_price_layout = 2114521093;

        public static final int recommend_home_tab_product_root = 2114521088;

        public static final int recommend_home_tab_product_stages_icon = 2114521096;

        public static final int recommend_home_tab_promotion_bg = 2114521106;

        public static final int recommend_home_tab_promotion_des = 2114521108;

        public static final int recommend_home_tab_promotion_left = 2114520949;

        public static final int recommend_home_tab_promotion_name = 2114521107;

        public static final int recommend_home_tab_promotion_product_image = 2114521105;

        public static final int recommend_home_tab_promotion_root = 2114521101;

        public static final int recommend_img_iconC = 2114521136;

        public static final int recommend_interaction = 2114520952;

        public static final int recommend_interaction_bg = 2114521109;

        public static final int recommend_interaction_content = 2114521113;

        public static final int recommend_interaction_header = 2114521110;

        public static final int recommend_interaction_tip = 2114521112;

        public static final int recommend_interaction_tip_icon = 2114521111;

        public static final int recommend_monetization = 2114520954;

        public static final int recommend_monetization_bg = 2114521118;

        public static final int recommend_monetization_description = 2114521120;

        public static final int recommend_monetization_description_more = 2114521119;

        public static final int recommend_monetization_product = 2114521117;

        public static final int recommend_monetization_wname = 2114521121;

        public static final int recommend_new_video = 2114520957;

        public static final int recommend_new_video_author_name = 2114521126;

        public static final int recommend_new_video_author_pic = 2114521125;

        public static final int recommend_new_video_des = 2114521124;

        public static final int recommend_new_video_duration = 2114521123;

        public static final int recommend_new_video_player_container = 2114521122;

        public static final int recommend_no_layout = 2114521147;

        public static final int recommend_no_tv = 2114521148;

        public static final int recommend_product = 2114520944;

        public static final int recommend_product_delete = 2114521132;

        public static final int recommend_product_item_addcar = 2114521139;

        public static final int recommend_product_item_button = 2114521138;

        public static final int recommend_product_item_channelUnder = 2114521144;

        public static final int recommend_product_item_channelUnder_icon = 2114521145;

        public static final int recommend_product_item_channelUnder_name = 2114521146;

        public static final int recommend_product_item_empty = 2114521149;

        public static final int recommend_product_item_icon618 = 2114521131;

        public static final int recommend_product_item_img_play = 2114521129;

        public static final int recommend_product_item_imgview = 2114521128;

        public static final int recommend_product_item_info = 2114521024;

        public static final int recommend_product_item_name = 2114521133;

        public static final int recommend_product_item_price = 2114521135;

        public static final int recommend_product_item_price_rl = 2114521134;

        public static final int recommend_product_item_recomReason = 2114521143;

        public static final int recommend_product_item_recommendinfo = 2114521130;

        public static final int recommend_product_item_sams_img = 2114521142;

        public static final int recommend_product_item_sams_price = 2114521141;

        public static final int recommend_product_left = 2114521077;

        public static final int recommend_product_reason = 2114521100;

        public static final int recommend_product_right = 2114521114;

        public static final int recommend_product_second_price_ll = 2114521140;

        public static final int recommend_promotion = 2114520946;

        public static final int recommend_promotion_left = 2114521079;

        public static final int recommend_promotion_right = 2114521116;

        public static final int recommend_questionnair = 2114520953;

        public static final int recommend_questionnair_btn = 2114521156;

        public static final int recommend_questionnair_container = 2114521153;

        public static final int recommend_questionnair_des = 2114521155;

        public static final int recommend_questionnair_title = 2114521154;

        public static final int recommend_scene_label = 2114520951;

        public static final int recommend_scene_label_bg = 2114521158;

        public static final int recommend_scene_label_view = 2114521157;

        public static final int recommend_scene_name = 2114521159;

        public static final int recommend_seed_goods = 2114521009;

        public static final int recommend_seed_hint_tv = 2114521010;

        public static final int recommend_stages_icon = 2114521137;

        public static final int recommend_tabs = 2114520833;

        public static final int recommend_testin_btn = 2114521080;

        public static final int recommend_testin_guide = 2114520959;

        public static final int recommend_testin_ll_layout = 2114521064;

        public static final int recommend_video_bg = 2114521165;

        public static final int recommend_video_description = 2114521164;

        public static final int recommend_video_name = 2114521163;

        public static final int recommend_video_new = 2114520947;

        public static final int recommend_vp_left = 2114519305;

        public static final int recommend_vp_right = 2114519306;

        public static final int record_parent_content_layout = 2114519867;

        public static final int record_progress_view = 2114519874;

        public static final int record_title_layout = 2114519871;

        public static final int record_title_text = 2114519872;

        public static final int recorderBtn = 2114519680;

        public static final int rect = 2114519430;

        public static final int recycleView = 2114519575;

        public static final int recyclerView = 2114519522;

        public static final int recycler_view = 2114520704;

        public static final int red = 2114519792;

        public static final int redpoint = 2114520910;

        public static final int redpointIcon = 2114519852;

        public static final int redpointIv = 2114519850;

        public static final int redpointNumTv = 2114519851;

        public static final int redpointTv = 2114519849;

        public static final int redpoint_layout = 2114519848;

        public static final int refreshLayout = 2114521181;

        public static final int refreshBt = 2114521182;

        public static final int refresh_time = 2114519201;

        public static final int relative = 2114519451;

        public static final int remakeBtn = 2114521310;

        public static final int restart = 2114519899;

        public static final int retry = 2114521263;

        public static final int retrySmall = 2114521299;

        public static final int right = 2114519356;

        public static final int rightIv1 = 2114519854;

        public static final int rightIv2 = 2114519856;

        public static final int rightLayout = 2114519847;

        public static final int rightTv1 = 2114519853;

        public static final int rightTv2 = 2114519855;

        public static final int right_area = 2114519905;

        public static final int right_guideline = 2114521103;

        public static final int right_icon = 2114520973;

        public static final int right_side = 2114520970;

        public static final int row = 2114519381;

        public static final int row_one = 2114520070;

        public static final int row_reverse = 2114519382;

        public static final int row_three = 2114520072;

        public static final int row_two = 2114520071;

        public static final int rl_all_comment_entrance = 2114520765;

        public static final int rl_author = 2114519621;

        public static final int rl_base_title_bar = 2114520702;

        public static final int rl_comment = 2114519627;

        public static final int rl_js_invoke = 2114521195;

        public static final int rl_navi_content = 2114519591;

        public static final int rlTop = 2114519913;

        public static final int rn_frame_file = 2114521167;

        public static final int rn_frame_method = 2114521166;

        public static final int rn_redbox_copy_button = 2114521175;

        public static final int rn_redbox_dismiss_button = 2114521173;

        public static final int rn_redbox_line_separator = 2114521170;

        public static final int rn_redbox_loading_indicator = 2114521171;

        public static final int rn_redbox_reload_button = 2114521174;

        public static final int rn_redbox_report_button = 2114521176;

        public static final int rn_redbox_report_label = 2114521172;

        public static final int rn_redbox_stack = 2114521169;

        public static final int root_content_layout = 2114519796;

        public static final int root_layout = 2114519637;

        public static final int root_view = 2114519896;

        public static final int root_webview_layout = 2114519202;

        public static final int rotate = 2114519203;

        public static final int roundcontainer = 2114519638;

        public static final int rp_item = 2114521127;

        public static final int rr = 2114519535;

        public static final int rtl = 2114519446;

        public static final int rvKeyboard = 2114519717;

        public static final int rvc_detail_style1_btn = 2114519811;

        public static final int rvc_detail_style1_edit = 2114519812;

        public static final int rvc_detail_style1_tip1 = 2114519808;

        public static final int rvc_detail_style1_tip10 = 2114519813;

        public static final int rvc_detail_style1_tip2 = 2114519809;

        public static final int rvc_detail_style1_tip3 = 2114519810;

        public static final int rvc_detail_style2_cancel = 2114519819;

        public static final int rvc_detail_style2_sendToNum = 2114519829;

        public static final int rvc_detail_style2_tip7 = 2114519828;

        public static final int rvc_dialog3_errorTip = 2114519834;

        public static final int rvc_dialog3_input_edit = 2114519832;

        public static final int rvc_dialog3_input_image = 2114519833;

        public static final int rvc_dialog3_message = 2114519831;

        public static final int rvc_dialog3_neg_button = 2114519836;

        public static final int rvc_dialog3_pos_button = 2114519835;

        public static final int rvc_dialog4_errrorMessage = 2114519839;

        public static final int rvc_dialog4_input_edit = 2114519838;

        public static final int rvc_dialog4_input_image = 2114519837;

        public static final int rvc_style1_layout = 2114519801;

        public static final int rvc_style1_loading = 2114519815;

        public static final int rvc_style1_title = 2114519803;

        public static final int rvc_style1_title_layout = 2114519802;

        public static final int rvc_style2_layout = 2114519816;

        public static final int rvc_style2_title = 2114519818;

        public static final int rvc_style2_title_layout = 2114519817;

        public static final int rvc_style_loading_layout = 2114519814;

        public static final int save_image_matrix = 2114519308;

        public static final int save_non_transition_alpha = 2114519309;

        public static final int save_scale_type = 2114519310;

        public static final int screen = 2114519348;

        public static final int scrollIndicatorDown = 2114519469;

        public static final int scrollIndicatorUp = 2114519465;

        public static final int scrollView = 2114519466;

        public static final int scroll = 2114519345;

        public static final int scrollable = 2114519377;

        public static final int scrollview = 2114519207;

        public static final int search_badge = 2114519490;

        public static final int search_bar = 2114519489;

        public static final int search_button = 2114519491;

        public static final int search_close_btn = 2114519496;

        public static final int search_edit_frame = 2114519492;

        public static final int search_go_btn = 2114519498;

        public static final int search_mag_icon = 2114519493;

        public static final int search_plate = 2114519494;

        public static final int search_src_text = 2114519495;

        public static final int search_voice_btn = 2114519499;

        public static final int seekBar = 2114519574;

        public static final int seekBarLayot = 2114519573;

        public static final int select = 2114520920;

        public static final int selectIv = 2114519570;

        public static final int select_dialog_listview = 2114519500;

        public static final int sellAndShareStatus = 2114520942;

        public static final int shadow = 2114519866;

        public static final int shadowAuto = 2114519426;

        public static final int shadowPath = 2114519427;

        public static final int shadowShape = 2114519428;

        public static final int share = 2114521306;

        public static final int shareIcon = 2114521294;

        public static final int shareOrSellStatusLayout = 2114520937;

        public static final int share_big_img = 2114521206;

        public static final int share_channels = 2114521202;

        public static final int share_close = 2114521207;

        public static final int share_layout_cancel = 2114521203;

        public static final int share_layout_channels = 2114519208;

        public static final int share_layout_image = 2114521204;

        public static final int share_layout_item_img = 2114519209;

        public static final int share_layout_item_text = 2114519210;

        public static final int share_linearlayout = 2114519211;

        public static final int share_loading_text = 2114521209;

        public static final int share_login_back = 2114521213;

        public static final int share_login_content = 2114521211;

        public static final int share_login_go = 2114521214;

        public static final int share_login_line = 2114521212;

        public static final int share_login_title = 2114521210;

        public static final int share_lottery_content = 2114521216;

        public static final int share_lottery_rule = 2114521215;

        public static final int share_panel = 2114521208;

        public static final int share_scroll = 2114521205;

        public static final int share_to_bottom_line = 2114519212;

        public static final int share_to_cancle = 2114519213;

        public static final int share_to_item_box1 = 2114519214;

        public static final int share_to_item_box2 = 2114519215;

        public static final int share_to_mid_layout = 2114519216;

        public static final int share_to_more = 2114519217;

        public static final int share_to_more_text = 2114519218;

        public static final int share_to_qq_friends_img = 2114519219;

        public static final int share_to_qq_friends_layout = 2114519220;

        public static final int share_to_qq_friends_text = 2114519221;

        public static final int share_to_qzone_img = 2114519222;

        public static final int share_to_qzone_layout = 2114519223;

        public static final int share_to_qzone_text = 2114519224;

        public static final int share_to_top_line = 2114519225;

        public static final int share_to_weibo_img = 2114519226;

        public static final int share_to_weibo_layout = 2114519227;

        public static final int share_to_weibo_text = 2114519228;

        public static final int share_to_wx_circle = 2114519229;

        public static final int share_to_wx_circle_img = 2114519230;

        public static final int share_to_wx_circle_text = 2114519231;

        public static final int share_to_wx_friends_img = 2114519232;

        public static final int share_to_wx_friends_layout = 2114519233;

        public static final int share_to_wx_friends_text = 2114519234;

        public static final int share_to_wx_more_img = 2114519235;

        public static final int shop_activity = 2114520106;

        public static final int shop_browser = 2114520109;

        public static final int shop_coupon = 2114520107;

        public static final int shop_description = 2114520102;

        public static final int shop_description_container = 2114520098;

        public static final int shop_description_seckill = 2114520103;

        public static final int shop_divider = 2114520088;

        public static final int shop_icon = 2114520055;

        public static final int shop_mask = 2114519972;

        public static final int shop_more = 2114520078;

        public static final int shop_name = 2114520056;

        public static final int shop_one_product = 2114520108;

        public static final int shop_pd_container = 2114520073;

        public static final int shop_price = 2114520076;

        public static final int shop_product = 2114520074;

        public static final int shop_recommend_a = 2114520089;

        public static final int shop_recommend_b = 2114520090;

        public static final int shop_second_description = 2114520105;

        public static final int shop_second_description_container = 2114520104;

        public static final int shop_sign_des = 2114520101;

        public static final int shop_special_status = 2114520084;

        public static final int shop_time_1 = 2114520096;

        public static final int shopping_car_count = 2114519578;

        public static final int shopping_cart = 2114519577;

        public static final int shortcut = 2114519478;

        public static final int showCustom = 2114519338;

        public static final int showHome = 2114519339;

        public static final int showTitle = 2114519340;

        public static final int six_input = 2114519733;

        public static final int six_input_endit = 2114521217;

        public static final int slide_bar = 2114519756;

        public static final int slide_note_tv = 2114519757;

        public static final int smallLabel = 2114519603;

        public static final int snackbar_action = 2114519610;

        public static final int snackbar_text = 2114519609;

        public static final int snap = 2114519346;

        public static final int space = 2114519765;

        public static final int space_around = 2114519387;

        public static final int space_between = 2114519388;

        public static final int spacer = 2114519462;

        public static final int speed = 2114519236;

        public static final int spread = 2114519325;

        public static final int spread_inside = 2114519328;

        public static final int split_action_bar = 2114519311;

        public static final int split_line = 2114521086;

        public static final int src_atop = 2114519349;

        public static final int src_in = 2114519350;

        public static final int src_over = 2114519351;

        public static final int start = 2114519366;

        public static final int startUsingConditionOrExceptionCondition = 2114520925;

        public static final int state_image = 2114520914;

        public static final int state_layout = 2114520913;

        public static final int state_text = 2114520916;

        public static final int status_bar = 2114519840;

        public static final int status_bar_latest_event_content = 2114520965;

        public static final int stretch = 2114519390;

        public static final int strong = 2114519410;

        public static final int sub_title = 2114520770;

        public static final int submenuarrow = 2114519480;

        public static final int submit_area = 2114519497;

        public static final int surfaceview = 2114519894;

        public static final int sv_head = 2114519619;

        public static final int switch_camera = 2114519683;

        public static final int symbol = 2114519440;

        public static final int symbol_key = 2114519709;

        public static final int tabMode = 2114519335;

        public static final int tag_mutitypeadapter_default = 2114519238;

        public static final int takePhoto = 2114519681;

        public static final int tap_record = 2114519870;

        public static final int temp_title_left_img = 2114519239;

        public static final int temp_title_left_img_point = 2114519240;

        public static final int temp_title_right = 2114519241;

        public static final int temp_title_right_btn = 2114519242;

        public static final int temp_title_right_img = 2114519243;

        public static final int temp_title_right_img2 = 2114519244;

        public static final int temp_title_right_img_point = 2114519245;

        public static final int temp_title_right_number_point = 2114519246;

        public static final int temp_title_title_icon = 2114519247;

        public static final int temp_title_title_text = 2114519248;

        public static final int text = 2114519312;

        public static final int text1 = 2114519250;

        public static final int text2 = 2114519251;

        public static final int text3 = 2114519252;

        public static final int textSpacerNoButtons = 2114519468;

        public static final int textSpacerNoTitle = 2114519467;

        public static final int text_avatar_aura = 2114519253;

        public static final int text_input_password_toggle = 2114519616;

        public static final int text_msg_aura = 2114519254;

        public static final int text_name_aura = 2114519255;

        public static final int text_time_aura = 2114519256;

        public static final int textinput_counter = 2114519313;

        public static final int textinput_error = 2114519314;

        public static final int thisTime = 2114521307;

        public static final int time = 2114519531;

        public static final int timeBtnContainer = 2114520931;

        public static final int timeLimit = 2114520933;

        public static final int timerAnim = 2114519785;

        public static final int tip = 2114521218;

        public static final int tipImage = 2114519259;

        public static final int title = 2114519315;

        public static final int title1 = 2114520989;

        public static final int titleBg = 2114519261;

        public static final int titleDividerNoCustom = 2114519475;

        public static final int titleRightButton = 2114519262;

        public static final int titleRoot = 2114519601;

        public static final int titleText = 2114519263;

        public static final int titlehead = 2114521015;

        public static final int title_back = 2114519264;

        public static final int title_back_button = 2114521222;

        public static final int title_bar_left_container = 2114520879;

        public static final int title_bar_left_tv = 2114520880;

        public static final int title_bar_middle_container = 2114520881;

        public static final int title_bar_right_container = 2114520883;

        public static final int title_bar_right_tv = 2114520884;

        public static final int title_bar_root_view = 2114520878;

        public static final int title_bar_title_tv = 2114520882;

        public static final int title_bg = 2114519265;

        public static final int title_cancel_btn = 2114521223;

        public static final int title_change_camera = 2114519873;

        public static final int title_check_box = 2114519741;

        public static final int title_content = 2114519768;

        public static final int title_layout = 2114519719;

        public static final int title_left_imageView = 2114519266;

        public static final int title_menu_btn = 2114521220;

        public static final int title_message_img = 2114521231;

        public static final int title_new_tip = 2114521221;

        public static final int title_right_img_point = 2114521232;

        public static final int title_right_number_point = 2114521233;

        public static final int title_right_textView = 2114519267;

        public static final int title_shop_home = 2114521224;

        public static final int title_template = 2114519473;

        public static final int title_tv = 2114519721;

        public static final int to_comment_view = 2114520000;

        public static final int top = 2114519367;

        public static final int topPanel = 2114519472;

        public static final int topView = 2114519901;

        public static final int top_action = 2114519879;

        public static final int top_guideline = 2114521104;

        public static final int top_view = 2114519543;

        public static final int totalTime = 2114519907;

        public static final int total_keyboard = 2114519735;

        public static final int total_letter_keyboard = 2114519736;

        public static final int total_number_keyboard = 2114519737;

        public static final int total_symbol_keyboard = 2114519738;

        public static final int touch_outside = 2114519607;

        public static final int transition_current_scene = 2114519316;

        public static final int transition_layout_save = 2114519317;

        public static final int transition_position = 2114519318;

        public static final int transition_scene_layoutid_cache = 2114519319;

        public static final int transition_transform = 2114519320;

        public static final int tv = 2114519794;

        public static final int tvCountDown = 2114519734;

        public static final int tvJShopFavToastMsg = 2114520144;

        public static final int tvJShopUnfavToastMsg = 2114520687;

        public static final int tv_address_title = 2114519751;

        public static final int tv_all_comment_entrance_tip = 2114520766;

        public static final int tv_author_mark = 2114519626;

        public static final int tv_author_name = 2114519625;

        public static final int tv_click = 2114519567;

        public static final int tv_comment = 2114519632;

        public static final int tv_comment_publish_time = 2114519628;

        public static final int tv_comment_reply = 2114519630;

        public static final int tv_delete_comment = 2114519631;

        public static final int tv_head = 2114519620;

        public static final int tv_like_num = 2114521311;

        public static final int tv_load = 2114519568;

        public static final int tv_prompt = 2114520998;

        public static final int tv_refresh = 2114520868;

        public static final int tv_top_title = 2114520712;

        public static final int txt_1 = 2114519273;

        public static final int txt_2 = 2114519274;

        public static final int txt_3 = 2114519275;

        public static final int txt_4 = 2114519276;

        public static final int txt_5 = 2114519277;

        public static final int txt_6 = 2114519278;

        public static final int txt_7 = 2114519279;

        public static final int txt_8 = 2114519280;

        public static final int typeName = 2114520927;

        public static final int un_base_no_net = 2114519534;

        public static final int un_navigation_bar_view = 2114519281;

        public static final int un_status_bar_view = 2114519282;

        public static final int un_triangle_down_tv = 2114519798;

        public static final int un_triangle_up_tv = 2114519799;

        public static final int uniform = 2114519353;

        public static final int up = 2114519321;

        public static final int up_arrow = 2114521050;

        public static final int useLimitOverview = 2114520928;

        public static final int useLogo = 2114519341;

        public static final int useOrReceive = 2114520932;

        public static final int v_line = 2114520703;

        public static final int value = 2114520924;

        public static final int valueBackground = 2114520922;

        public static final int verify_input = 2114519728;

        public static final int videoView = 2114521259;

        public static final int video_cover = 2114519898;

        public static final int video_record_back = 2114519868;

        public static final int video_record_ok = 2114519869;

        public static final int video_show_duration = 2114519900;

        public static final int video_view = 2114519897;

        public static final int view = 2114520049;

        public static final int viewLayout = 2114519774;

        public static final int viewPager = 2114519656;

        public static final int view_background = 2114520795;

        public static final int view_offset_helper = 2114519322;

        public static final int view_pager = 2114519644;

        public static final int view_tag_native_id = 2114519323;

        public static final int viewpager = 2114519676;

        public static final int visible = 2114519449;

        public static final int voiceIcon = 2114521295;

        public static final int voiceParent = 2114521293;

        public static final int vresion = 2114519889;

        public static final int vstub_1 = 2114519286;

        public static final int vstub_2 = 2114519287;

        public static final int vstub_3 = 2114519288;

        public static final int weak = 2114519411;

        public static final int webView = 2114519289;

        public static final int web_calendar_btn = 2114519290;

        public static final int web_camera_view = 2114519298;

        public static final int web_close = 2114519300;

        public static final int web_custom1_btn = 2114519291;

        public static final int web_home_btn = 2114519292;

        public static final int web_more_container = 2114519579;

        public static final int web_msg_btn = 2114519584;

        public static final int web_search_btn = 2114519293;

        public static final int web_share_btn = 2114519294;

        public static final int web_share_close = 2114519295;

        public static final int web_title_more = 2114519580;

        public static final int web_title_more_count = 2114519582;

        public static final int web_title_more_red_point = 2114519581;

        public static final int webview = 2114519296;

        public static final int webview_layout = 2114519297;

        public static final int webview_loading_circle = 2114519865;

        public static final int webview_popup_content = 2114521324;

        public static final int webview_popup_item_icon = 2114521320;

        public static final int webview_popup_item_icon_red_count = 2114521322;

        public static final int webview_popup_item_icon_red_point = 2114521321;

        public static final int webview_popup_item_text = 2114521323;

        public static final int wh140_60 = 2114519378;

        public static final int wheelView = 2114519912;

        public static final int wheelView_first = 2114519882;

        public static final int wheelView_fourth = 2114519885;

        public static final int wheelView_month = 2114519887;

        public static final int wheelView_second = 2114519883;

        public static final int wheelView_third = 2114519884;

        public static final int wheelView_year = 2114519886;

        public static final int withText = 2114519422;

        public static final int wrap = 2114519326;

        public static final int wrap_content = 2114519354;

        public static final int wrap_reverse = 2114519384;

        public static final int x5_tip = 2114521325;

        public static final int zan_num = 2114520003;

    }

    public static final class style {

        public static final int Widget_Design_AppBarLayout = 2114387973;

        public static final int Widget_Design_CollapsingToolbar = 2114387974;

        public static final int Widget_Design_CoordinatorLayout = 2114387975;

        public static final int jshop_dynamic_activity = 2114388042;

        public static final int jshop_dynamic_activity_line = 2114388043;

        public static final int jshop_dynamic_line_h = 2114388044;

        public static final int jshop_fav_windows_anim = 2114387979;

        public static final int jshop_split_line = 2114388050;

        public static final int jshop_windows_anim = 2114387980;

    }

    public static final class drawable {

        public static final int android_product_present = 2114060289;

        public static final int fans_price = 2114060315;

        public static final int icon_gallery_point_grey = 2114060296;

        public static final int icon_gallery_point_white = 2114060297;

        public static final int jshop_alive_foreshow = 2114060344;

        public static final int jshop_alive_icon = 2114060345;

        public static final int jshop_alive_ing = 2114060346;

        public static final int jshop_alive_playback = 2114060347;

        public static final int jshop_alive_playback_creating = 2114060348;

        public static final int jshop_buy_icon_bg = 2114060372;

        public static final int jshop_buyer_comment_normal = 2114060373;

        public static final int jshop_buyer_good_icon_normal = 2114060374;

        public static final int jshop_buyer_good_icon_press = 2114060375;

        public static final int jshop_buyer_share_icon_normal = 2114060376;

        public static final int jshop_buyer_show_close = 2114060377;

        public static final int jshop_buyer_show_down_bg = 2114060378;

        public static final int jshop_buyer_show_up_bg = 2114060379;

        public static final int jshop_dynamic_arrow = 2114060398;

        public static final int jshop_dynamic_browse = 2114060399;

        public static final int jshop_dynamic_buyer_show = 2114060400;

        public static final int jshop_dynamic_circle_bg = 2114060401;

        public static final int jshop_dynamic_clock = 2114060402;

        public static final int jshop_dynamic_close = 2114060403;

        public static final int jshop_dynamic_comment = 2114060404;

        public static final int jshop_dynamic_concern_no = 2114060405;

        public static final int jshop_dynamic_coupon_dong_bg = 2114060406;

        public static final int jshop_dynamic_coupon_dong_take = 2114060407;

        public static final int jshop_dynamic_coupon_dong_taken = 2114060408;

        public static final int jshop_dynamic_coupon_dong_use = 2114060409;

        public static final int jshop_dynamic_coupon_invalid_bg = 2114060410;

        public static final int jshop_dynamic_coupon_jing_bg = 2114060411;

        public static final int jshop_dynamic_coupon_jing_take = 2114060412;

        public static final int jshop_dynamic_coupon_jing_taken = 2114060413;

        public static final int jshop_dynamic_coupon_jing_use = 2114060414;

        public static final int jshop_dynamic_coupon_no_take_bg = 2114060415;

        public static final int jshop_dynamic_coupon_snap_up = 2114060416;

        public static final int jshop_dynamic_groupon = 2114060417;

        public static final int jshop_dynamic_head = 2114060418;

        public static final int jshop_dynamic_manjian = 2114060419;

        public static final int jshop_dynamic_new = 2114060420;

        public static final int jshop_dynamic_no_take_bg = 2114060421;

        public static final int jshop_dynamic_presale = 2114060422;

        public static final int jshop_dynamic_presale_icon = 2114060423;

        public static final int jshop_dynamic_prize_big_icon = 2114060424;

        public static final int jshop_dynamic_promotion = 2114060425;

        public static final int jshop_dynamic_seckill = 2114060426;

        public static final int jshop_dynamic_sign_big_icon = 2114060427;

        public static final int jshop_dynamic_tryout = 2114060428;

        public static final int jshop_dynamic_tryout_icon = 2114060429;

        public static final int jshop_good_icon_normal = 2114060447;

        public static final int jshop_good_icon_press = 2114060448;

        public static final int jshop_icon_bg = 2114060459;

        public static final int jshop_jd_logo = 2114060462;

        public static final int jshop_look_more_arrow = 2114060510;

        public static final int jshop_main_clock = 2114060518;

        public static final int jshop_recommend_icon = 2114060561;

        public static final int jshop_seckill_butn_disable = 2114060582;

        public static final int jshop_seckill_butn_more_disable = 2114060583;

        public static final int jshop_seckill_butn_more_normal = 2114060584;

        public static final int jshop_seckill_butn_more_pressed = 2114060585;

        public static final int jshop_seckill_butn_more_selector = 2114060586;

        public static final int jshop_seckill_butn_normal = 2114060587;

        public static final int jshop_seckill_butn_pressed = 2114060588;

        public static final int jshop_seckill_butn_remind_cencel_normal = 2114060589;

        public static final int jshop_seckill_butn_remind_cencel_pressed = 2114060590;

        public static final int jshop_seckill_butn_remind_cencel_selector = 2114060591;

        public static final int jshop_seckill_butn_remind_normal = 2114060592;

        public static final int jshop_seckill_butn_remind_pressed = 2114060593;

        public static final int jshop_seckill_butn_remind_selector = 2114060594;

        public static final int jshop_seckill_butn_selector = 2114060595;

    }

    public static final class color {

        public static final int jshop_dyna_browse_num = 2114453533;

        public static final int jshop_dyna_good_num_normal = 2114453534;

        public static final int jshop_dyna_tab = 2114453535;

        public static final int jshop_dynamic_comment_color = 2114453539;

        public static final int jshop_dynamic_item_shop_browser = 2114453542;

        public static final int jshop_dynamic_item_shop_footer = 2114453543;

        public static final int jshop_dynamic_item_shop_name = 2114453544;

        public static final int jshop_dynamic_item_shop_not_recommend = 2114453545;

        public static final int jshop_dynamic_item_shop_recommend = 2114453546;

        public static final int jshop_dynamic_item_shop_time = 2114453547;

        public static final int jshop_fans_price = 2114453553;

        public static final int jshop_home_tab_indicator = 2114453565;

        public static final int jshop_lineation_price = 2114453568;

        public static final int jshop_m_price = 2114453572;

        public static final int jshop_ms_remind_txt = 2114453578;

        public static final int jshop_plus_price = 2114453584;

        public static final int jshop_sam_price = 2114453594;

        public static final int jshop_seckill_end_text = 2114453596;

    }

    public static final class anim {

        public static final int jshop_fav_windows_exit = 2114191361;

        public static final int jshop_unfav_windows_exit = 2114191362;

    }

    public static final class dimen {

        public static final int jshop_design_appbar_elevation = 2114257003;

        public static final int jshop_dynamic_item_icon_h = 2114257008;

        public static final int jshop_dynamic_item_icon_w = 2114257009;

        public static final int jshop_dynamic_item_margin = 2114257010;

        public static final int jshop_dynamic_item_pd_space = 2114257011;

        public static final int jshop_dynamic_margin_left_right = 2114257012;

        public static final int jshop_dynamic_padding = 2114257013;

        public static final int jshop_product_grid_price_00_size = 2114257028;

    }

    public static final class styleable {

        public static final int AppBarLayout_LayoutParams_jshop_layout_scrollFlags = 0;

        public static final int AppBarLayout_LayoutParams_jshop_layout_scrollInterpolator = 1;

        public static final int AppBarLayout_expanded = 4;

        public static final int AppBarLayout_jshop_elevation = 5;

        public static final int CollapsingAppBarLayout_LayoutParams_jshop_layout_collapseMode = 0;

        public static final int CollapsingAppBarLayout_LayoutParams_jshop_layout_collapseParallaxMultiplier = 1;

        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 13;

        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7;

        public static final int CollapsingToolbarLayout_contentScrim = 8;

        public static final int CollapsingToolbarLayout_expandedTitleGravity = 14;

        public static final int CollapsingToolbarLayout_expandedTitleMargin = 1;

        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5;

        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4;

        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 2;

        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3;

        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6;

        public static final int CollapsingToolbarLayout_jshopTitle = 16;

        public static final int CollapsingToolbarLayout_statusBarScrim = 9;

        public static final int CollapsingToolbarLayout_titleEnabled = 15;

        public static final int CollapsingToolbarLayout_toolbarId = 10;

        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 0;

        public static final int CoordinatorLayout_LayoutParams_jshop_layout_anchor = 2;

        public static final int CoordinatorLayout_LayoutParams_jshop_layout_anchorGravity = 4;

        public static final int CoordinatorLayout_LayoutParams_jshop_layout_behavior = 1;

        public static final int CoordinatorLayout_LayoutParams_jshop_layout_keyline = 3;

        public static final int CoordinatorLayout_keylines = 0;

        public static final int CoordinatorLayout_statusBarBackground = 1;

        public static final int IncreScrollLayout_increment = 0;

        public static final int JshopSamsPrice_jshopDropSize = 2;

        public static final int JshopSamsPrice_jshopLines = 0;

        public static final int JshopSamsPrice_listType = 1;

        public static final int JshopSamsPrice_samPriceTextSize = 3;

        public static final int ScrollingViewBehavior_Params_jshop_behavior_overlapTop = 0;

        public static final int[] AppBarLayout = { 16842964, 16843919, 16844096, 2130771996, 2113994752, 2113994753 };

        public static final int[] AppBarLayout_LayoutParams = { 2113994769, 2113994770 };

        public static final int[] CollapsingAppBarLayout_LayoutParams = { 2113994786, 2113994791 };

        public static final int[] CollapsingToolbarLayout = { 2130771971, 2113994754, 2113994755, 2113994756, 2113994757, 2113994758, 2113994759, 2113994760, 2113994761, 2113994762, 2113994763, 2130772175, 2130772176, 2113994764, 2113994765, 2113994766, 2113994792 };

        public static final int[] CoordinatorLayout = { 2113994767, 2113994768 };

        public static final int[] CoordinatorLayout_LayoutParams = { 16842931, 2113994793, 2113994794, 2113994795, 2113994796 };

        public static final int[] IncreScrollLayout = { 2113994798 };

        public static final int[] JshopSamsPrice = { 2113994808, 2113994809, 2113994810, 2113994811 };

        public static final int[] ScrollingViewBehavior_Params = { 2113994813 };

    }

    public static final class attr {

        public static final int collapsedTitleGravity = 2113994764;

        public static final int collapsedTitleTextAppearance = 2113994760;

        public static final int contentScrim = 2113994761;

        public static final int expanded = 2113994752;

        public static final int expandedTitleGravity = 2113994765;

        public static final int expandedTitleMargin = 2113994754;

        public static final int expandedTitleMarginBottom = 2113994758;

        public static final int expandedTitleMarginEnd = 2113994757;

        public static final int expandedTitleMarginStart = 2113994755;

        public static final int expandedTitleMarginTop = 2113994756;

        public static final int expandedTitleTextAppearance = 2113994759;

        public static final int increment = 2113994798;

        public static final int jshopDropSize = 2113994810;

        public static final int jshopLines = 2113994808;

        public static final int jshopTitle = 2113994792;

        public static final int jshop_behavior_overlapTop = 2113994813;

        public static final int jshop_elevation = 2113994753;

        public static final int jshop_layout_anchor = 2113994794;

        public static final int jshop_layout_anchorGravity = 2113994796;

        public static final int jshop_layout_behavior = 2113994793;

        public static final int jshop_layout_collapseMode = 2113994786;

        public static final int jshop_layout_collapseParallaxMultiplier = 2113994791;

        public static final int jshop_layout_keyline = 2113994795;

        public static final int jshop_layout_scrollFlags = 2113994769;

        public static final int jshop_layout_scrollInterpolator = 2113994770;

        public static final int keylines = 2113994767;

        public static final int listType = 2113994809;

        public static final int samPriceTextSize = 2113994811;

        public static final int statusBarBackground = 2113994768;

        public static final int statusBarScrim = 2113994762;

        public static final int titleEnabled = 2113994766;

        public static final int toolbarId = 2113994763;

    }

    public static final class layout {

        public static final int jshop_buyer_show_layout = 2114125852;

        public static final int jshop_dynamic_fragment_coupon = 2114125866;

        public static final int jshop_dynamic_fragment_item_nine = 2114125867;

        public static final int jshop_dynamic_fragment_item_product = 2114125868;

        public static final int jshop_dynamic_fragment_item_product_row = 2114125869;

        public static final int jshop_dynamic_fragment_new_item = 2114125870;

        public static final int jshop_dynamic_one_product_layout = 2114125871;

        public static final int jshop_look_more = 2114125896;

        public static final int jshop_sam_view_fans_price = 2114125958;

        public static final int jshop_sam_view_jd_price = 2114125959;

        public static final int jshop_sam_view_sam_price = 2114125960;

    }
}
