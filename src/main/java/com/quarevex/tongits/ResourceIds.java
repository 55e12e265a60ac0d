/*
 * Holds integer resource ids as plain static fields, grouped into nested color, drawable and
 * mipmap classes so that callers read them as ResourceIds.color.white and so on. None of the
 * classes can be instantiated, and nothing computes the values, because each id is a fixed
 * literal. The fields are static but not final, so callers read them at run time instead of
 * inlining them, and they cannot serve as switch case labels.
 */
package com.quarevex.tongits;

/**
 * Resource ids for the colors, drawables and mipmaps used by the Tongits screens.
 */
public final class ResourceIds {

    /**
     * Private so that the holder is used only through its static fields.
     */
    private ResourceIds() {
    }

    /** {@code R.color.*} ids. */
    public static final class color {
        public static int black = 2131099682;
        public static int maroon = 2131100201;
        public static int primary_color = 2131100418;
        public static int purple_200 = 2131100429;
        public static int purple_500 = 2131100430;
        public static int purple_700 = 2131100431;
        public static int teal_200 = 2131100734;
        public static int teal_700 = 2131100735;
        public static int transparent = 2131100740;
        public static int white = 2131100743;

        private color() {
        }
    }

    /** {@code R.drawable.*} ids. */
    public static final class drawable {
        /**
         * drawable.ic_ranking_peso (2131231244) and mipmap.ic_ranking_peso (2131755079) share a
         * name but hold different ids, so the nested class a caller picks decides which resource
         * is loaded.
         */
        public static int ic_ranking_peso = 2131231244;
        public static int ic_tournament_peso = 2131231277;

        private drawable() {
        }
    }

    /** {@code R.mipmap.*} ids. */
    public static final class mipmap {
        /**
         * These names start with bg_, ic_, card_, img_, text_ and gz_, yet all of them sit in the
         * mipmap group, so look each one up under mipmap, not drawable.
         */
        public static int bg_first_leaderboard = 2131755015;
        public static int bg_second_leaderboard = 2131755020;
        public static int bg_third_leaderboard = 2131755021;
        public static int bg_leaderboard_amount = 2131755018;
        public static int bg_leader_board_header = 2131755016;
        public static int bg_leader_board_header_no_data = 2131755017;
        public static int bg_tournament_available = 2131755022;
        public static int card_tongits_plus = 2131755025;
        public static int card_tongits_quick = 2131755026;
        public static int card_tongits_joker = 2131755024;
        public static int ic_doult_leaderboard = 2131755051;
        public static int ic_leaderboard = 2131755076;
        public static int ic_tongits_tournament = 2131755084;
        public static int ic_tongits_ranking_my_ranking = 2131755083;
        public static int ic_tongits = 2131755081;
        public static int ic_tongits_bonanza = 2131755082;
        public static int ic_ranking_peso = 2131755079;
        public static int text_no_data_available_title = 2131755119;
        public static int text_no_data_available_content = 2131755118;
        public static int img_dog = 2131755097;
        public static int img_fight = 2131755098;
        public static int img_players = 2131755104;
        public static int gz_free_to_win_card = 2131755031;
        public static int gz_freewin = 2131755032;
        public static int gz_orange_light_gradient = 2131755033;
        public static int gz_peso = 2131755034;

        private mipmap() {
        }
    }
}
