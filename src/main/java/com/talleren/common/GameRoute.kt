/*
 * Serializable singleton Route that also formats string paths.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object GameRoute : Route {
    /**
     * Builds a path from the id, e.g. 7 gives "game_route/7".
     */
    operator fun invoke(id: Int): String {
        return "game_route/$id"
    }
}
