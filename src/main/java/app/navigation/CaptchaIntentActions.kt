/*
 * Turns an untyped callback argument into a CaptchaIntent and hands it to the captcha view model,
 * whatever the variant.
 */
package app.navigation

import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaViewModel

class CaptchaIntentActions(
    val viewModel: CaptchaViewModel,
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A null or any other type throws ClassCastException here, before the variant is checked.
        val intent = p1 as CaptchaIntent
        when (variant) {
            0 -> viewModel.processCaptchaIntent(intent)
            1 -> viewModel.processCaptchaIntent(intent)
            else -> viewModel.processCaptchaIntent(intent)
        }
    }
}
