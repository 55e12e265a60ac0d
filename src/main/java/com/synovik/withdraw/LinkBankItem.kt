/*
 * Draws a full-width, rounded, dark card with an add icon and a label, and opens the bank-linking
 * screen when tapped. The card's height comes from the Row's vertical padding, and the Box centres
 * that row horizontally.
 */
package com.synovik.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talleren.common.LinkBankRoute
import com.talleren.designsystem.Color_2C2931 as color_2C2931
import com.talleren.designsystem.R

internal class LinkBankItem(private val navController: NavController) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The background draws its own rounded shape. Because clip comes before clickable, the
        // press ripple stays inside the same 5dp corners; moving clickable ahead of clip would let
        // the ripple spread into square corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_2C2931, RoundedCornerShape(5.dp))
                .clip(RoundedCornerShape(5.dp))
                .clickable { navController.navigate(LinkBankRoute) },
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null, so accessibility services skip the icon and the text
                // beside it carries the label.
                Image(
                    painter = painterResource(R.drawable.ic_btn_add_account2),
                    contentDescription = null,
                )
                Text(
                    text = "Link A Bank Account",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                    )
                )
            }
        }
    }

}
