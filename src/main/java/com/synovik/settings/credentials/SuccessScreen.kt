package com.synovik.settings.credentials

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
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
 * All three texts default to empty strings, so a caller may omit any of them; only onClick is
 * required.
 */
@Composable
fun SuccessScreen(
    buttonText: String = "",
    title: String = "",
    description: String = "",
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.then(d_2.c),
        verticalArrangement = E.k.e,
        horizontalAlignment = o0.c_2.o
    ) {
        Row(
            modifier = d_2.f(
                Modifier,
                1f
            ),
            horizontalArrangement = E.k.e,
            verticalAlignment = o0.c_2.l
        ) {
            // A null contentDescription leaves the check icon without a spoken label, so screen
            // readers get the meaning from the title text.
            Image(
                painter = painterResource(id = R.drawable.ic_green_circle_check),
                contentDescription = null,
                modifier = d_2.p(
                    Modifier.weight(1f).padding(vertical = 20.dp),
                    40.dp
                )
            )
        }
        GZWordCommonText(
            text = title,
            style = TextStyle(
                color = v0.x_2.e,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        )
        GZWordCommonText(
            text = description,
            style = TextStyle(
                color = GrayText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = d_2.h(Modifier, 16.dp))
        RoundedCornerButton(
            modifier = Modifier.padding(horizontal = 24.dp),
            fillMaxWidth = true,
            onClick = {
                onClick.invoke()
            }

        ) {
            GZWordCommonText(
                text = buttonText,
                color = v0.x_2.e,
                style = SansSerifTitle.copy(
                    color = v0.x_2.e,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = d_2.f(
                    Modifier,
                    1f
                ).padding(vertical = 8.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SuccessScreenPreview() {
    // Only buttonText is set, so the preview shows the icon and button with an empty title and
    // description.
    SuccessScreen(
        buttonText = "Success",
        onClick = {}
    )
}
