/*
 * Groups integer identifiers for two string entries and two style entries into nested holder
 * classes. Each holder has a private constructor, so callers only read the static fields.
 */
package com.talleren.feature.support;

public final class SupportResources {
    private SupportResources() {
    }

    public static final class string {
        public static int zoho_access_key = 2131952409;
        public static int zoho_app_key = 2131952410;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_SalesIQ_Base = 2132018009;
        public static int Theme_SalesIQ_Base_DarkActionBar = 2132018011;

        private style() {
        }
    }
}
