/*
 * Builds a titled settings card: a rounded, bordered column holding a bold title, a stretched
 * divider image, and the option list drawn by MultipleCardOption between two 10.dp spacers. A
 * click reported by MultipleCardOption is passed on unchanged to onOptionClick as the clicked
 * Settings and its position. The callback defaults to a no-op, so the card can be shown without
 * any click handling.
 */
package com.synovik.settings.containers

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.settings.R
import com.synovik.settings.Settings
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun CardOptionWithTitle(
    title: String,
    optionList: List<Settings>,
    onOptionClick: (option: Settings, position: Int) -> Unit = { _, _ -> },
) {
    // Background and border both use the same 10.dp rounded shape, so the fill and the 1.dp stroke
    // share the same corners. The background comes first, so the border is drawn on top of it.
    Column(
        modifier = Modifier
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, Color_3B3741), RoundedCornerShape(10.dp))
            .wrapContentHeight(),
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
        ) {

            GZWordCommonText(title, style = TextStyle(fontSize = 16.sp), fontFamily = openSansBoldFont,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        }
        val line_divider  = painterResource(R.drawable.line_divider)
        // ContentScale.FillBounds stretches the divider drawable to the full width and a fixed
        // 2.dp height without keeping its aspect ratio.
        Image(line_divider, contentDescription = "", modifier = Modifier
            .fillMaxWidth()
            .height(2.dp), contentScale = ContentScale.FillBounds)
        Spacer(modifier = Modifier.height(10.dp))

        // The trailing lambda passes on the option and position exactly as MultipleCardOption
        // gives them.
        MultipleCardOption(optionList) { clickedOption, position ->
            onOptionClick(clickedOption, position)
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Preview
@Composable
fun CardOptionWithTitlePreview(){
    // The preview passes an empty option list and a callback that logs the clicked option and its
    // position under the tag "TAG".
    CardOptionWithTitle(
        "KYC", emptyList(), onOptionClick = { clickedOption, position ->
            run {
                Log.d("TAG", "$clickedOption $position")
            }
        }
    )
}
