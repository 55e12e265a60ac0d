/*
 * Serializable singleton Route with no arguments; every reference is one object.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object AccountNickNameRoute: Route
