/*
 * Serializable Route carrying a single clientCfg string as its only argument.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data class ZOLOZRoute(val clientCfg: String) : Route
