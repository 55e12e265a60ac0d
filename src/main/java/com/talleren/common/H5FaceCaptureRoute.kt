/*
 * A serializable Route that carries a clientCfg string and an AccountType, so AccountType must be
 * serializable too.
 */
package com.talleren.common

import com.talleren.data.enums.AccountType
import kotlinx.serialization.Serializable

@Serializable
data class H5FaceCaptureRoute(val clientCfg: String, val accountType: AccountType): Route
