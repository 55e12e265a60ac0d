/*
 * Holds Android string resource ids for the four push channel names and a system default channel
 * as mutable static int fields in a nested string class.
 */
package com.brinomex.privates.push.platform.oppo;

public final class R2 {
    private R2() {
    }

    public static final class string {
        public static int BRINOMEX_PRIVATES_CHANNEL_high = 2131951617;
        public static int BRINOMEX_PRIVATES_CHANNEL_low = 2131951618;
        public static int BRINOMEX_PRIVATES_CHANNEL_normal = 2131951619;
        public static int BRINOMEX_PRIVATES_CHANNEL_silence = 2131951620;
        public static int system_default_channel = 2131952362;

        private string() {
        }
    }
}
