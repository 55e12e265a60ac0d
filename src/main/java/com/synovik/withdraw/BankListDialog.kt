/*
 * Shows a full-width dialog whose sheet sits at the bottom of the screen and lists banks, narrowed
 * by a search field as the user types. Tapping a row reports it through onSelect and then closes
 * the dialog. The search text is state held inside the composable, so it starts empty again
 * whenever the dialog enters composition.
 */
package com.synovik.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talleren.data.model.response.BankDetails
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.R

/**
 * bankSelected is matched against each bank's bankNameTw to mark one row as selected. onSelect
 * receives whatever value BankListItem passes to its onClick, and onDismiss is called by both the
 * close icon and a row tap.
 */
@Composable
fun BankListDialog(
    bankList: List<BankDetails> = emptyList(),
    bankSelected: String = "",
    onDismiss: () -> Unit = {},
    onSelect: (String) -> Unit = {},
) {
    // An empty query filters nothing out, because contains("") is true for every name, so the
    // whole bankList is shown at first.
    var bankSearch by remember { mutableStateOf("") }
    // Turning off usePlatformDefaultWidth lets the dialog content span the full screen width
    // instead of the narrower platform dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // This box fills the dialog and aligns its child to the bottom, which gives the sheet
        // look. imePadding lifts the sheet above the soft keyboard while the search field is
        // focused.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .systemBarsPadding()
                .background(Color.Transparent),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The sheet rounds only its top corners. clip is applied along with the shaped
            // background so that children such as the header cannot paint past those corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color_2C2931,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                    )
                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
            ) {
                // The header is a 50dp bar with the title centred and a tappable icon at the end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(
                            color = Color_322F37,
                            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                        )
                        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
                ) {
                    GZWordCommonText(
                        text = "Bank",
                        style = TextStyle(color = Color.White),
                        modifier = Modifier.align(Alignment.Center),
                    )
                    // Tapping this icon only dismisses the dialog. onSelect is not called.
                    Image(
                        painter = painterResource(id = R.drawable.back1_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 15.dp)
                            .align(Alignment.CenterEnd)
                            .clickable { onDismiss.invoke() },
                    )
                }
                // Each keystroke stores the new text in bankSearch, which recomposes the dialog
                // and recomputes filteredList.
                TextField(
                    value = bankSearch,
                    onValueChange = {
                        bankSearch = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .border(width = 1.dp, color = Color.LightGray, shape = RoundedCornerShape(10.dp)),
                    placeholder = {
                        Text(text = "Search")
                    },
                    leadingIcon = {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    },
                    trailingIcon = {
                        if (bankSearch.isNotEmpty()) {
                            // The clear icon appears only while the query is non-empty. Tapping it
                            // resets the query to "", which brings back the full list.
                            Image(
                                painter = painterResource(id = R.drawable.back1_icon),
                                contentDescription = "",
                                modifier = Modifier
                                    .clickable { bankSearch = "" },
                            )
                        }
                    },
                    maxLines = 1,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = Color_6B6676,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                // The filter is a case-insensitive substring match on bankNameTw and runs again on
                // every recomposition. For example, the query "BANK" keeps "River Bank".
                val filteredList = bankList.filter { it.bankNameTw.contains(bankSearch, ignoreCase = true) }
                // Half of the screen height
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp / 2
                // The list height is always half the screen, however many rows match. With
                // screenHeightDp at 800 it is 400dp, and it stays 400dp even when filteredList is
                // empty.
                LazyColumn(
                    modifier = Modifier.height(screenHeight),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // Each row is keyed by position, because items is called without a key.
                    items(filteredList) {
                        // A row shows as selected only on an exact, case-sensitive match with
                        // bankSelected, unlike the search. onClick calls onSelect before
                        // onDismiss, so the caller gets the choice before the dialog is asked to
                        // close.
                        BankListItem(
                            bankDetails = it,
                            selectedBankList = bankSelected == it.bankNameTw,
                            onClick = {
                                onSelect.invoke(it)
                                onDismiss.invoke()
                            },
                        )
                    }
                }
            }
        }
    }
}
