/*
 * Sealed marker interface whose implementers must share this module and package, so a when over
 * Route can be exhaustive.
 */
package com.talleren.common

sealed interface Route
