/*
 * Serializable Route with no arguments, declared as a data object so it has one shared instance.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object PromoRoute : Route
