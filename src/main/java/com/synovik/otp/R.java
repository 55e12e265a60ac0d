package com.synovik.otp;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_login_verification = 2131231205;

        private drawable() {
        }
    }

    public static final class string {
        public static int password_changed_successfully = 2131952293;

        private string() {
        }
    }
}
