/*
 * Serializable Route singleton; WebRoute(url) returns "web_route/" followed by url unchanged.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object WebRoute : Route {
    operator fun invoke(url: String) = "web_route/$url"
}
