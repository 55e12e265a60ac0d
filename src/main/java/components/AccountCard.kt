package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.Accounts
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText

/**
 * The withdraw form's account row: the chosen account's number (or a prompt when none is chosen);
 * a tap opens the account sheet.
 */
@Composable
fun AccountCard(account: Accounts?, onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(DarkBackground)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        GZWordCommonText(account?.accountNo ?: "Select account", color = if (account != null) Color_FFC972 else GrayText)
        GZWordCommonText(">", color = GrayText)
    }
}

/** The typed amount as a number; text that is no number counts as 0. */
fun parseAmount(text: String): Double = text.toDoubleOrNull() ?: 0.0
