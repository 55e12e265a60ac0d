/*
 * Shows the exclusive rewards section in a lazy list item only when three things hold: a carnival
 * value is present, the login check passes, and that value's expire time is not zero. The
 * constructor keeps the navigation, the two view models and two state holders. Each call to invoke
 * reads the holders again, so what it shows follows their current values.
 */
package com.talleren.ui.screen.home

import D3.A_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import c0.g0_2
import com.quarevex.rewards.sections.ExclusiveRewardsSection
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import o0.r_2

/**
 * HomeScreen 专属奖励项组件
 *
 * @param navController 导航控制器
 * @param rewardsViewModel 奖励ViewModel
 * @param mainViewModel 主界面ViewModel
 * @param carnivalList 嘉年华列表数据
 * @param loginState 登录状态
 */
class HomeScreenExclusiveRewardsItem(
    private val navController: A_2,
    private val rewardsViewModel: RewardsViewModel,
    private val mainViewModel: MainViewModel,
    private val carnivalList: g0_2,
    private val loginState: g0_2
) : oe.l {

    /**
     * Casts the untyped arguments to their real types and hands them to the typed invoke, so any
     * other argument type fails with a ClassCastException.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        invoke(item as LazyItemScope, composer as c0.l, (changed as Number).toInt())
        return Unit
    }

    fun invoke(item: LazyItemScope, composer: c0.l, i: Int) {
        if (homeScreenLambda19(carnivalList) != null && homeScreenLambda11(loginState)) {
            // This check runs only on a non-null carnival value, so it skips the section only when
            // actExpireTime converts to 0.
            if (homeScreenLambda19(carnivalList)?.actExpireTime?.toInt() != 0) {
                val value = homeScreenLambda19(carnivalList)
                ExclusiveRewardsSection(
                    c_2.q(r_2.Companion, 14f, 0f, 0f, 0f, 14),
                    navController,
                    value,
                    0f,
                    false,
                    rewardsViewModel,
                    mainViewModel,
                    composer,
                    6,
                    24,
                )
            }
        }
    }
}
