/*
 * Shows the common footer in a lazy list item and turns its two link clicks into intents for the
 * main view model. The typed invoke passes the terms handler as the third argument and the privacy
 * handler as the fourth. Each handler in the companion sends one intent with its flag set to true.
 */
package com.talleren.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.CommonFooter

/**
 * HomeScreen 页脚项组件
 *
 * @param mainViewModel 主界面ViewModel
 */
class HomeScreenFooterItem(
    private val mainViewModel: MainViewModel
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
        CommonFooter(
            null,
            false,
            {
                onTermsClick(mainViewModel)
            },
            {
                onPrivacyClick(mainViewModel)
            },
            composer,
            0,
            3
        )
    }

    companion object {
        /**
         * 处理隐私政策点击事件
         */
        @JvmStatic
        fun onPrivacyClick(mainViewModel: MainViewModel) {
            mainViewModel.processIntent(
                MainIntent.PrivacyClicked(true)
            )
        }

        /**
         * 处理用户条款点击事件
         */
        @JvmStatic
        fun onTermsClick(mainViewModel: MainViewModel) {
            mainViewModel.processIntent(
                MainIntent.TermsClicked(true)
            )
        }
    }
}
