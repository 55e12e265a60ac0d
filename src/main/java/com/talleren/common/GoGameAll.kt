/*
 * Serializable singleton Route that formats "game_route" paths ending in "/all".
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object GoGameAll : Route {
    /**
     * Empty platform defaults leave blank segments, e.g. (3, "x") gives "game_route/3/x///all".
     */
    operator fun invoke(
        id: Int,
        blockName: String,
        platformId: String = "",
        platformName: String = ""
    ): String {
        return "game_route/$id/$blockName/$platformId/$platformName/all"
    }
}
