/*
 * Serializable singleton Route that carries no data; every reference is one object.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object ChangePhoneNumberRoute: Route
