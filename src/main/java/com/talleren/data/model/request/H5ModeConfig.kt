/*
 * Callback settings embedded in H5FaceCaptureRequest; completion and interruption default to one
 * URL.
 */
package com.talleren.data.model.request

data class H5ModeConfig(
    val completeCallbackUrl: String = "https://app.example/account/kyc",
    val interruptCallbackUrl: String = "https://app.example/account/kyc",
    val isIframe: String? = null
) : BaseRequest()
