/*
 * Holds composable lambdas, each created once in this singleton object: four empty slots, a
 * "Dismiss" button label, and sample dialog content. The content stacks a white 16 sp message, a
 * 16 dp gap and a button whose label is the shared "Dismiss" lambda.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Composable lambdas shared by the dialog components and their previews.
object ComposableSingletonsDialogs {
    internal val lambda_1: @Composable
    () -> Unit = {

    }

    internal val lambda_2: @Composable
    () -> Unit = {

    }

    internal val lambda_3: @Composable
    () -> Unit = {

    }

    internal val lambda_4: @Composable
    () -> Unit = {

    }

    internal val lambda_5: @Composable
    /**
     * The RowScope receiver matches the content slot of the Material3 Button, so lambda_6 can pass
     * this value to the button as it is.
     */
    RowScope.() -> Unit = {
        GZWordCommonText(text = "Dismiss")
    }

    /**
     * The modifier is built first and handed to the Column, which is padded 16 dp on all sides and
     * fills the width, with its children centered both ways.
     */
    internal val lambda_6: @Composable
    () -> Unit = {
        val modifier = Modifier.padding(16.dp).fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because of the padding, the message has the available width minus 32 dp to lay out
            // in.
            GZWordCommonText(
                text = "This is a simple dialog content.",
                color = Color.White,
                style = TextStyle(fontSize = 16.sp)
            )
            // Gives a fixed 16 dp gap between the message and the button.
            Spacer(modifier = Modifier.height(16.dp))
            // The button's label reuses the lambda_5 instance instead of creating a new lambda
            // here.
            Button(
                onClick = {},
                content = lambda_5
            )
        }
    }
}
