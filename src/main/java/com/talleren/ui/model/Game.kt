/*
 * Pairs a game's display name with its drawable image resource.
 */
package com.talleren.ui.model

import androidx.annotation.DrawableRes

data class Game(val name: String, @DrawableRes val imageRes: Int)
