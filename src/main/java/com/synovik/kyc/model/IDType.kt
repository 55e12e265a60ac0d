/*
 * Describes one selectable kind of identity document and its sample picture.
 */
package com.synovik.kyc.model

import com.synovik.kyc.R

data class IDType(
    val name: String,
    val sampleImage: Int = R.drawable.id_philhealth,
    val isSelected:Boolean = false
)
