package com.briverix.ivpn;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903043;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903044;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903045;
        public static final int language_codes = 2130903048;

        private array() {
        }
    }

    public static final class attr {
        public static final int hideTrailingIcon = 2130969095;
        public static final int isConnected = 2130969132;
        public static final int leadingIcon = 2130969247;
        public static final int title = 2130969689;
        public static final int trailingText = 2130969724;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099708;
        public static final int black_26 = 2131099709;
        public static final int black_50 = 2131099710;
        public static final int blue = 2131099711;
        public static final int green = 2131099789;
        public static final int green_00 = 2131099790;
        public static final int green_0d = 2131099791;
        public static final int green_44 = 2131099792;
        public static final int grey_a5 = 2131099793;
        public static final int grey_d9 = 2131099794;
        public static final int ic_launcher_background = 2131099797;
        public static final int light_green = 2131099798;
        public static final int light_green2_00 = 2131099799;
        public static final int light_green3 = 2131099800;
        public static final int light_green4 = 2131099801;
        public static final int light_purple = 2131099802;
        public static final int purple = 2131100288;
        public static final int purple_200 = 2131100289;
        public static final int purple_500 = 2131100290;
        public static final int purple_700 = 2131100291;
        public static final int teal_200 = 2131100308;
        public static final int teal_700 = 2131100309;
        public static final int white = 2131100315;
        public static final int white_ee = 2131100316;
        public static final int white_fc = 2131100317;
        public static final int white_fe = 2131100318;
        public static final int yellow = 2131100319;
        public static final int yellow_00 = 2131100320;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165312;
        public static final int body_text1 = 2131165313;
        public static final int body_text2 = 2131165314;
        public static final int button_height = 2131165317;
        public static final int headline1 = 2131165388;
        public static final int headline2 = 2131165389;
        public static final int icon_button_size = 2131165397;
        public static final int icon_button_size_x = 2131165398;
        public static final int icon_button_size_xx = 2131165399;
        public static final int margin = 2131165562;
        public static final int margin_4x = 2131165563;
        public static final int margin_x = 2131165564;
        public static final int margin_xx = 2131165565;
        public static final int margin_xxx = 2131165566;
        public static final int padding = 2131165816;
        public static final int padding_4x = 2131165818;
        public static final int padding_x = 2131165819;
        public static final int padding_xx = 2131165820;
        public static final int padding_xxx = 2131165821;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int access_any_content = 2131230826;
        public static final int allow_notification = 2131230873;
        public static final int allow_vpn = 2131230874;
        public static final int banner_ads_background = 2131230959;
        public static final int banner_ads_background_bottom_right_corner = 2131230960;
        public static final int banner_ads_background_top_left_corner = 2131230961;
        public static final int banner_ads_button_background = 2131230962;
        public static final int bordered_rectangle = 2131230963;
        public static final int bubbles = 2131230972;
        public static final int button_background = 2131230973;
        public static final int connect_button_connected_background = 2131230993;
        public static final int connect_button_not_connect_background = 2131230994;
        public static final int connect_report_background = 2131230995;
        public static final int connected_gradient_background = 2131230996;
        public static final int connected_logo = 2131230997;
        public static final int connecting_progress = 2131230998;
        public static final int connecting_progress_drawable = 2131230999;
        public static final int default_dot = 2131231000;
        public static final int dialog_background = 2131231006;
        public static final int dialog_background_inset = 2131231007;
        public static final int disconnecting_progress = 2131231008;
        public static final int disconnecting_progress_drawable = 2131231009;
        public static final int green_power_icon = 2131231014;
        public static final int ic_back = 2131231015;
        public static final int ic_data = 2131231017;
        public static final int ic_download_speed = 2131231018;
        public static final int ic_drop_down_arrow = 2131231019;
        public static final int ic_empty = 2131231020;
        public static final int ic_history = 2131231021;
        public static final int ic_info = 2131231022;
        public static final int ic_language_change = 2131231024;
        public static final int ic_launcher_background = 2131231025;
        public static final int ic_location = 2131231026;
        public static final int ic_play_ads = 2131231041;
        public static final int ic_rate_us = 2131231043;
        public static final int ic_right_arrow = 2131231044;
        public static final int ic_star_filled = 2131231045;
        public static final int ic_start_empty = 2131231046;
        public static final int ic_time = 2131231051;
        public static final int ic_upload_speed = 2131231052;
        public static final int ic_version = 2131231053;
        public static final int list_item_background = 2131231054;
        public static final int logo_splash = 2131231055;
        public static final int logo_with_text = 2131231056;
        public static final int more_icon = 2131231075;
        public static final int outline_text_button_background = 2131231099;
        public static final int play_ads_icon_background = 2131231100;
        public static final int rate_app_background = 2131231101;
        public static final int selected_dot = 2131231102;
        public static final int tab_selector = 2131231103;
        public static final int uk_flag = 2131231108;
        public static final int word_map = 2131231110;
        public static final int yellow_power_icon = 2131231111;

        private drawable() {
        }
    }

    public static final class font {
        public static final int montserrat_bold = 2131296256;
        public static final int montserrat_regular = 2131296257;
        public static final int montserrat_semibold = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static final int adView = 2131361863;
        public static final int btn_action = 2131361970;
        public static final int btn_back = 2131361971;
        public static final int btn_banner_ads = 2131361972;
        public static final int btn_cancel = 2131361973;
        public static final int btn_change_language = 2131361974;
        public static final int btn_change_server = 2131361975;
        public static final int btn_clear_history = 2131361976;
        public static final int btn_connect = 2131361977;
        public static final int btn_download_speed_info = 2131361978;
        public static final int btn_history = 2131361979;
        public static final int btn_more = 2131361980;
        public static final int btn_ok = 2131361981;
        public static final int btn_rate_us = 2131361982;
        public static final int btn_upload_speed_info = 2131361983;
        public static final int btn_version = 2131361984;
        public static final int btn_yes = 2131361985;
        public static final int description_text_base_dialog = 2131362038;
        public static final int edt_rating_message = 2131362071;
        public static final int empty_list_view = 2131362074;
        public static final int fl_button_layout = 2131362103;
        public static final int guideline1 = 2131362120;
        public static final int img_country_flag = 2131362136;
        public static final int img_icon = 2131362137;
        public static final int img_leading_icon = 2131362138;
        public static final int img_trailing_icon = 2131362139;
        public static final int negative_button_base_dialog = 2131362233;
        public static final int positive_button_base_dialog = 2131362266;
        public static final int progress_circular = 2131362268;
        public static final int rating_bar = 2131362272;
        public static final int rc_language = 2131362274;
        public static final int rcv_server_list = 2131362275;
        public static final int rv_history = 2131362290;
        public static final int tab_indicator = 2131362360;
        public static final int title_text_base_dialog = 2131362399;
        public static final int txt_action = 2131362412;
        public static final int txt_city_name = 2131362413;
        public static final int txt_connection_status = 2131362414;
        public static final int txt_country_name = 2131362415;
        public static final int txt_data = 2131362416;
        public static final int txt_data_usage = 2131362417;
        public static final int txt_date = 2131362418;
        public static final int txt_desc = 2131362419;
        public static final int txt_download_speed = 2131362420;
        public static final int txt_duration = 2131362421;
        public static final int txt_ip_address = 2131362422;
        public static final int txt_language = 2131362423;
        public static final int txt_locale = 2131362424;
        public static final int txt_location = 2131362425;
        public static final int txt_selected = 2131362426;
        public static final int txt_server_name = 2131362427;
        public static final int txt_status = 2131362428;
        public static final int txt_time = 2131362429;
        public static final int txt_title = 2131362430;
        public static final int txt_trailing_text = 2131362431;
        public static final int txt_upload_speed = 2131362432;
        public static final int view_pager = 2131362442;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_change_language = 2131558428;
        public static final int activity_connected = 2131558429;
        public static final int activity_connected_report = 2131558430;
        public static final int activity_history = 2131558431;
        public static final int activity_home = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_onboarding = 2131558434;
        public static final int activity_setting = 2131558435;
        public static final int activity_splash = 2131558436;
        public static final int base_dialog_layout = 2131558451;
        public static final int change_language_item = 2131558454;
        public static final int connect_button_layout = 2131558455;
        public static final int connect_dialog_layout = 2131558456;
        public static final int history_item = 2131558474;
        public static final int onboarding_slide_layout = 2131558549;
        public static final int rating_dialog_layout = 2131558550;
        public static final int server_dialog_layout = 2131558554;
        public static final int server_item = 2131558555;
        public static final int setting_option_layout = 2131558556;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int access_anny_content_desc = 2131886130;
        public static final int access_anny_content_title = 2131886131;
        public static final int admob_app_id = 2131886138;
        public static final int admob_banner_ad_id = 2131886139;
        public static final int admob_interstitial_ad_id = 2131886140;
        public static final int allow_notification_desc = 2131886198;
        public static final int allow_notification_title = 2131886199;
        public static final int allow_vpn = 2131886200;
        public static final int allow_vpn_configuration_desc = 2131886202;
        public static final int allow_vpn_configuration_title = 2131886203;
        public static final int app_banner = 2131886208;
        public static final int app_interstitial = 2131886209;
        public static final int app_name = 2131886210;
        public static final int banner_ad_title = 2131886235;
        public static final int banner_ads_desc = 2131886236;
        public static final int cancel_button = 2131886254;
        public static final int change_language_title = 2131886260;
        public static final int choose_server_title = 2131886275;
        public static final int clear_button = 2131886278;
        public static final int clear_history_confirm = 2131886280;
        public static final int clear_history_title = 2131886281;
        public static final int connect_now = 2131886314;
        public static final int connect_report = 2131886315;
        public static final int connected = 2131886317;
        public static final int connected_status = 2131886318;
        public static final int connecting = 2131886319;
        public static final int current_language_setting = 2131886343;
        public static final int default_web_client_id = 2131886360;
        public static final int disconnected = 2131886369;
        public static final int disconnecting = 2131886370;
        public static final int display_onboarding_setting = 2131886371;
        public static final int empty_history = 2131886385;
        public static final int empty_string = 2131886386;
        public static final int exit_app = 2131886400;
        public static final int gcm_defaultSenderId = 2131886448;
        public static final int general_label = 2131886449;
        public static final int go_to_settings = 2131886454;
        public static final int google_api_key = 2131886455;
        public static final int google_app_id = 2131886456;
        public static final int google_crash_reporting_api_key = 2131886457;
        public static final int google_storage_bucket = 2131886458;
        public static final int history_label = 2131886462;
        public static final int just_moment = 2131886502;
        public static final int language_label = 2131886509;
        public static final int maybe_later_button = 2131886559;
        public static final int no_internet = 2131886623;
        public static final int no_internet_description = 2131886624;
        public static final int not_connected_status = 2131886631;
        public static final int notify_me = 2131886635;
        public static final int ok = 2131886647;
        public static final int others_label = 2131886663;
        public static final int please_click_back_again_to_exit = 2131886683;
        public static final int project_id = 2131886687;
        public static final int rate_app_desc = 2131886705;
        public static final int rate_app_title = 2131886706;
        public static final int rate_us_label = 2131886707;
        public static final int rating_dialog_desc = 2131886708;
        public static final int rating_dialog_title = 2131886709;
        public static final int rating_message_hint = 2131886710;
        public static final int reconnect_confirm = 2131886714;
        public static final int sdk_key = 2131886753;
        public static final int selected = 2131886759;
        public static final int settings_title = 2131886772;
        public static final int start_button = 2131886782;
        public static final int status_label = 2131886811;
        public static final int stop_button = 2131886813;
        public static final int time_label = 2131886820;
        public static final int used_data_label = 2131886851;
        public static final int version_label = 2131886856;
        public static final int vote_button = 2131886862;
        public static final int yes_button = 2131886879;

        private string() {
        }
    }

    public static final class style {
        public static final int BodyText1Style = 2131951918;
        public static final int BodyText2Style = 2131951919;
        public static final int ButtonStyle = 2131951920;
        public static final int Heading1TextStyle = 2131951925;
        public static final int Heading2TextStyle = 2131951926;
        public static final int ImageButtonStyle = 2131951927;
        public static final int TextButtonStyle = 2131952161;
        public static final int Theme_VPNProxy = 2131952264;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ConnectButton = new int[]{16843375, 2130969132};
        public static final int ConnectButton_android_onClick = 0;
        public static final int ConnectButton_isConnected = 1;
        public static final int[] SettingOption = new int[]{16843375, 2130969095, 2130969247, 2130969689, 2130969724};
        public static final int SettingOption_android_onClick = 0;
        public static final int SettingOption_hideTrailingIcon = 1;
        public static final int SettingOption_leadingIcon = 2;
        public static final int SettingOption_title = 3;
        public static final int SettingOption_trailingText = 4;

        private styleable() {
        }
    }
}
