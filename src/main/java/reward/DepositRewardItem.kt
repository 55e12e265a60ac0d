package reward

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * One deposit activity in the reward strip of the deposit page: its title and subtitle. A tap
 * selects the activity ([onActivityClick]) and then asks for its rules ([onRewardAction] with the
 * rule link and false, as the deposit page's rule handler expects).
 */
@Composable
fun DepositRewardItem(
    activity: DepositActivityCache,
    onRewardAction: (String, Boolean) -> Unit,
    onActivityClick: (DepositActivityCache) -> Unit,
) {
    Column(modifier = Modifier.clickable {
        onActivityClick(activity)
        onRewardAction(activity.activityRule ?: "", false)
    }) {
        GZWordCommonText(
            activity.title ?: activity.activityName ?: "",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 14.sp),
            maxLines = 1
        )
        GZWordCommonText(activity.subTitle ?: "", style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp), maxLines = 1)
    }
}
