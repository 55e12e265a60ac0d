/*
 * Shows a 44dp circular image that opens an external destination when tapped. If appPackage is
 * non-blank, the tap is passed to openSocialMediaApp with both the package and the link. Otherwise
 * only the link goes to openLink.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talleren.common.openSocialMediaApp
import com.talleren.common.openLink
import com.talleren.designsystem.R
import androidx.compose.foundation.Image

@Composable
fun CircleContainerImage(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_launcher_background,
    appPackage: String = "",
    link:String =""

) {

    // The context is read here during composition, because composition locals can't be read inside
    // the click lambda.
    val context = LocalContext.current
    // Clipping to a circle before clickable keeps the touch ripple inside the circle. The later
    // 55dp corner radius is more than half of 44dp, so it is clamped and also yields a circle.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(44.dp).clip(CircleShape).clickable {
            // Prefer the social media app when a package is given, otherwise open the link
            if (appPackage.isNotBlank())
                // The link is passed along with the package, so this call receives both values.
                openSocialMediaApp(context,appPackage,link)
            else
                openLink(context,link)
        }
            .clip(RoundedCornerShape(55.dp))
            .border(1.dp, Color.Transparent, RoundedCornerShape(55.dp)))
}
