package com.sybetra.mtp;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_container = 2131361856;
        public static final int action_divider = 2131361859;
        public static final int action_image = 2131361860;
        public static final int action_text = 2131361866;
        public static final int actions = 2131361867;
        public static final int adjust_height = 2131361870;
        public static final int adjust_width = 2131361871;
        public static final int async = 2131361954;
        public static final int auto = 2131361955;
        public static final int blocking = 2131361999;
        public static final int buttonPanel = 2131362019;
        public static final int cancel_button;
        public static final int chronometer = 2131362110;
        public static final int dark = 2131362175;
        public static final int fingerprintContentFrame = 2131362265;
        public static final int fingerprint_container = 2131362266;
        public static final int fingerprint_description = 2131362267;
        public static final int fingerprint_icon;
        public static final int fingerprint_status;
        public static final int forever = 2131362283;
        public static final int icon = 2131362308;
        public static final int icon_group = 2131362310;
        public static final int icon_only = 2131362311;
        public static final int info = 2131362318;
        public static final int italic = 2131362328;
        public static final int light = 2131362371;
        public static final int line1 = 2131362372;
        public static final int line3 = 2131362373;
        public static final int none = 2131362468;
        public static final int normal = 2131362469;
        public static final int notification_background = 2131362476;
        public static final int notification_main_column = 2131362477;
        public static final int notification_main_column_container = 2131362478;
        public static final int right_icon = 2131362841;
        public static final int right_side = 2131362842;
        public static final int second_dialog_button;
        public static final int spacer = 2131362948;
        public static final int standard = 2131362959;
        public static final int text = 2131362993;
        public static final int text2 = 2131362994;
        public static final int time = 2131363002;
        public static final int title = 2131363003;
        public static final int wide = 2131363208;

        static {
            cancel_button = 2131362021;
            fingerprint_icon = 2131362269;
            fingerprint_status = 2131362270;
            second_dialog_button = 2131362898;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int fingerprint_dialog_container;
        public static final int fingerprint_dialog_content = 2131558450;
        public static final int notification_action = 2131558546;
        public static final int notification_action_tombstone = 2131558547;
        public static final int notification_template_custom_big = 2131558548;
        public static final int notification_template_icon_group = 2131558549;
        public static final int notification_template_part_chronometer = 2131558550;
        public static final int notification_template_part_time = 2131558551;

        static {
            fingerprint_dialog_container = 2131558449;
        }

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427334;
        public static final int google_play_services_version = 2131427338;
        public static final int status_bar_notification_info_maxnum = 2131427346;

        private integer() {
        }
    }

    public static final class xml {
        public static final int aid_list = 2132017152;

        private xml() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165262;
        public static final int activity_vertical_margin = 2131165263;
        public static final int compat_button_inset_horizontal_material = 2131165280;
        public static final int compat_button_inset_vertical_material = 2131165281;
        public static final int compat_button_padding_horizontal_material = 2131165282;
        public static final int compat_button_padding_vertical_material = 2131165283;
        public static final int compat_control_corner_material = 2131165284;
        public static final int default_margin = 2131165289;
        public static final int default_margin_end = 2131165290;
        public static final int default_margin_small = 2131165291;
        public static final int default_padding = 2131165292;
        public static final int default_padding_large = 2131165293;
        public static final int default_padding_small = 2131165294;
        public static final int fingerprint_margin = 2131165350;
        public static final int fingerprint_margin_horizontal = 2131165351;
        public static final int fingerprint_margin_vertical = 2131165352;
        public static final int fingerprint_padding_horizontal = 2131165353;
        public static final int fingerprint_padding_vertical = 2131165354;
        public static final int notification_action_icon_size = 2131165427;
        public static final int notification_action_text_size = 2131165428;
        public static final int notification_big_circle_margin = 2131165429;
        public static final int notification_content_margin_start = 2131165430;
        public static final int notification_large_icon_height = 2131165431;
        public static final int notification_large_icon_width = 2131165432;
        public static final int notification_main_column_padding_top = 2131165433;
        public static final int notification_media_narrow_margin = 2131165434;
        public static final int notification_right_icon_size = 2131165435;
        public static final int notification_right_side_padding_top = 2131165436;
        public static final int notification_small_icon_background_padding = 2131165437;
        public static final int notification_small_icon_size_as_large = 2131165438;
        public static final int notification_subtext_size = 2131165439;
        public static final int notification_top_pad = 2131165440;
        public static final int notification_top_pad_large_text = 2131165441;

        private dimen() {
        }
    }

    public static final class attr {
        public static final int buttonSize = 2130968685;
        public static final int circleCrop = 2130968735;
        public static final int colorScheme = 2130968766;
        public static final int font = 2130968913;
        public static final int fontProviderAuthority = 2130968915;
        public static final int fontProviderCerts = 2130968916;
        public static final int fontProviderFetchStrategy = 2130968917;
        public static final int fontProviderFetchTimeout = 2130968918;
        public static final int fontProviderPackage = 2130968919;
        public static final int fontProviderQuery = 2130968920;
        public static final int fontStyle = 2130968922;
        public static final int fontWeight = 2130968924;
        public static final int imageAspectRatio = 2130968956;
        public static final int imageAspectRatioAdjust = 2130968957;
        public static final int scopeUris = 2130969236;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int enable_system_alarm_service_default = 2131034116;
        public static final int enable_system_job_service_default = 2131034118;
        public static final int workmanager_test_configuration = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099726;
        public static final int common_google_signin_btn_text_dark_default = 2131099727;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099728;
        public static final int common_google_signin_btn_text_dark_focused = 2131099729;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099730;
        public static final int common_google_signin_btn_text_light = 2131099731;
        public static final int common_google_signin_btn_text_light_default = 2131099732;
        public static final int common_google_signin_btn_text_light_disabled = 2131099733;
        public static final int common_google_signin_btn_text_light_focused = 2131099734;
        public static final int common_google_signin_btn_text_light_pressed = 2131099735;
        public static final int common_google_signin_btn_tint = 2131099736;
        public static final int hint_color = 2131099765;
        public static final int notification_action_color_filter = 2131099809;
        public static final int notification_icon_bg_color = 2131099810;
        public static final int primary_text_default_material_dark = 2131099841;
        public static final int ripple_material_light = 2131099848;
        public static final int secondary_text_default_material_dark = 2131099852;
        public static final int secondary_text_default_material_light = 2131099853;
        public static final int success_color = 2131099863;
        public static final int warning_color;

        static {
            warning_color = 2131099883;
        }

        private color() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886407;
        public static final int TextAppearance_Compat_Notification_Info = 2131886408;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886409;
        public static final int TextAppearance_Compat_Notification_Time = 2131886410;
        public static final int TextAppearance_Compat_Notification_Title = 2131886411;
        public static final int Widget_Compat_NotificationActionContainer = 2131886631;
        public static final int Widget_Compat_NotificationActionText = 2131886632;

        private style() {
        }
    }

    public static final class drawable {
        public static final int apdu_service_banner = 2131230856;
        public static final int card = 2131230873;
        public static final int common_full_open_on_phone = 2131230880;
        public static final int common_google_signin_btn_icon_dark = 2131230881;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230882;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230883;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230884;
        public static final int common_google_signin_btn_icon_disabled = 2131230885;
        public static final int common_google_signin_btn_icon_light = 2131230886;
        public static final int common_google_signin_btn_icon_light_focused = 2131230887;
        public static final int common_google_signin_btn_icon_light_normal = 2131230888;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230889;
        public static final int common_google_signin_btn_text_dark = 2131230890;
        public static final int common_google_signin_btn_text_dark_focused = 2131230891;
        public static final int common_google_signin_btn_text_dark_normal = 2131230892;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230893;
        public static final int common_google_signin_btn_text_disabled = 2131230894;
        public static final int common_google_signin_btn_text_light = 2131230895;
        public static final int common_google_signin_btn_text_light_focused = 2131230896;
        public static final int common_google_signin_btn_text_light_normal = 2131230897;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230898;
        public static final int googleg_disabled_color_18 = 2131230910;
        public static final int googleg_standard_color_18 = 2131230911;
        public static final int ic_fingerprint_error;
        public static final int ic_fingerprint_success = 2131230969;
        public static final int ic_fp_40px = 2131230976;
        public static final int notification_action_background = 2131231060;
        public static final int notification_bg = 2131231061;
        public static final int notification_bg_low = 2131231062;
        public static final int notification_bg_low_normal = 2131231063;
        public static final int notification_bg_low_pressed = 2131231064;
        public static final int notification_bg_normal = 2131231065;
        public static final int notification_bg_normal_pressed = 2131231066;
        public static final int notification_icon_background = 2131231067;
        public static final int notification_template_icon_bg = 2131231068;
        public static final int notification_template_icon_low_bg = 2131231069;
        public static final int notification_tile_bg = 2131231070;
        public static final int notify_panel_notification_icon_bg = 2131231071;

        static {
            ic_fingerprint_error = 2131230967;
        }

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily = {2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968913, 2130968922, 2130968923, 2130968924, 2130969427};
        public static final int[] LoadingImageView = {2130968735, 2130968956, 2130968957};
        public static final int[] SignInButton = {2130968685, 2130968766, 2130969236};

        private styleable() {
        }
    }

    public static final class string {
        public static final int aidGroupDescription = 2131820585;
        public static final int american_express = 2131820621;
        public static final int apduServiceDescription = 2131820625;
        public static final int app_name = 2131820626;
        public static final int auth_description;
        public static final int auth_title;
        public static final int cancel;
        public static final int cirrus = 2131820857;
        public static final int common_google_play_services_enable_button = 2131820865;
        public static final int common_google_play_services_enable_text = 2131820866;
        public static final int common_google_play_services_enable_title = 2131820867;
        public static final int common_google_play_services_install_button = 2131820868;
        public static final int common_google_play_services_install_text = 2131820869;
        public static final int common_google_play_services_install_title = 2131820870;
        public static final int common_google_play_services_notification_channel_name = 2131820871;
        public static final int common_google_play_services_notification_ticker = 2131820872;
        public static final int common_google_play_services_unknown_issue = 2131820873;
        public static final int common_google_play_services_unsupported_text = 2131820874;
        public static final int common_google_play_services_update_button = 2131820875;
        public static final int common_google_play_services_update_text = 2131820876;
        public static final int common_google_play_services_update_title = 2131820877;
        public static final int common_google_play_services_updating_text = 2131820878;
        public static final int common_google_play_services_wear_update_text = 2131820879;
        public static final int common_open_on_phone = 2131820880;
        public static final int common_signin_button_text = 2131820881;
        public static final int common_signin_button_text_long = 2131820882;
        public static final int fingerprint_auth_not_ready = 2131820956;
        public static final int fingerprint_description = 2131820957;
        public static final int fingerprint_hint = 2131820964;
        public static final int maestro_belgium = 2131821012;
        public static final int maestro_debit = 2131821013;
        public static final int maestro_uk = 2131821014;
        public static final int maestro_us = 2131821015;
        public static final int mastercard_credit = 2131821016;
        public static final int mastercard_paypass = 2131821017;
        public static final int mastercard_private_label = 2131821018;
        public static final int ppse = 2131821249;
        public static final int status_bar_notification_info_overflow = 2131821495;
        public static final int use_device_unlock = 2131821576;
        public static final int visa = 2131821597;
        public static final int visa_common_debit = 2131821598;
        public static final int visa_credit = 2131821599;
        public static final int visa_debit = 2131821600;
        public static final int visa_debit_credit_classic = 2131821601;
        public static final int visa_electron = 2131821602;
        public static final int visa_interlink = 2131821603;
        public static final int visa_plus = 2131821604;
        public static final int visa_v_pay = 2131821605;

        static {
            auth_description = 2131820631;
            auth_title = 2131820632;
            cancel = 2131820692;
        }

        private string() {
        }
    }
}
