/*
 * Argument-free serializable Route; as a data object, equality and toString come from its type.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object AccountRoute : Route
