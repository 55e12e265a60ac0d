/*
 * Collects integer identifiers for the transaction feature's drawable icons in one nested holder
 * class. Callers read the static fields directly, and the private constructors prevent instances.
 */
package com.talleren.feature.transaction;

public final class TransactionResources {
    private TransactionResources() {
    }

    /**
     * The fields are static ints without final, so a read returns whatever value the field holds
     * at that moment.
     */
    public static final class drawable {
        public static int ic_arrow_back = 2131231149;
        public static int ic_arrow_filled_triangle = 2131231151;
        public static int ic_arrow_forward = 2131231152;
        public static int ic_arrow_round_back = 2131231155;
        public static int ic_check = 2131231172;
        public static int ic_checkbox = 2131231173;
        public static int ic_clock = 2131231178;
        public static int ic_close = 2131231180;
        public static int ic_collapse = 2131231184;
        public static int ic_copy_to_clipbaord = 2131231185;
        public static int ic_dropdown = 2131231190;
        public static int ic_no_data = 2131231227;
        public static int ic_transaction_calendar = 2131231278;
        public static int ic_uncheckbox = 2131231279;

        private drawable() {
        }
    }
}
