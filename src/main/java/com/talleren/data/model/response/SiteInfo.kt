/*
 * Mutable holder of site settings; every field is a nullable string that stays null until
 * assigned.
 */
package com.talleren.data.model.response

class SiteInfo {
    var GAME_JSON: String? = null
    var BANNER_JSON: String? = null
    var BLOCK_CONFIG_JSON: String? = null
    var EFFECTIVE_TIME: String? = null
    var ENTRY_CONFIG_JSON: String? = null //入口控制
    var PROMOTION_JSON: String? = null
    /**
     * This flag is stored as text, so callers must compare or parse it themselves.
     */
    var TIPTIP_PAID_MATCH_SHOW_FLAG: String? = null
    var DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH: String? = null
    var UNAPPROVED_GAME_SWITCH: String? = null
    var GOOGLE_CLIENT_ID: String? = null
}
