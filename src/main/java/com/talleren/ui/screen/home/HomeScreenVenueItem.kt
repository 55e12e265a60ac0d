/*
 * Shows the venue section in a lazy list item when the game block list is not empty, and connects
 * its Tongits action to a navigation in the companion. The typed invoke builds a modifier from a
 * value read out of the composer and passes the block list to VenueSection unchanged. It also
 * supplies a callback that calls navigateToTongits with the captured controller and main view
 * model.
 */
package com.talleren.ui.screen.home

import D3.A_2
import D3.Z_2
import D3.m0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.platform.C0_2
import c0.p_2
import c0.r1_2
import com.talleren.common.TongitsRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.section.home.VenueSection
import k1.d_2
import o0.r_2

/**
 * HomeScreen 场馆导航项组件
 *
 * @param navController 导航控制器
 * @param mainViewModel 主界面ViewModel
 * @param gameBlock 游戏区块数据
 */
class HomeScreenVenueItem(
    private val navController: A_2,
    private val mainViewModel: MainViewModel,
    private val gameBlock: r1_2
) : oe.l {

    /**
     * Casts the untyped arguments and hands them to the typed invoke; any other argument type
     * throws a ClassCastException.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        invoke(item as LazyItemScope, composer as c0.l, (changed as Number).toInt())
        return Unit
    }

    fun invoke(item: LazyItemScope, composer: c0.l, i: Int) {
        val gameBlockValue = homeScreenLambda7(gameBlock)
        if (gameBlockValue.isNotEmpty()) {
            val density = (composer as p_2).l(C0_2.h) as d_2
            // The value read from the composer goes in as the second argument of the inner c_2.q
            // call, and c_2.o then wraps that result with 14f.
            val modifier = c_2.o(c_2.q(r_2.Companion, 0f, density.A0(20), 0f, 0f, 13), 14f, 0f, 2)
            VenueSection(
                modifier,
                navController,
                gameBlockValue,
                { navigateToTongits(navController, mainViewModel) },
                composer,
                0,
                0,
            )
        }
    }

    companion object {
        /**
         * 导航到Tongits游戏
         */
        private fun navigateToTongits(navController: A_2, mainViewModel: MainViewModel) {
            // Writing 2 to selectedIndex happens inside the options lambda passed to
            // navController.m, next to the option settings, not before the call.
            navController.m(TongitsRoute) { options: Z_2 ->
                mainViewModel.selectedIndex.value = 2
                // The popUpTo lambda only calls setPopUpToInclusive, which sets b to true on the
                // m0_2 it receives.
                options.a({ popUpTo: m0_2 -> setPopUpToInclusive(popUpTo) }, navController.h().j)
                options.b = true
                options.c = true
            }
        }

        /**
         * 设置弹出到包含起始目标为true
         */
        @JvmStatic
        fun setPopUpToInclusive(obj: m0_2) {
            obj.b = true
        }
    }
}
