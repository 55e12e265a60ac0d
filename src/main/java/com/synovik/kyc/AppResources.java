/*
 * Holds integer resource identifiers in nested classes grouped by kind, so screen code can refer
 * to images and tip strings by field name. The outer class and both nested classes have private
 * constructors, so they are used only through their static fields.
 */
package com.synovik.kyc;

public final class AppResources {
    private AppResources() {
    }

    public static final class drawable {
        /**
         * Each value is an opaque identifier; nothing in this class computes or checks it.
         */
        public static int exit_circle = 2131231041;
        public static int ic_kyc_customer_service = 2131231199;
        public static int ic_launcher_background = 2131231200;
        public static int id_acr = 2131231286;
        public static int id_drivers_license = 2131231287;
        public static int id_national = 2131231288;
        public static int id_philhealth = 2131231289;
        public static int id_tin = 2131231290;
        public static int id_umid = 2131231291;
        public static int id_voters = 2131231292;
        public static int img_kyc_pending = 2131231295;
        public static int kyc_select_id = 2131231303;
        public static int kyc_selfie = 2131231304;
        public static int kyc_sign_out = 2131231305;
        public static int kyc_submit = 2131231306;
        public static int passport = 2131231387;
        private drawable() {}
    }

    public static final class string {
        /**
         * The four tip entries are listed by their position in the sequence, not in the numeric
         * order of their identifiers.
         */
        public static int first_valid_id_tip      = 2131951833;
        public static int second_valid_id_tip     = 2131952339;
        public static int third_valid_id_tip      = 2131952375;
        public static int fourth_valid_id_tip     = 2131951836;
        private string() {}
    }
}
