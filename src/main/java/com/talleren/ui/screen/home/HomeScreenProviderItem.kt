/*
 * Shows the game provider section in a lazy list item when the provider list read through
 * homeScreenLambda5 is not empty, and sends a provider tap to the all-games destination. That tap
 * builds GoGameAll from a fixed index, the label "Providers" and the tapped provider's platformId
 * and platformName. The navigation controller and the provider list are the only state captured.
 */
package com.talleren.ui.screen.home

import D3.A_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import c0.r1_2
import com.talleren.common.GoGameAll
import com.talleren.data.model.response.GameProvider
import com.talleren.ui.section.home.GameProviderSection
import o0.r_2

/**
 * HomeScreen 游戏提供商项组件
 *
 * @param navController 导航控制器
 * @param gameProviders 游戏提供商列表
 */
class HomeScreenProviderItem(
    private val navController: A_2,
    private val gameProviders: r1_2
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
        val gameProvidersValue = homeScreenLambda5(gameProviders)
        // An empty provider list shows nothing for this item, so the provider tap callback is
        // never built.
        if (gameProvidersValue.isNotEmpty()) {
            GameProviderSection(
                c_2.o(r_2.Companion, 14f, 0f, 2),
                navController,
                gameProvidersValue,
                false,
                null,
                { provider: GameProvider ->
                    A_2.p(
                        navController,
                        GoGameAll(
                            9,
                            "Providers",
                            provider.platformId,
                            provider.platformName
                        ),
                        null,
                        6
                    )
                },
                composer,
                6,
                24
            )
        }
    }
}
