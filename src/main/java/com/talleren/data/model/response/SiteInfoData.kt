/*
 * Carries the same site settings as SiteInfo as nullable strings that default to null; only the
 * last three can be reassigned after construction.
 */
package com.talleren.data.model.response

data class SiteInfoData(
    val GAME_JSON: String? = null,
    val BLOCK_CONFIG_JSON: String? = null,
    val BANNER_JSON: String? = null,
    val ENTRY_CONFIG_JSON: String? = null,
    val PROMOTION_JSON: String? = null,
    val TIPTIP_PAID_MATCH_SHOW_FLAG: String? = null,
    val google_client_id: String? = null,
    var DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH: String? = null,
    var UNAPPROVED_GAME_SWITCH: String? = null,
    var EFFECTIVE_TIME: String? = null,
)
