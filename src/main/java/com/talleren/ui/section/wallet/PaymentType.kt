/*
 * Maps each payment method to the drawable resource used as its logo; BANKCARD and LC share the
 * same bank card image.
 */
package com.talleren.ui.section.wallet

import com.talleren.designsystem.R.drawable as BaseDrawables

enum class PaymentType(val drawableRes: Int) {
    GCASH(BaseDrawables.logo_gcash),
    PAYMAYA(BaseDrawables.logo_paymaya),
    GRABPAY(BaseDrawables.logo_payrabpay),
    BANKCARD(BaseDrawables.logo_bankcard),
    LC(BaseDrawables.logo_bankcard),
    OVER_COUNTER(BaseDrawables.logo_over_counter)
}
