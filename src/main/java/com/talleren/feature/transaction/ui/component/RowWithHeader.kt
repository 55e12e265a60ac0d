/*
 * Renders a labelled selector field: a padded column shows the header text, a 10dp gap, then a
 * rounded, bordered 40dp row. That row holds the current value on the left and an icon on the
 * right, and tapping it calls onClick. The composable keeps no state, so callers supply value,
 * selected and the handler and recompose it when they change. The preview draws it with every
 * default.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.R

@Composable
fun RowWithHeader(
    modifier: Modifier = Modifier,
    text: String = "Provider",
    value:String="All/All",
    selected:Boolean=true,
    // Width and height of the trailing icon
    iconSize:Pair<Dp,Dp> =Pair(24.dp,24.dp),
    fontFamily: FontFamily = openSansRegularFont,
    iconRes: Int =R.drawable.ic_transaction_calendar,
    background: Color=Color_252328,
    onClick:()->Unit={}
) {

    // The caller's modifier comes first, and background is applied before the 12dp padding, so the
    // colour also fills the padded edge.
    Column(modifier = modifier.fillMaxWidth().background(background).padding(12.dp)) {
        // fontFamily is passed both as a parameter and inside the TextStyle.
        GZWordCommonText(text = text, fontFamily = fontFamily, style = TextStyle( fontSize = 14.sp,
            fontFamily = fontFamily,
            color = Color.White,))

        Spacer(modifier = Modifier.height(10.dp))

        // Background and border precede the padding, so they cover the full row. Clickable comes
        // last, so the 6dp horizontal padding at each side does not react to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color_2F2C34, RoundedCornerShape(10.dp))
                .border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                .padding(horizontal = 6.dp)
                .height(40.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only selected == false dims the value to GrayText; true keeps it white.
            GZWordCommonText(text = value, style = TextStyle( fontSize = 14.sp,
                fontFamily = openSansRegularFont,
                color = if(selected==false) GrayText else Color.White,), modifier = Modifier.padding(start = 8.dp))

            // contentDescription is null, so accessibility services skip the icon; iconSize.first
            // sets its width and iconSize.second its height.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).size(iconSize.first, iconSize.second)
            )
        }


    }


}





@Preview
@Composable
fun RowWithHeaderPreview() {
    RowWithHeader()
}
