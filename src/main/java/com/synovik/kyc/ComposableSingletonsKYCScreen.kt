/*
 * Keeps fixed lazy-list item bodies as lambdas with a LazyItemScope receiver: one heading text and
 * three vertical spacers. Because they live in object fields, each lambda is created once and the
 * same instance is handed out on every use.
 */
package com.synovik.kyc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

// Item contents shared by the KYC screen's lazy list
object ComposableSingletonsKYCScreen {

    /**
     * Bold face comes from fontFamily, while the white colour and 16 sp size come from the
     * TextStyle.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        GZWordCommonText(
            text = "Complete KYC and improve security level",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 16.sp)
        )
    }

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Same 10 dp gap as lambda-2, kept as a separate instance.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Widest gap, 50 dp.
     */
    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(50.dp))
    }
}
