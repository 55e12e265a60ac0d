/*
 * Renders a fixed notice as a flat run of text elements: a heading, five bullets built with
 * BulletText, then two heading-and-paragraph pairs. UserReminders emits its children without a
 * container of its own, so the caller's parent layout decides how they stack; inside a Column,
 * each element gets its own line. Two local styles separate headings (12sp bold) from paragraphs
 * (10sp bold). BulletText uses its own 10sp style that is not bold.
 */
package com.talleren.ui.section.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_ADA7B7

/**
 * Places a bullet dot and its text side by side across the full width. The caller's modifier
 * applies to the row, so the padding that UserReminders passes in spaces the rows apart.
 */
@Composable
fun BulletText(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Aligning both texts on their first baseline overrides the row's CenterVertically
        // setting. This keeps the dot level with the first line when the text wraps onto several
        // lines. The 8dp end padding is the gap between dot and text.
        GZWordCommonText(
            text = "•",
            color = Color_7D7888,
            style = TextStyle(fontSize = 10.sp),
            modifier = Modifier.alignBy(FirstBaseline).padding(end = 8.dp)
        )

        GZWordCommonText(
            text = text,
            style = TextStyle(color = Color_7D7888, fontSize = 10.sp),
            modifier = Modifier.alignBy(FirstBaseline)
        )

    }
}


@Composable
fun UserReminders() {

    // This style is shared by all three headings.
    val titleTextStyle = TextStyle(
        color = Color_ADA7B7,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )

    // This style differs from the heading style only in colour and size.
    val bodyTextStyle = TextStyle(
        color = Color_7D7888,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )



    GZWordCommonText(
        text = "The following personalities are NOT ALLOWED to register and/or play in this online gaming website:",
        style = titleTextStyle,
        modifier = Modifier.padding(top = 10.dp)
    )

    // The first bullet gets 10dp of top padding to separate it from the heading. Later bullets use
    // 4dp, which keeps the list tight.
    BulletText(
        text = "Government Official or employee connected directly with the operation of the Government or any of its agencies.",
        modifier = Modifier
            .padding(top = 10.dp)
    )

    BulletText(
        text = "Members of the Armed Forces of the Philippines, including the Army, Navy, Air Force, or the Philippine National Police.",
        modifier = Modifier
            .padding(top = 4.dp)
    )

    BulletText(
        text = "Persons under 21 years of age.",
        modifier = Modifier
            .padding(top = 4.dp)
    )

    BulletText(
        text = "Persons included in the PAGCOR's National Database of Restricted Persons (NDRP).",
        modifier = Modifier
            .padding(top = 4.dp)
    )

    BulletText(
        text = "Gaming Employment License (GEL) holder.",
        modifier = Modifier
            .padding(top = 4.dp)
    )

    GZWordCommonText(
        text = "RESPONSIBLE GAMING REMINDER",
        style = titleTextStyle,
        modifier = Modifier.padding(top = 10.dp)
    )

    // The 14dp bottom padding adds to the next heading's 10dp top padding, giving a 24dp gap
    // between sections.
    GZWordCommonText(
        text = "Refrain from playing online games in open and public places.",
        style = bodyTextStyle,
        modifier = Modifier.padding(top = 10.dp, bottom = 14.dp)
    )

    GZWordCommonText(
        text = "NOTICE OF FORFEITURE",
        style = titleTextStyle,
        modifier = Modifier.padding(top = 10.dp)
    )

    // This is the last element, so its 14dp bottom padding also closes the whole block.
    GZWordCommonText(
        text = "Funds or credits in the account of player who is found ineligible to play shall mean forfeiture of said funds/credits in favor of the Government.",
        style = bodyTextStyle,
        modifier = Modifier.padding(top = 10.dp, bottom = 14.dp)

    )

}
