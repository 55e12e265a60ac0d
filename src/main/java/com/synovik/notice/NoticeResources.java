/*
 * Integer identifiers for the drawable images used by the notice screens, grouped in a nested
 * drawable class. Both classes have only private constructors, so they act purely as namespaces
 * and are never instantiated.
 */
package com.synovik.notice;

public final class NoticeResources {
    private NoticeResources() {
    }

    public static final class drawable {
        /**
         * The fields are static but not final, so callers read the current value through the class
         * rather than having it inlined as a compile-time constant.
         */
        public static int bg_notice_details = 2131230968;
        public static int ic_calendar = 2131231162;
        public static int ic_close_dialog = 2131231182;
        public static int ic_delete_icon = 2131231187;
        public static int ic_message_amount = 2131231217;
        public static int ic_message_events = 2131231218;
        public static int ic_message_important_notcie = 2131231219;
        public static int ic_message_maintenance = 2131231220;
        public static int ic_no_message = 2131231228;
        public static int ic_notice_back = 2131231229;
        public static int img_notice_indicator = 2131231296;

        private drawable() {
        }
    }
}
