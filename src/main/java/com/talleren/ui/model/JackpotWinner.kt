/*
 * Carries one jackpot winner's avatar drawable, user name, time text and amount.
 */
package com.talleren.ui.model

import androidx.annotation.DrawableRes

data class JackpotWinner(
    @DrawableRes val avatar: Int,
    val userName: String,
    val time: String,
    val jackpotAmount: Int
)
