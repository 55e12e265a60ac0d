/*
 * Groups int identifiers into five nested holder classes, drawable, font, mipmap, raw and string,
 * which other code reads by name, such as DesignSystemResources.drawable.ic_close. Neither the
 * outer class nor any nested class can be created from outside itself, so the fields are reached
 * only statically. Within each group the values grow as the names go down the list, with gaps
 * between many neighbours, so a new entry's value cannot be taken to be the previous value plus
 * one.
 */
package com.talleren.designsystem;

/**
 * Its only constructor is private, so no code outside the class can instantiate it, and members
 * are used through the class name alone.
 */
public final class DesignSystemResources {
    private DesignSystemResources() {
    }

    /**
     * Each field is public static but not final, so it is not a compile-time constant: javac does
     * not inline the value into callers, every read goes to the field at run time, any code may
     * reassign it, and none of these fields can serve as a case label in a switch.
     */
    public static final class drawable {
        public static int arrow_back_ios = 2131230959;
        public static int banner_place_holder = 2131230962;
        public static int bg_rounded_parallelogram = 2131230971;
        public static int bg_wager_points = 2131230972;
        public static int bg_wager_points_detail = 2131230973;
        public static int bonus_credit_coin = 2131230974;
        /**
         * clear_pass and clear_pass_error take the adjacent values 2131230985 and 2131230986.
         */
        public static int clear_pass = 2131230985;
        public static int clear_pass_error = 2131230986;
        /**
         * Entries with and without the _clicked suffix hold consecutive values, 2131231027 and
         * 2131231028 here, as do open_gift_button and try_again_button below. Because each field
         * can be reassigned on its own, code that needs the _clicked value should read that field
         * rather than add one to the other.
         */
        public static int deposit_now_button = 2131231027;
        public static int deposit_now_button_clicked = 2131231028;
        public static int gift_coin = 2131231129;
        public static int gift_prize_description = 2131231130;
        public static int gold_coin = 2131231131;
        public static int gold_coin_updated = 2131231132;
        public static int ic_about_gamezone = 2131231135;
        public static int ic_about_gaming_for_21 = 2131231136;
        public static int ic_account_id_bind = 2131231142;
        public static int ic_arrow = 2131231148;
        public static int ic_captcha_arrow = 2131231170;
        public static int ic_close = 2131231180;
        public static int ic_close_captcha = 2131231181;
        public static int ic_game_maintainance = 2131231191;
        public static int ic_green_circle_check = 2131231196;
        public static int ic_launcher_background = 2131231200;
        public static int ic_logo_facebook = 2131231207;
        public static int ic_logo_gamezone = 2131231208;
        public static int ic_logo_gaming_for_21 = 2131231209;
        public static int ic_logo_instagram = 2131231210;
        public static int ic_logo_telegram = 2131231211;
        public static int ic_logo_tiktok = 2131231212;
        public static int ic_orange_notice = 2131231231;
        public static int ic_phone = 2131231241;
        public static int ic_refresh_captcha = 2131231246;
        public static int ic_rounded_check = 2131231247;
        public static int ic_search = 2131231268;
        public static int ic_shield = 2131231271;
        public static int ic_timer_active = 2131231275;
        public static int ic_timer_white = 2131231276;
        public static int ic_tournament_peso = 2131231277;
        public static int ic_visibility_hide = 2131231282;
        public static int ic_visibility_show = 2131231283;
        public static int icon_lock_filled = 2131231285;
        public static int img_can_withdraw = 2131231293;
        public static int locked_ticket = 2131231310;
        public static int open_gift_button = 2131231385;
        public static int open_gift_button_clicked = 2131231386;
        public static int password_lock = 2131231388;
        public static int reward_coin = 2131231396;
        public static int reward_free_spin = 2131231397;
        public static int reward_rcoin = 2131231398;
        public static int rotating_light_background = 2131231399;
        public static int set_phone_number_icon = 2131231653;
        public static int ticket_icon = 2131231673;
        public static int try_again_button = 2131231677;
        public static int try_again_button_clicked = 2131231678;
        public static int unlocked_ticket = 2131231680;
        public static int wager_reward_coin = 2131231683;

        /**
         * The private constructor keeps drawable from being instantiated, and font, mipmap, raw
         * and string below follow the same rule.
         */
        private drawable() {
        }
    }

    /**
     * The sixteen font entries run without gaps from 2131296256 to 2131296271, one step per name
     * in the listed order.
     */
    public static final class font {
        public static int arial = 2131296256;
        public static int arial_bold = 2131296257;
        public static int arial_extrabold_italic = 2131296258;
        public static int din_black_alternate = 2131296259;
        public static int din_bold = 2131296260;
        public static int din_light = 2131296261;
        public static int din_medium = 2131296262;
        public static int din_regular = 2131296263;
        public static int din_regular_alternate = 2131296264;
        public static int open_sans_bold = 2131296265;
        public static int open_sans_extrabold = 2131296266;
        public static int open_sans_italic = 2131296267;
        public static int open_sans_regular = 2131296268;
        public static int pingfang_sc_bold = 2131296269;
        public static int pingfang_sc_light = 2131296270;
        public static int pingfang_sc_regular = 2131296271;

        private font() {
        }
    }

    /**
     * Mipmap values are spread out, for example 2131755014 followed by 2131755034, so neighbouring
     * names here need not hold neighbouring values.
     */
    public static final class mipmap {
        public static int bg_deposit_reward_info = 2131755012;
        public static int bg_deposit_reward_info_dialog = 2131755013;
        public static int bg_deposit_reward_info_trigle = 2131755014;
        public static int gz_peso = 2131755034;
        public static int ic_circle_no_shadow = 2131755047;
        public static int ic_circle_shadow = 2131755048;
        public static int ic_close_screen = 2131755049;
        public static int ic_no_games_available = 2131755078;
        public static int icon_deposit_progress_end = 2131755089;
        public static int img_game_tag_top = 2131755099;
        public static int img_loader = 2131755101;
        public static int img_logo_pagcor = 2131755103;

        private mipmap() {
        }
    }

    /**
     * The five raw entries hold the consecutive values 2131886081 through 2131886085 in the listed
     * order.
     */
    public static final class raw {
        public static int gift_defeat = 2131886081;
        public static int gift_idle = 2131886082;
        public static int gift_open_background = 2131886083;
        public static int gift_open_box = 2131886084;
        public static int gift_open_win = 2131886085;

        private raw() {
        }
    }

    /**
     * String field names are kept exactly as written, including the leading capital in
     * Binding_effect_of_game, and Java identifiers are case sensitive, so references must match
     * that spelling and case.
     */
    public static final class string {
        public static int Binding_effect_of_game = 2131951616;
        public static int authority_to_determine = 2131951670;
        public static int change_number_notice = 2131951688;
        /**
         * The six dialog_leaderboard_detail entries form the unbroken run 2131951751 to
         * 2131951756.
         */
        public static int dialog_leaderboard_detail_1 = 2131951751;
        public static int dialog_leaderboard_detail_2_content_1 = 2131951752;
        public static int dialog_leaderboard_detail_2_content_2 = 2131951753;
        public static int dialog_leaderboard_detail_2_content_3 = 2131951754;
        public static int dialog_leaderboard_detail_2_title = 2131951755;
        public static int dialog_leaderboard_detail_3 = 2131951756;
        public static int gp_aml = 2131951847;
        public static int gp_no_liability = 2131951848;
        public static int lossing_description = 2131952057;
        public static int lucky_spin = 2131952058;
        public static int members_affirmation = 2131952154;
        public static int player_responsibilities = 2131952301;
        /**
         * The seventeen privacy_ entries take the unbroken run 2131952303 to 2131952319.
         */
        public static int privacy_collect_data = 2131952303;
        public static int privacy_collected_data = 2131952304;
        public static int privacy_cookies = 2131952305;
        public static int privacy_data_storing = 2131952306;
        public static int privacy_disclosure = 2131952307;
        public static int privacy_intro = 2131952308;
        public static int privacy_other_collection = 2131952309;
        public static int privacy_policy_question = 2131952310;
        public static int privacy_protection = 2131952311;
        public static int privacy_questions = 2131952312;
        public static int privacy_third_parties = 2131952313;
        public static int privacy_third_parties_disclaimer = 2131952314;
        public static int privacy_user_age = 2131952315;
        public static int privacy_withdrawal = 2131952316;
        public static int privacy_withdrawal_1 = 2131952317;
        public static int privacy_withdrawal_2 = 2131952318;
        public static int privacy_withdrawal_3 = 2131952319;
        public static int responsible_gaming = 2131952324;
        public static int system_safety = 2131952363;
        public static int terms_basic_info = 2131952367;
        public static int terms_collection = 2131952368;
        public static int terms_communication = 2131952369;
        public static int terms_end = 2131952370;
        public static int terms_membership = 2131952371;
        public static int terms_standard = 2131952373;
        /**
         * The twelve usr_ entries form one unbroken run from 2131952388 to 2131952399, one step
         * per name.
         */
        public static int usr_last_load_time = 2131952388;
        public static int usr_last_refresh_time = 2131952389;
        public static int usr_load_completed = 2131952390;
        public static int usr_loading = 2131952391;
        public static int usr_no_more = 2131952392;
        public static int usr_pull_down_to_refresh = 2131952393;
        public static int usr_pull_up_to_load = 2131952394;
        public static int usr_refresh_completed = 2131952395;
        public static int usr_refreshing = 2131952396;
        public static int usr_release_to_load = 2131952397;
        public static int usr_release_to_refresh = 2131952398;
        public static int usr_time_format_pattern = 2131952399;
        /**
         * The four win and winning entries continue at 2131952403 to 2131952406. Three values
         * after usr_time_format_pattern's 2131952399 are absent from this list.
         */
        public static int win_1_to_100 = 2131952403;
        public static int winning_101_50000 = 2131952404;
        public static int winning_over_50000 = 2131952405;
        public static int winning_ticket = 2131952406;

        private string() {
        }
    }
}
