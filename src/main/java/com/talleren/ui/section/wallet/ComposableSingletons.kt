/*
 * Keeps composable lambdas for the wallet screens in singleton objects, so
 * composableLambdaInstance builds each lambda once and callers get the same instance on every
 * recomposition. The common-section object holds a centred grey message text and a bold white
 * Re-Login label, and the tabs object holds a lambda that draws nothing.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.Color_B9B3C8 as color_B9B3C8
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsWalletCommonSection {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-804976789, false, @Composable {
        // The message comes from a string resource, so it follows the device's locale; a 20 sp
        // line height over a 14 sp font gives extra space between lines.
        val it: String = stringResource(2131951757)
        GZWordCommonText(
            it, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            style = TextStyle(color = color_B9B3C8, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
        )
    }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit>

    init {
        lambda_2 = composableLambdaInstance(1187352505, false, @Composable {
            GZWordCommonText(
                text = "Re-Login", modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp), fontFamily = openSansBoldFont, color = Color.White
            )
        }) as Function2<Composer, Int, Unit>
    }
}

internal object ComposableSingletonsWalletTabs {
    // Empty tab content
    internal val lambda_1: Function3<Int, Composer, Int, Unit> =
        composableLambdaInstance(1517660598, false, @Composable { _: Int -> }) as Function3<Int, Composer, Int, Unit>
}
