/*
 * Argument-free serializable Route singleton, separate from ChangePasswordRoute as a destination
 * value.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object ChangePasswordOutSideRoute : Route
