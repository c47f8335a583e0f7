package com.huawei.agconnect.auth.google;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903136;
        public static int buttonSize = 2130903282;
        public static int circleCrop = 2130903381;
        public static int colorScheme = 2130903458;
        public static int coordinatorLayoutStyle = 2130903521;
        public static int font = 2130903755;
        public static int fontProviderAuthority = 2130903757;
        public static int fontProviderCerts = 2130903758;
        public static int fontProviderFetchStrategy = 2130903760;
        public static int fontProviderFetchTimeout = 2130903761;
        public static int fontProviderPackage = 2130903762;
        public static int fontProviderQuery = 2130903763;
        public static int fontStyle = 2130903765;
        public static int fontVariationSettings = 2130903766;
        public static int fontWeight = 2130903767;
        public static int imageAspectRatio = 2130903828;
        public static int imageAspectRatioAdjust = 2130903829;
        public static int keylines = 2130903883;
        public static int layout_anchor = 2130903900;
        public static int layout_anchorGravity = 2130903901;
        public static int layout_behavior = 2130903902;
        public static int layout_dodgeInsetEdges = 2130903951;
        public static int layout_insetEdge = 2130903964;
        public static int layout_keyline = 2130903965;
        public static int scopeUris = 2130904361;
        public static int statusBarBackground = 2130904847;
        public static int ttcIndex = 2130905055;

        private attr() {
        }
    }

    public static final class color {
        public static int common_google_signin_btn_text_dark = 2131034199;
        public static int common_google_signin_btn_text_dark_default = 2131034200;
        public static int common_google_signin_btn_text_dark_disabled = 2131034201;
        public static int common_google_signin_btn_text_dark_focused = 2131034202;
        public static int common_google_signin_btn_text_dark_pressed = 2131034203;
        public static int common_google_signin_btn_text_light = 2131034204;
        public static int common_google_signin_btn_text_light_default = 2131034205;
        public static int common_google_signin_btn_text_light_disabled = 2131034206;
        public static int common_google_signin_btn_text_light_focused = 2131034207;
        public static int common_google_signin_btn_text_light_pressed = 2131034208;
        public static int common_google_signin_btn_tint = 2131034209;
        public static int notification_action_color_filter = 2131034945;
        public static int notification_icon_bg_color = 2131034946;
        public static int notification_material_background_media_default_color = 2131034947;
        public static int primary_text_default_material_dark = 2131035067;
        public static int ripple_material_light = 2131035077;
        public static int secondary_text_default_material_dark = 2131035080;
        public static int secondary_text_default_material_light = 2131035081;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099771;
        public static int compat_button_inset_vertical_material = 2131099772;
        public static int compat_button_padding_horizontal_material = 2131099773;
        public static int compat_button_padding_vertical_material = 2131099774;
        public static int compat_control_corner_material = 2131099775;
        public static int compat_notification_large_icon_max_height = 2131099776;
        public static int compat_notification_large_icon_max_width = 2131099777;
        public static int notification_action_icon_size = 2131100483;
        public static int notification_action_text_size = 2131100484;
        public static int notification_big_circle_margin = 2131100485;
        public static int notification_content_margin_start = 2131100486;
        public static int notification_large_icon_height = 2131100487;
        public static int notification_large_icon_width = 2131100488;
        public static int notification_main_column_padding_top = 2131100489;
        public static int notification_media_narrow_margin = 2131100490;
        public static int notification_right_icon_size = 2131100491;
        public static int notification_right_side_padding_top = 2131100492;
        public static int notification_small_icon_background_padding = 2131100493;
        public static int notification_small_icon_size_as_large = 2131100494;
        public static int notification_subtext_size = 2131100495;
        public static int notification_top_pad = 2131100496;
        public static int notification_top_pad_large_text = 2131100497;
        public static int subtitle_corner_radius = 2131100614;
        public static int subtitle_outline_width = 2131100615;
        public static int subtitle_shadow_offset = 2131100616;
        public static int subtitle_shadow_radius = 2131100617;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2131166838;
        public static int common_google_signin_btn_icon_dark = 2131166839;
        public static int common_google_signin_btn_icon_dark_focused = 2131166840;
        public static int common_google_signin_btn_icon_dark_normal = 2131166841;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131166842;
        public static int common_google_signin_btn_icon_disabled = 2131166843;
        public static int common_google_signin_btn_icon_light = 2131166844;
        public static int common_google_signin_btn_icon_light_focused = 2131166845;
        public static int common_google_signin_btn_icon_light_normal = 2131166846;
        public static int common_google_signin_btn_icon_light_normal_background = 2131166847;
        public static int common_google_signin_btn_text_dark = 2131166848;
        public static int common_google_signin_btn_text_dark_focused = 2131166849;
        public static int common_google_signin_btn_text_dark_normal = 2131166850;
        public static int common_google_signin_btn_text_dark_normal_background = 2131166851;
        public static int common_google_signin_btn_text_disabled = 2131166852;
        public static int common_google_signin_btn_text_light = 2131166853;
        public static int common_google_signin_btn_text_light_focused = 2131166854;
        public static int common_google_signin_btn_text_light_normal = 2131166855;
        public static int common_google_signin_btn_text_light_normal_background = 2131166856;
        public static int googleg_disabled_color_18 = 2131167149;
        public static int googleg_standard_color_18 = 2131167150;
        public static int notification_action_background = 2131167546;
        public static int notification_bg = 2131167547;
        public static int notification_bg_low = 2131167548;
        public static int notification_bg_low_normal = 2131167549;
        public static int notification_bg_low_pressed = 2131167550;
        public static int notification_bg_normal = 2131167551;
        public static int notification_bg_normal_pressed = 2131167552;
        public static int notification_icon_background = 2131167553;
        public static int notification_template_icon_bg = 2131167555;
        public static int notification_template_icon_low_bg = 2131167556;
        public static int notification_tile_bg = 2131167557;
        public static int notify_panel_notification_icon_bg = 2131167558;

        private drawable() {
        }
    }

    public static final class Id {
        public static int action0 = 2131296309;
        public static int action_container = 2131296320;
        public static int action_divider = 2131296322;
        public static int action_image = 2131296323;
        public static int action_text = 2131296330;
        public static int actions = 2131296331;
        public static int adjust_height = 2131296355;
        public static int adjust_width = 2131296356;
        public static int async = 2131296423;
        public static int auto = 2131296424;
        public static int blocking = 2131296460;
        public static int bottom = 2131296467;
        public static int cancel_action = 2131296576;
        public static int chronometer = 2131296629;
        public static int dark = 2131296722;
        public static int end = 2131296816;
        public static int end_padder = 2131296819;
        public static int forever = 2131296858;
        public static int icon = 2131296930;
        public static int icon_group = 2131296932;
        public static int icon_only = 2131296933;
        public static int info = 2131296969;
        public static int italic = 2131296980;
        public static int left = 2131297001;
        public static int light = 2131297006;
        public static int line1 = 2131297007;
        public static int line3 = 2131297008;
        public static int media_actions = 2131297058;
        public static int none = 2131297157;
        public static int normal = 2131297158;
        public static int notification_background = 2131297162;
        public static int notification_main_column = 2131297163;
        public static int notification_main_column_container = 2131297164;
        public static int right = 2131297335;
        public static int right_icon = 2131297337;
        public static int right_side = 2131297339;
        public static int standard = 2131297999;
        public static int start = 2131298001;
        public static int status_bar_latest_event_content = 2131298011;
        public static int tag_transition_group = 2131298035;
        public static int tag_unhandled_key_event_manager = 2131298036;
        public static int tag_unhandled_key_listeners = 2131298037;
        public static int text = 2131298049;
        public static int text2 = 2131298050;
        public static int time = 2131298081;
        public static int title = 2131298100;
        public static int top = 2131298110;
        public static int wide = 2131298207;

        private Id() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131361796;
        public static int google_play_services_version = 2131361801;
        public static int status_bar_notification_info_maxnum = 2131361863;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131493119;
        public static int notification_action_tombstone = 2131493120;
        public static int notification_media_action = 2131493121;
        public static int notification_media_cancel_action = 2131493122;
        public static int notification_template_big_media = 2131493123;
        public static int notification_template_big_media_custom = 2131493124;
        public static int notification_template_big_media_narrow = 2131493125;
        public static int notification_template_big_media_narrow_custom = 2131493126;
        public static int notification_template_custom_big = 2131493127;
        public static int notification_template_icon_group = 2131493128;
        public static int notification_template_lines_media = 2131493129;
        public static int notification_template_media = 2131493130;
        public static int notification_template_media_custom = 2131493131;
        public static int notification_template_part_chronometer = 2131493132;
        public static int notification_template_part_time = 2131493133;

        private layout() {
        }
    }

    public static final class string {
        public static int common_google_play_services_enable_button = 2131886506;
        public static int common_google_play_services_enable_text = 2131886507;
        public static int common_google_play_services_enable_title = 2131886508;
        public static int common_google_play_services_install_button = 2131886509;
        public static int common_google_play_services_install_text = 2131886510;
        public static int common_google_play_services_install_title = 2131886511;
        public static int common_google_play_services_notification_channel_name = 2131886512;
        public static int common_google_play_services_notification_ticker = 2131886513;
        public static int common_google_play_services_unknown_issue = 2131886514;
        public static int common_google_play_services_unsupported_text = 2131886515;
        public static int common_google_play_services_update_button = 2131886516;
        public static int common_google_play_services_update_text = 2131886517;
        public static int common_google_play_services_update_title = 2131886518;
        public static int common_google_play_services_updating_text = 2131886519;
        public static int common_google_play_services_wear_update_text = 2131886520;
        public static int common_open_on_phone = 2131886521;
        public static int common_signin_button_text = 2131886522;
        public static int common_signin_button_text_long = 2131886523;
        public static int status_bar_notification_info_overflow = 2131887192;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952344;
        public static int TextAppearance_Compat_Notification_Info = 2131952345;
        public static int TextAppearance_Compat_Notification_Info_Media = 2131952346;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952347;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2131952348;
        public static int TextAppearance_Compat_Notification_Media = 2131952349;
        public static int TextAppearance_Compat_Notification_Time = 2131952350;
        public static int TextAppearance_Compat_Notification_Time_Media = 2131952351;
        public static int TextAppearance_Compat_Notification_Title = 2131952352;
        public static int TextAppearance_Compat_Notification_Title_Media = 2131952353;
        public static int Widget_Compat_NotificationActionContainer = 2131952748;
        public static int Widget_Compat_NotificationActionText = 2131952749;
        public static int Widget_Support_CoordinatorLayout = 2131953059;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int LoadingImageView_circleCrop;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int SignInButton_buttonSize;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903136, 2130903884};
        public static int[] CoordinatorLayout = {2130903883, 2130904847};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130903900, 2130903901, 2130903902, 2130903951,
                2130903964, 2130903965};
        public static int[] FontFamily = {2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762,
                2130903763, 2130903764};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903755, 2130903765,
                2130903766, 2130903767, 2130905055};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int[] LoadingImageView = {2130903381, 2130903828, 2130903829};
        public static int[] SignInButton = {2130903282, 2130903458, 2130904361};

        private styleable() {
        }
    }
}
