/*
 * Draws a centered confirmation view: a green check icon, a title, a description and a full-width
 * rounded button, stacked in a Column that fills the available space. All text comes from
 * parameters, and the button only calls onClick, so navigation or state changes are left to the
 * caller. No element is conditional, so every element is emitted even when its text parameter is
 * empty.
 */
package com.synovik.settings.credentials

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.SansSerifTitle

/**
 * onClick is the only parameter without a default; the three text parameters fall back to empty
 * strings.
 */
@Composable
fun SuccessScreen(
    buttonText: String = "",
    title: String = "",
    description: String = "",
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(
                1f
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the check icon as decorative for accessibility
            // services, and its 20dp vertical padding spaces it from the title.
            Image(
                painter = painterResource(id = R.drawable.ic_green_circle_check),
                contentDescription = null,
                modifier = Modifier.weight(1f).padding(vertical = 20.dp).size(
                    40.dp
                )
            )
        }
        GZWordCommonText(
            text = title,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        )
        // The description is 14sp GrayText, smaller than the 20sp white title, so the two lines
        // read as heading and detail.
        GZWordCommonText(
            text = description,
            style = TextStyle(
                color = GrayText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
        // This 16dp gap is the only spacing between the description and the button.
        Spacer(modifier = Modifier.height(16.dp))
        // The lambda only forwards to onClick, and the 24dp horizontal padding keeps the
        // full-width button off the screen edges.
        RoundedCornerButton(
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
            onClick = {
                onClick.invoke()
            }

        ) {
            // The style copies SansSerifTitle with white, 20sp and centered overrides, and white
            // is also passed as the color argument.
            GZWordCommonText(
                text = buttonText,
                color = Color.White,
                style = SansSerifTitle.copy(
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.fillMaxWidth(
                    1f
                ).padding(vertical = 8.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SuccessScreenPreview() {
    // Only buttonText and a no-op onClick are passed, so the title and description render with
    // their empty defaults.
    SuccessScreen(
        buttonText = "Success",
        onClick = {}
    )
}
