/*
 * Argument-free serializable Route; as a data object its toString is simply its name.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object SettingsRoute : Route
