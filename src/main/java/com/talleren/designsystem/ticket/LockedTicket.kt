/*
 * Draws a small locked ticket card in Compose: a stretched background image, a lock icon in the
 * bottom-end corner, and a centred column with a title over either a deposit count or a peso
 * amount. The flags isDepositTime and isZeroCredit choose which of those two lower rows is shown,
 * and isZeroCredit also raises the maximum width. The only state kept across recompositions is the
 * remembered drawable id.
 */
package com.talleren.designsystem.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talleren.designsystem.R
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableAnnotatedString
import com.talleren.designsystem.utils.getTwoDecimal
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * With the defaults, the ticket shows "BONUS CREDIT" above a peso amount built from 80.0, because
 * both isDepositTime and isZeroCredit are false.
 */
@Composable
fun LockedTicket(
    titleSt: String = "BONUS CREDIT",
    amountValue:Double = 80.0,
    isZeroCredit:Boolean = false,
    isDepositTime:Boolean = false,
    depositCount:Int = 0,
    isLevel5: Boolean = false,
) {
    // Ticket background, re-resolved whenever the level flag changes
    val ticketImage = remember(isLevel5) {
        if (isLevel5) R.drawable.locked_ticket else R.drawable.locked_ticket
    }

    // The card may be 30 to 60 dp tall, and 50 to 100 dp wide. With isZeroCredit it may grow up to
    // 120 dp wide so the count row has more room.
    Box(
        modifier = Modifier
            .heightIn(30.dp, 60.dp)
            .widthIn(50.dp, if (isZeroCredit) 120.dp else 100.dp)
    ) {
   // FillBounds stretches the background to the Box's full size, ignoring its aspect ratio, so the
   // ticket art always covers the card.
   Image(
       painter = painterResource(id = ticketImage),
       contentDescription = "ticket",
       contentScale = ContentScale.FillBounds
   )

        // The lock sits over the background because Box draws its children in order, with later
        // ones on top.
        Icon(painter = painterResource(id = R.drawable.icon_lock_filled),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .size(9.33.dp, 12.dp),
            tint = Color_B9B3C8)
        // The column fills the box inside 6 dp of padding, so the title and value stay centred
        // over the stretched image.
        Column(modifier=Modifier.fillMaxSize(1f).padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally){
            GZWordCommonText(
                text = titleSt,
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color.LightGray,
                    fontSize = 10.sp,))
            Spacer(modifier = Modifier.height(6.dp))
            // If either flag is true, the row shows "x" followed by depositCount, for example "x
            // 3". Otherwise it shows the amount, and amountValue is not used.
            if (isDepositTime || isZeroCredit) {
                Row(
                    modifier = Modifier.offset(y = (-5).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The extra 1 dp upward shift lines the larger 18 sp "x" up with the 16 sp
                    // count beside it.
                    GZWordCommonText(
                        text = "x",
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_B9B3C8,
                            fontSize = 18.sp,),
                        modifier = Modifier.offset(y = (-1).dp))
                    GZWordCommonText(
                        text = depositCount.toString(),
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            color = Color_B9B3C8,
                            fontSize = 16.sp,))
                }
            } else {
                // autoSize lets the text shrink from 18 down to 12 so the amount fits the narrow
                // ticket.
                ScalableAnnotatedString(
                    modifier = Modifier.offset(y = (-5).dp),
                    autoSize = true,
                    text = buildAnnotatedString {
                        withStyle(SpanStyle()) {
                            // toInt drops the fraction toward zero, so 80.75 gives "₱ 80". The
                            // empty SpanStyle keeps the column's base style.
                            append("₱ ${amountValue.toInt()}")
                        }
                        // The part after the dot comes from getTwoDecimal and is drawn at a fixed
                        // 12 sp, smaller than the whole-number part.
                        withStyle(SpanStyle(fontSize = 12.sp)) {
                            append(".${amountValue.getTwoDecimal()}")
                        }
                    },
                    minFontSize = 12f,
                    maxFontSize = 18f,
                    fontFamily = openSansBoldFont,
                    textStyle = TextStyle(
                        color = Color_B9B3C8,
                        textAlign = TextAlign.Center,),

                    )
            }
        }
    }
}
