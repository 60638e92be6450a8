package com.zendesk.sdk.providers;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968635;
        public static int font = 2130969171;
        public static int fontProviderAuthority = 2130969173;
        public static int fontProviderCerts = 2130969174;
        public static int fontProviderFetchStrategy = 2130969176;
        public static int fontProviderFetchTimeout = 2130969177;
        public static int fontProviderPackage = 2130969178;
        public static int fontProviderQuery = 2130969179;
        public static int fontStyle = 2130969181;
        public static int fontVariationSettings = 2130969182;
        public static int fontWeight = 2130969183;
        public static int ttcIndex = 2130969999;

        private attr() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, attr.alpha, 2130969293};
        public static int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, 2130969175, attr.fontProviderFetchStrategy,
                attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery, 2130969180};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, attr.font, attr.fontStyle,
                attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        private styleable() {}
    }

    public static final class xml {
        public static int zendesk_user_attachments = 2132082693;

        private xml() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131886623;

        private string() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100566;
        public static int notification_icon_bg_color = 2131100567;
        public static int ripple_material_light = 2131100579;
        public static int secondary_text_default_material_light = 2131100581;

        private color() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427405;

        private integer() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165300;
        public static int compat_button_inset_vertical_material = 2131165301;
        public static int compat_button_padding_horizontal_material = 2131165302;
        public static int compat_button_padding_vertical_material = 2131165303;
        public static int compat_control_corner_material = 2131165304;
        public static int compat_notification_large_icon_max_height = 2131165305;
        public static int compat_notification_large_icon_max_width = 2131165306;
        public static int notification_action_icon_size = 2131166105;
        public static int notification_action_text_size = 2131166106;
        public static int notification_big_circle_margin = 2131166107;
        public static int notification_content_margin_start = 2131166108;
        public static int notification_large_icon_height = 2131166109;
        public static int notification_large_icon_width = 2131166110;
        public static int notification_main_column_padding_top = 2131166111;
        public static int notification_media_narrow_margin = 2131166112;
        public static int notification_right_icon_size = 2131166113;
        public static int notification_right_side_padding_top = 2131166114;
        public static int notification_small_icon_background_padding = 2131166115;
        public static int notification_small_icon_size_as_large = 2131166116;
        public static int notification_subtext_size = 2131166117;
        public static int notification_top_pad = 2131166118;
        public static int notification_top_pad_large_text = 2131166119;

        private dimen() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952160;
        public static int TextAppearance_Compat_Notification_Info = 2131952161;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952163;
        public static int TextAppearance_Compat_Notification_Time = 2131952166;
        public static int TextAppearance_Compat_Notification_Title = 2131952168;
        public static int Widget_Compat_NotificationActionContainer = 2131952535;
        public static int Widget_Compat_NotificationActionText = 2131952536;

        private style() {}
    }

    public static final class id {
        public static int action_container = 2131361855;
        public static int action_divider = 2131361857;
        public static int action_image = 2131361858;
        public static int action_text = 2131361865;
        public static int actions = 2131361866;
        public static int async = 2131361928;
        public static int blocking = 2131362015;
        public static int chronometer = 2131362055;
        public static int forever = 2131362234;
        public static int icon = 2131362306;
        public static int icon_group = 2131362309;
        public static int info = 2131362321;
        public static int italic = 2131362552;
        public static int line1 = 2131362574;
        public static int line3 = 2131362575;
        public static int normal = 2131362867;
        public static int notification_background = 2131362869;
        public static int notification_main_column = 2131362870;
        public static int notification_main_column_container = 2131362871;
        public static int right_icon = 2131363005;
        public static int right_side = 2131363006;
        public static int tag_transition_group = 2131363108;
        public static int tag_unhandled_key_event_manager = 2131363109;
        public static int tag_unhandled_key_listeners = 2131363110;
        public static int text = 2131363112;
        public static int text2 = 2131363113;
        public static int time = 2131363130;
        public static int title = 2131363131;

        private id() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231519;
        public static int notification_bg = 2131231520;
        public static int notification_bg_low = 2131231521;
        public static int notification_bg_low_normal = 2131231522;
        public static int notification_bg_low_pressed = 2131231523;
        public static int notification_bg_normal = 2131231524;
        public static int notification_bg_normal_pressed = 2131231525;
        public static int notification_icon_background = 2131231526;
        public static int notification_template_icon_bg = 2131231528;
        public static int notification_template_icon_low_bg = 2131231529;
        public static int notification_tile_bg = 2131231530;
        public static int notify_panel_notification_icon_bg = 2131231531;

        private drawable() {}
    }

    public static final class layout {
        public static int notification_action = 2131558806;
        public static int notification_action_tombstone = 2131558807;
        public static int notification_template_custom_big = 2131558814;
        public static int notification_template_icon_group = 2131558815;
        public static int notification_template_part_chronometer = 2131558819;
        public static int notification_template_part_time = 2131558820;

        private layout() {}
    }
}
