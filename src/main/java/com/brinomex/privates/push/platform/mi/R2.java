/*
 * Holds the Android string resource ids for the four push channel names as mutable static int
 * fields in a nested string class that cannot be instantiated.
 */
package com.brinomex.privates.push.platform.mi;

public final class R2 {
    private R2() {}

    public static final class string {
        public static int BRINOMEX_PRIVATES_CHANNEL_high = 2131951617;
        public static int BRINOMEX_PRIVATES_CHANNEL_low = 2131951618;
        public static int BRINOMEX_PRIVATES_CHANNEL_normal = 2131951619;
        public static int BRINOMEX_PRIVATES_CHANNEL_silence = 2131951620;

        private string() {}
    }
}
