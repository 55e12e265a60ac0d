/*
 * Holds integer identifiers for the rewards module's drawable and mipmap images, grouped into two
 * nested holder classes. Neither the outer class nor the nested classes can be instantiated, so
 * callers read the values as static fields such as R2.drawable.lock.
 */
package com.quarevex.rewards;

public final class R2 {
    /**
     * The private constructor leaves R2 as a namespace for its nested classes only.
     */
    private R2() {
    }

    /**
     * Identifiers that are read through R2.drawable.
     */
    public static final class drawable {
        /**
         * Every field here is static but not final, so a read returns whatever value is assigned
         * at that moment.
         */
        public static int bg_bonus_history_item = 2131230964;
        public static int bg_bonus_history_status = 2131230965;
        public static int bg_get_more_bonus = 2131230966;
        public static int bg_rewards_tab_left = 2131230969;
        public static int bg_rewards_tab_right = 2131230970;
        public static int bg_wager_points = 2131230972;
        public static int bg_wager_points_detail = 2131230973;
        public static int coin_gold = 2131230987;
        public static int disabled_wager_coin = 2131231034;
        public static int enabled_wager_coin = 2131231039;
        public static int exclusive_rewards_icon = 2131231040;
        public static int ic_arrow_right_gray = 2131231154;
        public static int ic_circle_arrow_right = 2131231176;
        public static int ic_timer_active = 2131231275;
        public static int ic_timer_white = 2131231276;
        public static int ic_voucher = 2131231284;
        public static int img_can_withdraw = 2131231293;
        public static int img_coupon = 2131231294;
        public static int img_soon = 2131231297;
        public static int lock = 2131231309;

        private drawable() {
        }
    }

    /**
     * Some names, such as bg_bonus_history_status and ic_circle_arrow_right, also exist in
     * drawable with different values, so a reference must name the nested class to get the
     * intended one.
     */
    public static final class mipmap {
        public static int bg_bonus_history_status = 2131755011;
        public static int bg_play_to_win_card = 2131755019;
        public static int disabled_coin_gold = 2131755027;
        public static int disabled_rewards = 2131755028;
        public static int enabled_rewards = 2131755029;
        public static int ic_circle_arrow_right = 2131755046;
        public static int img_bonus_history_empty = 2131755095;
        public static int next_disabled = 2131755111;
        public static int next_enabled = 2131755112;

        private mipmap() {
        }
    }
}
