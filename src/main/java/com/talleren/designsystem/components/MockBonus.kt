/*
 * Holds one bonus entry's label, drawable resource id and value text.
 */
package com.talleren.designsystem.components

import com.talleren.designsystem.R

data class MockBonus(val label : String = "",  val icon : Int = R.drawable.reward_free_spin, val value : String = "0")
