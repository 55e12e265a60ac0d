package com.talleren.designsystem.utils

import X0.Z_2
import ab.a_2
import b1.G_2
import v0.x_2

/**
 * Shared style for basic button text: font size 14 with line height 20.
 */
val basicButtonTextStyle = Z_2(
    color = x_2.e,
    fontSize = a_2.q(14),
    fontWeight = G_2.e,
    lineHeight = a_2.q(20),
)
