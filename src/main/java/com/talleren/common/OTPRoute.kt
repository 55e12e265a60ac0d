/*
 * Serializable Route that carries an OTPType value, which must itself be serializable.
 */
package com.talleren.common

import com.talleren.data.enums.OTPType
import kotlinx.serialization.Serializable

@Serializable
data class OTPRoute(
    val type: OTPType
) : Route
