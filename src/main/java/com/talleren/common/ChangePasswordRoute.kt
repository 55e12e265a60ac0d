/*
 * Serializable singleton Route with no arguments, distinct from ChangePasswordOutSideRoute.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object ChangePasswordRoute : Route
