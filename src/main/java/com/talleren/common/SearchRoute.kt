/*
 * Argument-free Route singleton, serializable, with equality and toString supplied by data object.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data object SearchRoute : Route
