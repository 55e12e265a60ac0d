/*
 * Groups three drawable resource identifiers as static ints; neither the outer nor the nested
 * class can be instantiated.
 */
package com.synovik.settings;

public final class AppResources {
    private AppResources() {}

    public final static class drawable {
        private drawable() {}

        public static int arrow_back_ios = 2131230959;
        public static int complete_phone_bonus = 2131231026;
        public static int line_divider = 2131231307;
    }
}
