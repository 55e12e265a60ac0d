/*
 * Serializable data object Route that holds no state or arguments.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object SuccessScreenRoute : Route
