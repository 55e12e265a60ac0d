package com.talleren.ui.theme

import X0.Z_2
import Z.E3_2
import ab.a_2
import b1.G_2
import b1.q_2

/**
 * Fifteen styles in five groups of three, with sizes falling within each group. The first two
 * groups use G_2.g, and after that the groups alternate between G_2.i and G_2.g.
 */
private val CustomTypography: E3_2 = E3_2(
    Z_2(0L, a_2.q(57), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(45), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(36), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(32), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(28), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(24), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(22), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(16), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(14), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(16), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(14), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(12), G_2.g, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(14), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(12), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177),
    Z_2(0L, a_2.q(11), G_2.i, null, q_2.a, 0L, null, null, 0, 0L, 0, 16777177)
)

/**
 * Returns the same shared instance on every call.
 */
fun getCustomTypography(): E3_2 = CustomTypography
