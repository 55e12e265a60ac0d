/*
 * Draws a full-width 50dp dark top bar with a bold white header always at its centre, plus an
 * optional back row at the start made of an icon and a grey subheader. Only the fields of stepKyc
 * decide whether that row appears, and the row is the only place where callback is tied to a tap.
 * The children are stacked in a Box rather than a Row, so the header centres across the full width
 * whether or not the back row is shown.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.R
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun CustomTopBar(
    strHeader: String = "",
    strSubHeader: String = "",
    stepKyc: IdData? = IdData(),
    drawableBackIcon: Int = R.drawable.arrow_back_ios,
    callback: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color_312F36, RectangleShape)
            .height(50.dp)
            .padding(horizontal = 16.dp)
    ) {
        // The back row shows only when the account is there, canKycTime is above zero and
        // ekycStatus is neither 0 nor 4. Otherwise there is no tap target and callback never runs.
        if (stepKyc != null && stepKyc.canKycTime > 0 && stepKyc.ekycStatus != 0 && stepKyc.ekycStatus != 4) {
            // The ripple click covers the whole row, so tapping the icon or the subheader text
            // both invoke callback.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart)
                    .customRippleClick(Color.White) {
                        callback.invoke()
                    }
            ) {
                // The drawableBackIcon resource id is drawn untinted and unrotated at 24dp, and a
                // caller can pass a different drawable id to change it.
                Image(
                    painter = painterResource(drawableBackIcon),
                    contentDescription = "Back Icon",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                GZWordCommonText(
                    text = strSubHeader,
                    style = TextStyle(color = Color_B9B3C8, fontSize = 14.sp)
                )
            }
        }

        // This text is declared after the back row, so inside the Box it is drawn on top wherever
        // the two overlap.
        GZWordCommonText(
            text = strHeader,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 14.sp),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}


@Preview
@Composable
private fun TopBarMorePreview() {
    // With no arguments, both texts are empty and stepKyc is a default IdData, so whether the back
    // row shows here depends on that object's default field values.
    CustomTopBar()
}
