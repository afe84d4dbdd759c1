package tech.selrilin.greenbee;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int dark_grey = 0x7f060069;
        public static final int green = 0x7f0600a2;
        public static final int light_grey = 0x7f0600a7;
        public static final int main_black_bg = 0x7f060244;
        public static final int main_white_bg = 0x7f060245;
        public static final int menu_text = 0x7f0602e2;
        public static final int menu_text_second = 0x7f0602e3;
        public static final int parking_color = 0x7f06031d;
        public static final int parking_stroke = 0x7f06031e;
        public static final int purple_200 = 0x7f060329;
        public static final int purple_500 = 0x7f06032a;
        public static final int purple_700 = 0x7f06032b;
        public static final int restriction_alpha = 0x7f06032c;
        public static final int restriction_border = 0x7f06032d;
        public static final int teal_200 = 0x7f06033a;
        public static final int teal_700 = 0x7f06033b;
        public static final int transparent = 0x7f06033f;
        public static final int white = 0x7f06034f;
        public static final int whole_world = 0x7f060350;
        public static final int yellow = 0x7f06037f;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back_arrow = 0x7f08008c;
        public static final int back_menu_icon = 0x7f08008d;
        public static final int background_camera = 0x7f08008e;
        public static final int background_dark_grey = 0x7f08008f;
        public static final int background_for_bike = 0x7f080090;
        public static final int background_green = 0x7f080091;
        public static final int background_item_pressed = 0x7f080092;
        public static final int background_main = 0x7f080093;
        public static final int background_main_upper_curved = 0x7f080094;
        public static final int background_with_borders = 0x7f080095;
        public static final int bike_big = 0x7f0800a1;
        public static final int bike_icon_new_new = 0x7f0800a2;
        public static final int bike_plus_button = 0x7f0800a3;
        public static final int bike_plus_icon = 0x7f0800a4;
        public static final int bike_shadow = 0x7f0800a5;
        public static final int black_charging = 0x7f0800a6;
        public static final int black_scooter = 0x7f0800a7;
        public static final int black_scooter2 = 0x7f0800a8;
        public static final int booked_bike_new_new = 0x7f0800aa;
        public static final int call_icon = 0x7f0800b7;
        public static final int camera_button_icon = 0x7f0800b8;
        public static final int chat_icon = 0x7f0800bb;
        public static final int chat_icon2 = 0x7f0800bc;
        public static final int chat_icon_new = 0x7f0800bd;
        public static final int circle_icon = 0x7f0800bf;
        public static final int close_menu_icon = 0x7f0800c0;
        public static final int country_code_form = 0x7f0800d4;
        public static final int coupon_icon_green = 0x7f0800d5;
        public static final int custom_thumb = 0x7f0800fd;
        public static final int custom_track = 0x7f0800fe;
        public static final int edit_text_background = 0x7f080105;
        public static final int enter_tel = 0x7f080107;
        public static final int flash_icon = 0x7f080201;
        public static final int green_flash = 0x7f080204;
        public static final int help_icon = 0x7f080205;
        public static final int history_icon = 0x7f080206;
        public static final int ic_baseline_add_24 = 0x7f080215;
        public static final int ic_launcher_background = 0x7f080237;
        public static final int ic_launcher_foreground = 0x7f080238;
        public static final int ic_pause = 0x7f080248;
        public static final int ic_play = 0x7f08024a;
        public static final int icon_scooter_new = 0x7f080274;
        public static final int info_icon = 0x7f080275;
        public static final int instruction_icon = 0x7f080276;
        public static final int location_icon = 0x7f08027b;
        public static final int location_icon2 = 0x7f08027c;
        public static final int location_icon_new = 0x7f08027d;
        public static final int marker_black = 0x7f080289;
        public static final int marker_green = 0x7f08028a;
        public static final int marker_white = 0x7f08028b;
        public static final int marker_yellow = 0x7f08028c;
        public static final int mastercard_icon = 0x7f08028d;
        public static final int menu_icon = 0x7f080298;
        public static final int menu_icon2 = 0x7f080299;
        public static final int menu_icon_new = 0x7f08029a;
        public static final int mir_icon = 0x7f08029b;
        public static final int parking_item = 0x7f0802ce;
        public static final int pause_text = 0x7f0802cf;
        public static final int payment_icon = 0x7f0802d0;
        public static final int progressbar_icon = 0x7f0802d3;
        public static final int push_icon = 0x7f0802d4;
        public static final int put_num_icon = 0x7f0802d5;
        public static final int qr_icon = 0x7f0802d6;
        public static final int qr_icon2 = 0x7f0802d7;
        public static final int qr_icon_new = 0x7f0802d8;
        public static final int rotating_icon = 0x7f0802d9;
        public static final int ruble_icon = 0x7f0802da;
        public static final int ruble_icon_green = 0x7f0802db;
        public static final int scores_icon = 0x7f0802dc;
        public static final int settings_icon = 0x7f0802dd;
        public static final int speaker_icon = 0x7f0802de;
        public static final int subscription_icon = 0x7f0802df;
        public static final int timer_icon_green = 0x7f0802e1;
        public static final int visa_icon = 0x7f0802e4;
        public static final int white_charging = 0x7f0802e5;
        public static final int white_number_frame = 0x7f0802e6;
        public static final int white_scooter = 0x7f0802e7;
        public static final int white_scooter2 = 0x7f0802e8;
        public static final int xiomi_m365 = 0x7f0802e9;

        private drawable() {
        }
    }

    public static final class font {
        public static final int sf_pro_display_regular = 0x7f090010;

        private font() {
        }
    }

    public static final class id {
        public static final int add_bike_button = 0x7f0a008d;
        public static final int add_button = 0x7f0a008e;
        public static final int add_card_button = 0x7f0a008f;
        public static final int add_cards_frame = 0x7f0a0090;
        public static final int add_payment_layout = 0x7f0a0091;
        public static final int back_button = 0x7f0a00bc;
        public static final int bike_container = 0x7f0a00ca;
        public static final int bike_icon = 0x7f0a00cb;
        public static final int bike_model = 0x7f0a00cc;
        public static final int bike_name = 0x7f0a00cd;
        public static final int bonus_description = 0x7f0a00d0;
        public static final int bonus_frame = 0x7f0a00d1;
        public static final int book_button_layout = 0x7f0a00d2;
        public static final int booking_switch_card = 0x7f0a00d4;
        public static final int booking_text = 0x7f0a00d5;
        public static final int booking_text_frame = 0x7f0a00d6;
        public static final int border_line = 0x7f0a00db;
        public static final int button = 0x7f0a00e4;
        public static final int buttons_frame = 0x7f0a00f4;
        public static final int buttons_frame2 = 0x7f0a00f5;
        public static final int call_button = 0x7f0a00fd;
        public static final int camera_preview = 0x7f0a00fe;
        public static final int cancel = 0x7f0a00ff;
        public static final int cancel_button = 0x7f0a0100;
        public static final int cancel_button_layout = 0x7f0a0101;
        public static final int card_icon = 0x7f0a0109;
        public static final int card_main_bottom = 0x7f0a010a;
        public static final int card_main_top = 0x7f0a010b;
        public static final int card_number_title = 0x7f0a010c;
        public static final int card_type = 0x7f0a010d;
        public static final int cards_frame = 0x7f0a010e;
        public static final int cardview_main = 0x7f0a010f;
        public static final int charge_icon = 0x7f0a011a;
        public static final int charge_percent = 0x7f0a011b;
        public static final int chargin_num = 0x7f0a011c;
        public static final int charging_mark = 0x7f0a011d;
        public static final int charging_num = 0x7f0a011e;
        public static final int chat_button = 0x7f0a011f;
        public static final int close_button = 0x7f0a012d;
        public static final int code_card = 0x7f0a0130;
        public static final int code_cvc_title = 0x7f0a0131;
        public static final int code_number = 0x7f0a0132;
        public static final int container = 0x7f0a0141;
        public static final int continue_ride = 0x7f0a014a;
        public static final int cost = 0x7f0a014f;
        public static final int cost_frame = 0x7f0a0150;
        public static final int country_code_picker = 0x7f0a0154;
        public static final int coupon_icon = 0x7f0a0155;
        public static final int coupon_num = 0x7f0a0156;
        public static final int credit_card_frame = 0x7f0a015a;
        public static final int credit_card_number = 0x7f0a015b;
        public static final int currency = 0x7f0a015c;
        public static final int date = 0x7f0a0164;
        public static final int edit_card_number = 0x7f0a0194;
        public static final int edit_code = 0x7f0a0195;
        public static final int edit_date = 0x7f0a0196;
        public static final int edit_email = 0x7f0a0197;
        public static final int edit_fio = 0x7f0a0198;
        public static final int edit_name = 0x7f0a0199;
        public static final int edit_phone = 0x7f0a019a;
        public static final int email_title = 0x7f0a01a2;
        public static final int expire_date_title = 0x7f0a01b8;
        public static final int faq_button = 0x7f0a01be;
        public static final int finish_ride = 0x7f0a01ca;
        public static final int fio_title = 0x7f0a01cb;
        public static final int first_layer = 0x7f0a01cc;
        public static final int flash_button = 0x7f0a01d3;
        public static final int flash_layout = 0x7f0a01d4;
        public static final int flash_text = 0x7f0a01d5;
        public static final int general_button = 0x7f0a01e0;
        public static final int get_code_button = 0x7f0a01e2;
        public static final int guideline = 0x7f0a01f1;
        public static final int help_button = 0x7f0a01f6;
        public static final int help_frame = 0x7f0a01f7;
        public static final int history_button = 0x7f0a01fb;
        public static final int history_frame = 0x7f0a01fc;
        public static final int history_recyclerview = 0x7f0a01fd;
        public static final int hold_frame = 0x7f0a01fe;
        public static final int how_to_use_button = 0x7f0a0205;
        public static final int icon = 0x7f0a0209;
        public static final int image_preview = 0x7f0a0219;
        public static final int info_frame = 0x7f0a0222;
        public static final int instruction_button = 0x7f0a0226;
        public static final int insurance_frame = 0x7f0a0227;
        public static final int label = 0x7f0a0231;
        public static final int light_button = 0x7f0a023f;
        public static final int location_button = 0x7f0a024d;
        public static final int main_card = 0x7f0a0254;
        public static final int main_menu_button = 0x7f0a0255;
        public static final int main_menu_score_button = 0x7f0a0256;
        public static final int map = 0x7f0a0257;
        public static final int map_container = 0x7f0a0258;
        public static final int map_layout = 0x7f0a0259;
        public static final int menu_button = 0x7f0a0274;
        public static final int menu_button_close = 0x7f0a0275;
        public static final int menu_container = 0x7f0a0276;
        public static final int menu_main_frame = 0x7f0a0277;
        public static final int name = 0x7f0a029d;
        public static final int name1 = 0x7f0a029e;
        public static final int name_recyclerview = 0x7f0a029f;
        public static final int name_title = 0x7f0a02a0;
        public static final int nav_graph = 0x7f0a02a2;
        public static final int new_code_button = 0x7f0a02af;
        public static final int number_bonus = 0x7f0a02bc;
        public static final int number_booking_bonus = 0x7f0a02bd;
        public static final int number_insurance = 0x7f0a02be;
        public static final int ok_button = 0x7f0a02c6;
        public static final int pause_button = 0x7f0a02df;
        public static final int pause_frame = 0x7f0a02e0;
        public static final int pause_status = 0x7f0a02e1;
        public static final int payment_button = 0x7f0a02e4;
        public static final int phone = 0x7f0a02ea;
        public static final int phone_card = 0x7f0a02f1;
        public static final int phone_number = 0x7f0a02f2;
        public static final int phone_title = 0x7f0a02f3;
        public static final int photo_container = 0x7f0a02f7;
        public static final int picture_frame = 0x7f0a02f8;
        public static final int preview_picture_card = 0x7f0a0303;
        public static final int price_text = 0x7f0a0304;
        public static final int privacy_policy = 0x7f0a0308;
        public static final int progress_bar = 0x7f0a030c;
        public static final int progress_frame = 0x7f0a030f;
        public static final int progress_image = 0x7f0a0311;
        public static final int progressbar = 0x7f0a0312;
        public static final int progressbar_card = 0x7f0a0313;
        public static final int progressbar_layout = 0x7f0a0314;
        public static final int promo_code_input = 0x7f0a0315;
        public static final int put_num_button = 0x7f0a0316;
        public static final int put_num_edit_text = 0x7f0a0317;
        public static final int put_num_frame = 0x7f0a0318;
        public static final int put_num_layout = 0x7f0a0319;
        public static final int put_num_text = 0x7f0a031a;
        public static final int put_num_title = 0x7f0a031b;
        public static final int qr_button = 0x7f0a031f;
        public static final int rate = 0x7f0a0322;
        public static final int re_shoot_button = 0x7f0a0324;
        public static final int ready_button = 0x7f0a0325;
        public static final int recyclerview_second_card = 0x7f0a0329;
        public static final int reserve = 0x7f0a032b;
        public static final int reserve_button = 0x7f0a032c;
        public static final int reserving_button = 0x7f0a032d;
        public static final int reserving_button_layout = 0x7f0a032e;
        public static final int ride_frame = 0x7f0a0336;
        public static final int ride_history_card = 0x7f0a0337;
        public static final int ride_status = 0x7f0a0338;
        public static final int ruble_icon = 0x7f0a0348;
        public static final int rules_frame = 0x7f0a0349;
        public static final int save_button = 0x7f0a034f;
        public static final int score_button = 0x7f0a0358;
        public static final int second_card_frame = 0x7f0a0378;
        public static final int second_card_icon = 0x7f0a0379;
        public static final int second_card_layout = 0x7f0a037a;
        public static final int second_card_number = 0x7f0a037b;
        public static final int set_button = 0x7f0a0388;
        public static final int settings_button = 0x7f0a0389;
        public static final int settings_frame = 0x7f0a038a;
        public static final int shoot_button = 0x7f0a038d;
        public static final int speaker = 0x7f0a03a4;
        public static final int start_ride_button = 0x7f0a03b5;
        public static final int start_ride_frame = 0x7f0a03b6;
        public static final int stop_ride_button = 0x7f0a03bc;
        public static final int stop_ride_button2 = 0x7f0a03bd;
        public static final int subscription_button = 0x7f0a03c4;
        public static final int surface_view = 0x7f0a03c8;
        public static final int switch_bonus = 0x7f0a03cb;
        public static final int switch_booking_bonus = 0x7f0a03cc;
        public static final int switch_insurance = 0x7f0a03cd;
        public static final int take_picture_card = 0x7f0a03df;
        public static final int take_picture_frame = 0x7f0a03e0;
        public static final int tariff = 0x7f0a03e1;
        public static final int tariff_name = 0x7f0a03e2;
        public static final int tariff_one = 0x7f0a03e3;
        public static final int tariff_one_start = 0x7f0a03e4;
        public static final int tariff_rate = 0x7f0a03e5;
        public static final int tariffs_and_buttons = 0x7f0a03e6;
        public static final int tariffs_layout = 0x7f0a03e7;
        public static final int tel_number = 0x7f0a03e9;
        public static final int telegramm = 0x7f0a03ea;
        public static final int text = 0x7f0a03ed;
        public static final int text_1 = 0x7f0a03fa;
        public static final int text_2 = 0x7f0a03fb;
        public static final int text_bonus = 0x7f0a03fc;
        public static final int text_booking = 0x7f0a03fd;
        public static final int text_charge_left = 0x7f0a03ff;
        public static final int text_insurance = 0x7f0a0407;
        public static final int text_know = 0x7f0a0408;
        public static final int text_main_card = 0x7f0a0409;
        public static final int text_privacy = 0x7f0a040a;
        public static final int text_ride_left = 0x7f0a040b;
        public static final int text_second_card = 0x7f0a040c;
        public static final int time = 0x7f0a0418;
        public static final int time_frame = 0x7f0a0419;
        public static final int time_icon = 0x7f0a041a;
        public static final int title = 0x7f0a041c;
        public static final int title_bonus = 0x7f0a041f;
        public static final int title_cards = 0x7f0a0420;
        public static final int title_enter_code = 0x7f0a0421;
        public static final int title_help = 0x7f0a0422;
        public static final int title_history = 0x7f0a0423;
        public static final int title_settings = 0x7f0a0424;
        public static final int understand = 0x7f0a0439;
        public static final int unpause_button = 0x7f0a043e;
        public static final int use_bonus_button = 0x7f0a0441;
        public static final int web_view = 0x7f0a0459;
        public static final int welcome_button = 0x7f0a045d;
        public static final int whatsapp = 0x7f0a045f;
        public static final int white_scooter = 0x7f0a0460;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0d0021;
        public static final int activity_maps = 0x7f0d0022;
        public static final int activity_three_ds_webview = 0x7f0d0025;
        public static final int dialog_error_booking = 0x7f0d0065;
        public static final int dialog_error_not_parked = 0x7f0d0066;
        public static final int dialog_error_starting = 0x7f0d0067;
        public static final int dialog_error_stopping = 0x7f0d0068;
        public static final int dialog_error_stopping_full = 0x7f0d0069;
        public static final int dialog_update = 0x7f0d006a;
        public static final int fragment_bike_info = 0x7f0d006e;
        public static final int fragment_bonus = 0x7f0d006f;
        public static final int fragment_book_ride = 0x7f0d0070;
        public static final int fragment_enter_code = 0x7f0d0071;
        public static final int fragment_enter_phone = 0x7f0d0072;
        public static final int fragment_help = 0x7f0d0073;
        public static final int fragment_history = 0x7f0d0074;
        public static final int fragment_payment = 0x7f0d0075;
        public static final int fragment_problem = 0x7f0d0076;
        public static final int fragment_qrcode = 0x7f0d0078;
        public static final int fragment_rules = 0x7f0d0079;
        public static final int fragment_settings = 0x7f0d007a;
        public static final int fragment_take_picture = 0x7f0d007b;
        public static final int fragment_thanks = 0x7f0d007c;
        public static final int green_button = 0x7f0d007e;
        public static final int item_bike_info = 0x7f0d0082;
        public static final int item_ride_history = 0x7f0d0084;
        public static final int item_second_card = 0x7f0d0085;
        public static final int item_tariff = 0x7f0d0086;
        public static final int layout_add_payment = 0x7f0d0087;
        public static final int layout_cancel = 0x7f0d0088;
        public static final int layout_credit_card = 0x7f0d008a;
        public static final int layout_loading = 0x7f0d008c;
        public static final int layout_menu_button_main = 0x7f0d008d;
        public static final int layout_menu_main = 0x7f0d008e;
        public static final int layout_reserve = 0x7f0d0091;
        public static final int layout_reserving = 0x7f0d0092;
        public static final int layout_ride_pause = 0x7f0d0093;
        public static final int layout_ride_ride = 0x7f0d0094;
        public static final int layout_tariff = 0x7f0d0095;
        public static final int layout_tariff_and_start = 0x7f0d0096;
        public static final int marked_bike_layout = 0x7f0d009c;
        public static final int marker_layout = 0x7f0d009d;
        public static final int parking_layout = 0x7f0d00d2;
        public static final int parking_layout2 = 0x7f0d00d3;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f110003;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f14001c;
        public static final int book = 0x7f140137;
        public static final int booking_err_text = 0x7f140138;
        public static final int booking_text = 0x7f140139;
        public static final int cancel_booking = 0x7f140140;
        public static final int code_timer = 0x7f14015c;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f14015d;
        public static final int enter_code = 0x7f1401ca;
        public static final int enter_tel = 0x7f1401cb;
        public static final int gcm_defaultSenderId = 0x7f1401d3;
        public static final int google_api_key = 0x7f1401d4;
        public static final int google_app_id = 0x7f1401d5;
        public static final int google_crash_reporting_api_key = 0x7f1401d6;
        public static final int google_storage_bucket = 0x7f1401d7;
        public static final int help = 0x7f1401d8;
        public static final int history = 0x7f1401da;
        public static final int payment = 0x7f140258;
        public static final int policy = 0x7f14025d;
        public static final int privacy_policy = 0x7f14025f;
        public static final int project_id = 0x7f140260;
        public static final int scores = 0x7f140263;
        public static final int subscription = 0x7f140270;
        public static final int take_picture = 0x7f140274;
        public static final int title_activity_maps = 0x7f140277;
        public static final int use_bonus = 0x7f14029c;
        public static final int your_debt = 0x7f14035d;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_GreenBeePrototype = 0x7f15033d;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;
        public static final int network_security_config = 0x7f170002;

        private xml() {
        }
    }
}
