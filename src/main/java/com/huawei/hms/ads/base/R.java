package com.huawei.hms.ads.base;

public final class R {
    public static final class attr {

        public static final int hiad_adId = 2130772152;

        public static final int hiad_bannerSize = 2130772151;

        public static final int hiad_roundCorner = 2130772153;
    }

    public static final class color {
        public static final int emui_color_bg=0x7f0c0006;

        public static final int hiad_activie_app_desc_color=0x7f0c0007;

        public static final int hiad_open_btn_normal_bg=0x7f0c0008;

        public static final int hiad_open_btn_pressed_bg=0x7f0c0009;

        public static final int hiad_whythisad_root_bg=0x7f0c000a;

        public static final int hiad_emui_primary=0x7f0c0065;

        public static final int hiad_emui_8_btn_color=0x7f0c0049;
        public static final int hiad_emui_9_btn_color=0x7f0c004a;

        public static final int hiad_emui_color_gray_9=0x7f0c0061;

        public static final int hiad_emui_color_gray_2=0x7f0c005a;

        public static final int hiad_emui_color_gray_8=0x7f0c0060;

        public static final int hiad_emui_color_gray_1=0x7f0c0058;

        public static final int hiad_emui_color_gray_10=0x7f0c0059;

        public static final int hiad_emui_color_gray_4=0x7f0c005c;

        public static final int hiad_emui_color_gray_5=0x7f0c005d;

        public static final int hiad_emui_color_gray_6=0x7f0c005e;

        public static final int hiad_emui_color_gray_7=0x7f0c005f;

        public static final int hiad_emui_color_4=0x7f0c0052;

        public static final int hiad_emui_color_6=0x7f0c0054;

        public static final int hiad_emui_color_7=0x7f0c0055;

        public static final int hiad_emui_color_10=0x7f0c004e;

        public static final int hiad_emui_color_11=0x7f0c004f;

        public static final int hiad_emui_color_1=0x7f0c004d;

        public static final int hiad_emui_color_2=0x7f0c0050;

        public static final int hiad_emui_color_3=0x7f0c0051;

        public static final int hiad_emui_color_8=0x7f0c0056;

        public static final int hiad_emui_color_9=0x7f0c0057;

        public static final int hiad_20_percent_black=0x7f0c002e;

        public static final int hiad_30_percent_black=0x7f0c0030;

        public static final int hiad_10_percent_white=0x7f0c002c;

        public static final int hiad_25_percent_white=0x7f0c002f;

        public static final int hiad_50_percent_white=0x7f0c0034;

        public static final int hiad_80_percent_white=0x7f0c0039;

        public static final int hiad_transparent=0x7f0c006e;

        public static final int hiad_video_progress_buffer=0x7f0c0073;

        public static final int hiad_video_time_txt=0x7f0c0074;

        public static final int hiad_text_shadow_color=0x7f0c006d;

        public static final int hiad_source_shadow_color=0x7f0c006b;

        public static final int hiad_emui_color_gray_3=0x7f0c005b;

        public static final int hiad_emui_white=0x7f0c0066;

        public static final int hiad_text_color_ad_hiden=0x7f0c006c;

        public static final int hiad_app_text_color=0x7f0c0040;

        public static final int hiad_whythisad_btn_fb_bg_normal_color=0x7f0c0075;

        public static final int hiad_whythisad_btn_fb_text_color=0x7f0c0077;

        public static final int hiad_whythisad_btn_hide_text_color=0x7f0c0078;

        public static final int hiad_whythisad_btn_why_text_color=0x7f0c0079;

        public static final int hiad_whythisad_btn_fb_bg_special_color=0x7f0c0076;

        public static final int hiad_10_percent_black=0x7f0c002b;

        public static final int hiad_app_down_installing_text=0x7f0c003c;

        public static final int hiad_app_down_installing_bg=0x7f0c003a;

        public static final int hiad_app_down_installing_stroke=0x7f0c003b;

        public static final int hiad_font=0x7f0c0067;

        public static final int hiad_dialog_gray_10=0x7f0c0044;

        public static final int hiad_seekbar_thumb_edge_color=0x7f0c006a;

        public static final int hiad_emui_black=0x7f0c004c;

        public static final int hiad_50_percent_black=0x7f0c0033;

        public static final int hiad_down_normal_bg=0x7f0c0045;

        public static final int hiad_down_normal_stroke=0x7f0c0047;

        public static final int hiad_down_normal_text=0x7f0c0048;

        public static final int hiad_button_bg=0x7f0c0041;

        public static final int hiad_button_stroke=0x7f0c0042;

        public static final int hiad_landing_app_down_normal_bg=0x7f0c0068;

        public static final int hiad_landing_app_down_normal_bg_pressed=0x7f0c0069;

        public static final int hiad_down_normal_bg_press=0x7f0c0046;

        public static final int hiad_app_down_processing_text=0x7f0c003f;

        public static final int hiad_app_down_processing_progress=0x7f0c003e;

        public static final int hiad_app_down_processing_backgroud=0x7f0c003d;

        public static final int hiad_continue_play_btn_text=0x7f0c0043;

        public static final int hiad_emui_functional_red=0x7f0c0064;

        public static final int hiad_0_percent_black=0x7f0c002a;

        public static final int hiad_emui_accent=0x7f0c004b;

        public static final int hiad_video_progress_bg=0x7f0c0071;

        public static final int hiad_video_progress_blue=0x7f0c0072;

        public static final int hiad_video_buffer_progress_start=0x7f0c0070;

        public static final int hiad_video_buffer_progress_end=0x7f0c006f;

        public static final int hiad_80_percent_black=0x7f0c0038;

        public static final int hiad_emui_color_5=0x7f0c0053;

        public static final int hiad_60_percent_black=0x7f0c0035;

        public static final int hiad_62_percent_black=0x7f0c0036;

        public static final int hiad_70_percent_black=0x7f0c0037;

        public static final int hiad_whythisad_normal_bg=0x7f0c007a;

        public static final int hiad_whythisad_normal_bg_pressed=0x7f0c007b;

        public static final int hiad_emui_functional_green=0x7f0c0063;

        public static final int hiad_emui_functional_blue=0x7f0c0062;

        public static final int hiad_15_percent_white=0x7f0c002d;

        public static final int hiad_40_percent_white=0x7f0c0032;

        public static final int hiad_30_percent_white=0x7f0c0031;

    }

    public static final class dimen {
        public static final int hiad_10_dp = 0x7f0a0050;

        public static final int hiad_12_dp = 0x7f0a0051;

        public static final int hiad_14_dp = 0x7f0a0052;

        public static final int hiad_16_dp = 0x7f0a0053;

        public static final int hiad_17_dp = 0x7f0a0054;

        public static final int hiad_1_dp = 0x7f0a0055;

        public static final int hiad_20_dp = 0x7f0a0056;

        public static final int hiad_22_dp = 0x7f0a0057;

        public static final int hiad_24_dp = 0x7f0a0058;

        public static final int hiad_2_dp = 0x7f0a0059;

        public static final int hiad_32_dp = 0x7f0a005a;

        public static final int hiad_36_dp = 0x7f0a005b;

        public static final int hiad_3_dp = 0x7f0a005c;

        public static final int hiad_40_dp = 0x7f0a005d;

        public static final int hiad_48_dp = 0x7f0a005e;

        public static final int hiad_4_dp = 0x7f0a005f;

        public static final int hiad_54_dp = 0x7f0a0060;

        public static final int hiad_56_dp = 0x7f0a0061;

        public static final int hiad_66_dp = 0x7f0a0062;

        public static final int hiad_6_dp = 0x7f0a0063;

        public static final int hiad_72_dp = 0x7f0a0064;

        public static final int hiad_7_dp = 0x7f0a0065;

        public static final int hiad_8_dp = 0x7f0a0066;

        public static final int hiad_ad_label_margin_bottom = 0x7f0a0067;

        public static final int hiad_ad_label_margin_start = 0x7f0a0068;

        public static final int hiad_ad_label_text_size = 0x7f0a0069;

        public static final int hiad_alert_msg_margin_b = 0x7f0a006a;

        public static final int hiad_app_detail_height = 0x7f0a006b;

        public static final int hiad_app_detail_padding = 0x7f0a006c;

        public static final int hiad_app_download_height = 0x7f0a006d;

        public static final int hiad_app_download_padding = 0x7f0a006e;

        public static final int hiad_app_download_width = 0x7f0a006f;

        public static final int hiad_app_icon_size = 0x7f0a0070;

        public static final int hiad_app_permission_width = 0x7f0a0071;

        public static final int hiad_download_bar_height = 0x7f0a0072;

        public static final int hiad_download_bar_item_icon_size = 0x7f0a0073;

        public static final int hiad_download_bar_item_min_text = 0x7f0a0074;

        public static final int hiad_download_bar_item_text = 0x7f0a0075;

        public static final int hiad_download_button_radius = 0x7f0a0076;

        public static final int hiad_download_button_stroke_processing_width = 0x7f0a0077;

        public static final int hiad_download_button_stroke_width = 0x7f0a0078;

        public static final int hiad_emui_master_body_1 = 0x7f0a0079;

        public static final int hiad_emui_master_body_2 = 0x7f0a007a;

        public static final int hiad_emui_master_caption_1 = 0x7f0a007b;

        public static final int hiad_emui_master_caption_2 = 0x7f0a007c;

        public static final int hiad_emui_master_display_1 = 0x7f0a007d;

        public static final int hiad_emui_master_display_2 = 0x7f0a007e;

        public static final int hiad_emui_master_display_3 = 0x7f0a007f;

        public static final int hiad_emui_master_display_4 = 0x7f0a0080;

        public static final int hiad_emui_master_display_5 = 0x7f0a0081;

        public static final int hiad_emui_master_subtitle = 0x7f0a0082;

        public static final int hiad_emui_master_title_1 = 0x7f0a0083;

        public static final int hiad_emui_master_title_2 = 0x7f0a0084;

        public static final int hiad_extand_download_button_radius = 0x7f0a0085;

        public static final int hiad_linespacing_l = 0x7f0a0086;

        public static final int hiad_linespacing_m = 0x7f0a0087;

        public static final int hiad_linespacing_s = 0x7f0a0088;

        public static final int hiad_margin_l = 0x7f0a0089;

        public static final int hiad_margin_m = 0x7f0a008a;

        public static final int hiad_margin_s = 0x7f0a008b;

        public static final int hiad_margin_xl = 0x7f0a008c;

        public static final int hiad_margin_xs = 0x7f0a008d;

        public static final int hiad_native_video_play_btn_h = 0x7f0a008e;

        public static final int hiad_native_video_play_btn_w = 0x7f0a008f;

        public static final int hiad_non_wifi_alert_msg_text_margin_side = 0x7f0a0090;

        public static final int hiad_non_wifi_alert_msg_text_size = 0x7f0a0091;

        public static final int hiad_non_wifi_play_button_h = 0x7f0a0092;

        public static final int hiad_non_wifi_play_button_w = 0x7f0a0093;

        public static final int hiad_padding_l = 0x7f0a0094;

        public static final int hiad_padding_m = 0x7f0a0095;

        public static final int hiad_padding_s = 0x7f0a0096;

        public static final int hiad_padding_xl = 0x7f0a0097;

        public static final int hiad_padding_xs = 0x7f0a0098;

        public static final int hiad_page_margin_side = 0x7f0a0099;

        public static final int hiad_radius_l = 0x7f0a009a;

        public static final int hiad_radius_m = 0x7f0a009b;

        public static final int hiad_radius_s = 0x7f0a009c;

        public static final int hiad_reward_button_height = 0x7f0a009d;

        public static final int hiad_text_12_sp = 0x7f0a009e;

        public static final int hiad_text_13_sp = 0x7f0a009f;

        public static final int hiad_text_14_sp = 0x7f0a00a0;

        public static final int hiad_text_15_sp = 0x7f0a00a1;

        public static final int hiad_text_16_sp = 0x7f0a00a2;

        public static final int hiad_text_18_sp = 0x7f0a00a3;

        public static final int hiad_text_9_sp = 0x7f0a00a4;

        public static final int hiad_video_buffering_w = 0x7f0a00a5;

        public static final int hiad_video_play_time_marge_l = 0x7f0a00a6;

        public static final int hiad_video_progressbar_h = 0x7f0a00a7;

        public static final int hiad_video_sound_toggle_h = 0x7f0a00a8;

        public static final int hiad_video_sound_toggle_w = 0x7f0a00a9;

        public static final int hiad_video_time_margin_b = 0x7f0a00aa;

        public static final int hiad_video_total_time_marge_r = 0x7f0a00ab;

        public static final int hiad_wifi_preload_label_v_m = 0x7f0a00ac;

    }

    public static final class drawable {
        public static final int hiad_choices_adchoice = 0x7f02006e;

        public static final int hiad_choices_whythisad_info = 0x7f020077;

        public static final int hiad_choices_whythisad_i = 0x7f020076;

        public static final int hiad_choices_whythisad_x = 0x7f020078;

        public static final int hiad_bg_permission_circle = 0x7f02006a;

    }


    public static final class id {

        public static final int loading_progress= 0x7f0e00b0;

        public static final int hiad_loading_dialog_content_tv = 0x7f0e00af;

        public static final int hiad_permissions_dialog_parent_tv = 0x7f0e00c0;

        public static final int hiad_permissions_dialog_child_tv = 0x7f0e00bd;

        public static final int hiad_id_video_texture_view = 0x7f0e00d2;

        public static final int hiad_permissions_dialog_content_lv = 0x7f0e00bf;

        public static final int hiad_permissions_dialog_content_title_tv = 0x7f0e00be;

    }

    public static final class plurals {
        public final static int hiad_no_prompt_in_days = 0x7f090001;
        public final static int hiad_dismiss_dilaog = 0x7f090000;
        public final static int hiad_reward_countdown = 0x7f090002;
    }

    public static final class layout {
        public final static int hiad_loading_dialog_content = 0x7f040036;

        public static final int hiad_permission_dialog_parent_item = 0x7f04003d;

        public static final int hiad_permission_dialog_child_item = 0x7f04003b;

        public static final int hiad_view_video = 0x7f040044;

        public static final int hiad_permission_dialog_cotent = 0x7f04003c;

    }

    public static final class string {
        public static final int hiad_ad_label_new = 0x7f08002d;

        public static final int hiad_continue_to_play = 0x7f080039;

        public static final int hiad_continue_download = 0x7f080037;

        public static final int hiad_data_size_prompt = 0x7f08003b;

        public static final int hiad_whether_download = 0x7f080071;

        public static final int hiad_dialog_title_tip = 0x7f08004d;

        public static final int hiad_download_install = 0x7f080054;

        public static final int hiad_mobile_download_prompt = 0x7f08005f;

        public static final int hiad_permission_dialog_title = 0x7f080067;

        public static final int hiad_wifi_loaded_already = 0x7f080072;

        public static final int hiad_reward_close_dialog_continue = 0x7f08006f;

        public static final int hiad_privacy_policy = 0x7f08006b;

        public static final int hiad_reward_close_dialog_message = 0x7f080070;

        public static final int hiad_dialog_dismiss = 0x7f080046;

        public static final int hiad_continue_download_new = 0x7f080038;

        public static final int hiad_wifi_loaded_already_zh = 0x7f080073;

        public static final int hiad_detail_download_now = 0x7f080040;

        public static final int hiad_download_retry_toast_content = 0x7f080059;

        public static final int hiad_page_load_failed = 0x7f080066;

        public static final int hiad_ad_label = 0x7f08002c;

        public static final int hiad_download_failed_toast_content = 0x7f080051;

        public static final int hiad_install_completed = 0x7f08005c;

        public static final int hiad_open_in_browser = 0x7f080065;

        public static final int hiad_loading_tips = 0x7f0800a4;

        public static final int hiad_choices_ad_no_interest = 0x7f080032;

        public static final int hiad_prepare_download = 0x7f080068;
        public static final int hiad_net_error = 0x7f0800a5;

        public static final int hiad_download_use_mobile_network_zh = 0x7f08005b;
        public static final int hiad_default_skip_text_time = 0x7f08003e;

        public static final int hiad_prepare_download_title = 0x7f080069;

        public static final int hiad_network_no_available = 0x7f080061;

        public static final int hiad_consume_data_to_play_video = 0x7f080035;

        public static final int hiad_detail = 0x7f08003f;

        public static final int hiad_prepare_download_zh = 0x7f08006a;

        public static final int hiad_download_open = 0x7f080057;

        public static final int hiad_default_app_name = 0x7f08003c;

        public static final int hiad_download_file_corrupted = 0x7f080052;

        public static final int hiad_download_no_space = 0x7f080056;

        public static final int hiad_download_download = 0x7f08004f;

        public static final int hiad_download_file_not_exist = 0x7f080053;

        public static final int hiad_reward_close_dialog_close = 0x7f08006e;

        public static final int hiad_copy_link = 0x7f08003a;

        public static final int hiad_landing_page_open_app = 0x7f08005d;

        public static final int hiad_reminder_app_over_size = 0x7f08006d;

        public static final int hiad_link_already_copied = 0x7f08005e;

        public static final int hiad_dialog_open = 0x7f08004a;

        public static final int hiad_network_error = 0x7f080060;

        public static final int hiad_consume_data_to_play_video_no_data_size = 0x7f080036;
        public static final int hiad_no_more_remind = 0x7f080062;
        public static final int hiad_app_installed = 0x7f08002e;

        public static final int hiad_download_resume = 0x7f080058;

        public static final int hiad_default_skip_text = 0x7f08003d;

        public static final int hiad_refresh = 0x7f08006c;
        public static final int hiad_dialog_install_desc = 0x7f080047;

        public static final int hiad_app_permission = 0x7f080030;

        public static final int hiad_non_wifi_download_prompt_zh = 0x7f080064;

        public static final int hiad_dialog_continue = 0x7f080045;

        public static final int hiad_dialog_reject = 0x7f08004b;
        public static final int hiad_choices_hide = 0x7f080033;

        public static final int hiad_dialog_title = 0x7f08004c;

        public static final int hiad_dialog_ok = 0x7f080049;

        public static final int hiad_download_use_mobile_network = 0x7f08005a;

        public static final int hiad_dialog_cancel = 0x7f080043;

        public static final int hiad_download_app_via_mobile_data = 0x7f08004e;

        public static final int hiad_download_installing = 0x7f080055;

        public static final int hiad_dialog_allow = 0x7f080042;

        public static final int hiad_choices_ad_closed = 0x7f080031;
        public static final int hiad_dialog_install_source = 0x7f080048;

        public static final int hiad_download_download_with_size = 0x7f080050;

        public static final int hiad_app_open_notification = 0x7f08002f;

        public static final int hiad_dialog_accept = 0x7f080041;

        public static final int hiad_choices_whythisad = 0x7f080034;

        public static final int hiad_dialog_close = 0x7f080044;
        public static final int hiad_non_wifi_download_prompt = 0x7f080063;

    }

    public static final class style {
        public static final int HIAD_Permissions_title_text = 0x7f0b00d9;

        public static final int HIAD_Permissions_parent_text = 0x7f0b00d8;

        public static final int HIAD_Permissions_child_text = 0x7f0b00d7;

    }

    public static final class styleable {

        public static final int PPSBannerView_hiad_adId = 1;

        public static final int PPSBannerView_hiad_bannerSize = 0;
        /**
         * Attributes that can be used with a PPSBannerView: hiad_bannerSize and hiad_adId.
         * @see #PPSBannerView_hiad_bannerSize
         * @see #PPSBannerView_hiad_adId
         */
        public static final int[] PPSBannerView = {
            0x7f0100b7, 0x7f0100b8
        };

        public static final int[] PPSRoundCornerLayout = {
            0x7f0100b9
        };

        public static final int PPSRoundCornerLayout_hiad_roundCorner = 0;
    }
}
