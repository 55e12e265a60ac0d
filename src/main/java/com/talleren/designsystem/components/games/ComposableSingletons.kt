/*
 * Prebuilt composable lambdas for three game sections. Each section has a header indicator and a
 * footer indicator driven by a FooterState, and the all-games section also has a list item that
 * shows the usr_no_more text. Each lambda is built once as an object property by handing an oe.l
 * implementation, false and a fixed number to k0.b_2, so callers reuse the same instance. Each
 * invoke first folds a check of footerState into its changed flags and may return early. It then
 * forwards footerState and the masked flags to an indicator, passing small slot lambdas that fetch
 * tip text and a timestamp.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.a_2
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.customObtainFooterTipContent
import com.talleren.designsystem.utils.customObtainHeaderTipContent
import com.talleren.designsystem.utils.customObtainLastLoadTime
import com.talleren.designsystem.utils.customObtainLastRefreshTime
import app.deposit.ui.AppHelpers
import app.pullrefresh.FooterState

object ComposableSingletons {
    /**
     * The chip section's pair: lambda_1 builds the header indicator from the refresh time, and
     * lambda_2 builds the footer indicator from the load time.
     */
    object ChipGameSectionKt {
        /**
         * The property is a var with a private setter, so only this object can replace the stored
         * lambda; callers read it and pass it on as a slot.
         */
        internal var lambda_1: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                // The bits under mask 6 carry the caller's report on footerState. When both bits
                // are zero, the result of composer.h(footerState) chooses whether 4 or 2 is ORed
                // in.
                if ((dirty and 6) == 0) {
                    // Example: changed 16 with h false gives dirty 18, which passes the test
                    // below. Changed 0 with h true gives dirty 4, and 4 and 0x13 is 0, so the body
                    // runs.
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    // The early return happens only when E() also returns true, and U() is called
                    // before returning; if E() is false, the body runs with unchanged flags.
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                // Only the three bits under 0xe go on, so the callee sees just this lambda's
                // report on footerState. The nulls, false and 0.0F are passed exactly as written.
                AppHelpers.HeaderIndicatorSection(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        // Each slot lambda wraps its read between a0 with a fixed number and
                        // q(false), and ignores its own flags, passing 0 on. This one returns
                        // customObtainHeaderTipContent for the current footerState.
                        composerImpl.a0(-1378286290)
                        val tipContent = customObtainHeaderTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(-1066895219)
                        // Header slots read customObtainLastRefreshTime, while every footer slot
                        // in this object reads customObtainLastLoadTime instead.
                        val lastUpdateTime = customObtainLastRefreshTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer,
                    dirty and 0xe
                )
            }
        }, false, -515485984)
            private set

        /**
         * The footer lambda takes the same FooterState flags as lambda_1 but calls
         * refreshfooter.AppUtils.FooterIndicator rather than AppHelpers.HeaderIndicatorSection.
         */
        internal var lambda_2: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                // The masked bits are computed once because the same value goes both to the direct
                // customObtainLastLoadTime call and to FooterIndicator.
                val stateChanged = dirty and 0xe
                // The returned value is discarded. The call runs during composition before the
                // footer is emitted, and the time slot below calls it again with 0 as its flags.
                customObtainLastLoadTime(footerState, composer, stateChanged)
                refreshfooter.AppUtils.FooterIndicator(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        composerImpl.a0(865698337)
                        // The footer tip comes from customObtainFooterTipContent; swapping it with
                        // the header variant would show header wording under the list.
                        val tipContent = customObtainFooterTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(1177089408)
                        val lastUpdateTime = customObtainLastLoadTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer, stateChanged
                )
            }
        }, false, -839494367)
            private set
    }

    /**
     * Same wiring as the chip section, differing only in the fixed numbers, so a change to one
     * section's header or footer is not picked up by the others.
     */
    object FixedGameSectionKt {
        internal var lambda_1: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                // The header path is the same as in ChipGameSectionKt.lambda_1: footerState and
                // dirty and 0xe, plus two slot lambdas for tip and refresh time.
                AppHelpers.HeaderIndicatorSection(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        composerImpl.a0(1585517952)
                        val tipContent = customObtainHeaderTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(1636202945)
                        val lastUpdateTime = customObtainLastRefreshTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer,
                    dirty and 0xe
                )
            }
        }, false, 1157858958)
            private set

        /**
         * The footer counterpart calls customObtainLastLoadTime once directly and once inside the
         * time slot, as in the chip section.
         */
        internal var lambda_2: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                val stateChanged = dirty and 0xe
                customObtainLastLoadTime(footerState, composer, stateChanged)
                refreshfooter.AppUtils.FooterIndicator(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        composerImpl.a0(-487229523)
                        val tipContent = customObtainFooterTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(-436544530)
                        val lastUpdateTime = customObtainLastLoadTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer, stateChanged
                )
            }
        }, false, 1407960237)
            private set
    }

    /**
     * Holds the header and footer pair like the other sections, plus lambda_3, which renders a
     * full-width box holding the usr_no_more text.
     */
    object AllGameSectionKt {
        internal var lambda_1: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                AppHelpers.HeaderIndicatorSection(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        composerImpl.a0(472107211)
                        val tipContent = customObtainHeaderTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(-351703604)
                        val lastUpdateTime = customObtainLastRefreshTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer,
                    dirty and 0xe
                )
            }
        }, false, -285612967)
            private set

        /**
         * The footer wiring is identical to the other two sections; only the numbers passed to a0
         * and k0.b_2 differ.
         */
        internal var lambda_2: oe.l<FooterState, c0.l, Int, Unit> = k0.b_2(object : oe.l<FooterState, c0.l, Int, Unit> {
            override fun invoke(footerState: FooterState, composer: c0.l, changed: Int) {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as c0.p_2).h(footerState)) 4 else 2)
                }
                // skip when nothing changed since the last composition
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                val stateChanged = dirty and 0xe
                customObtainLastLoadTime(footerState, composer, stateChanged)
                refreshfooter.AppUtils.FooterIndicator(
                    footerState,
                    null,
                    { tipComposer: c0.l, _: Int ->
                        val composerImpl = tipComposer as c0.p_2
                        composerImpl.a0(1396808888)
                        val tipContent = customObtainFooterTipContent(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        tipContent
                    },
                    { timeComposer: c0.l, _: Int ->
                        val composerImpl = timeComposer as c0.p_2
                        composerImpl.a0(572998073)
                        val lastUpdateTime = customObtainLastLoadTime(footerState, composerImpl, 0)
                        composerImpl.q(false)
                        lastUpdateTime
                    },
                    null, null, false, null, null, null, 0.0F, composer, stateChanged
                )
            }
        }, false, 1052879288)
            private set

        /**
         * The receiver is an a_2 scope, and itemScope is never read in the body; only the changed
         * flags and the composer are used.
         */
        internal var lambda_3: oe.l<a_2, c0.l, Int, Unit> = k0.b_2(object : oe.l<a_2, c0.l, Int, Unit> {
            override fun invoke(itemScope: a_2, composer: c0.l, changed: Int) {
                // skip when nothing changed since the last composition
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as c0.p_2
                    if (composerImpl.E()) {
                        composerImpl.U()
                        return
                    }
                }
                // The bare companion modifier is kept because the text below builds its own
                // modifier from it, not from the full-width one.
                val modifier = o0.r_2.Companion
                // d_2.f with 1.0F is applied only to the box modifier.
                val fullWidthModifier = d_2.f(modifier, 1.0F)
                // box layout node holding the "no more" text
                val measurePolicy = E.p_2.d(o0.c_2.f, false)
                val composerImpl = composer as c0.p_2
                // The key hash is read before the node opens so that it can be compared with O()
                // after the node exists.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                // o0.a_2.c combines the composer with the full-width modifier, and the result is
                // written last through N0.j_2.c.
                val materializedModifier = o0.a_2.c(composer, fullWidthModifier)
                val nodeFactory = N0.j_2.b
                val applier = composerImpl.a
                // The steps run in this order: e0, then m(nodeFactory) or o0() depending on O,
                // then the four c0.b_2.A writes, then the text, and finally q(true). Keep this
                // order when adding children.
                composerImpl.e0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                // Each A call pairs a value with its N0.j_2 setter: the measure policy with e, the
                // local map with d, and the modifier with c.
                c0.b_2.A(composer, measurePolicy, N0.j_2.e)
                c0.b_2.A(composer, localMap, N0.j_2.d)
                val setCompositeKeyHash = N0.j_2.f
                // The key hash setter runs through j1.a_2.u when O is true or when O() differs
                // from the hash read above.
                if (composerImpl.O || composerImpl.O() != compositeKeyHash) {
                    j1.a_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                c0.b_2.A(composer, materializedModifier, N0.j_2.c)
                // The text comes from the usr_no_more string resource via
                // strings.AppUtils.getString2 and is read during composition.
                val text = strings.AppUtils.getString2(composer, R.string.usr_no_more)
                // The style passed to X0.Z_2 takes its color from v0.i0_2.e and its size from
                // ab.a_2.q(15); the final 16777212 is passed through unchanged.
                val fontSize = ab.a_2.q(15)
                val color = v0.i0_2.e(4288256409L)
                // c_2.o with 0.0F, 16 and 1 is built on the bare modifier, and the trailing 0, 48
                // and 6110 go to GZWordCommonText as given.
                GZWordCommonText(
                    text, null, null, 0L, null,
                    X0.Z_2(color, fontSize, null, null, null, 0L, null, null, 0, 0L, 0, 16777212), false, 0L, 0, 0, 0,
                    c_2.o(modifier, 0.0F, 16, 1), null, composer, 0, 48, 6110
                )
                // This is the only q call in the file that takes true. It comes after the box
                // content, while every slot lambda in this file closes with q(false).
                composerImpl.q(true)
            }
        }, false, 237528202)
            private set
    }
}
