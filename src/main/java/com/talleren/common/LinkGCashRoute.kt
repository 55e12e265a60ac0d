/*
 * A serializable Route with no arguments, declared as a single shared data-object instance.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object LinkGCashRoute: Route
