/*
 * Only clientCfg may be null; an omitted ekycResult becomes a default-constructed EkycResult.
 */
package com.talleren.data.model.response

data class KYCRealIDConfig(
    val clientCfg: String?,
    val ekycResult: EkycResult = EkycResult(),
    val step: String
)
