/*
 * Renders a two-step bank-account linking form for the withdraw flow. All input, focus and step
 * state lives in MutableState objects passed in by the caller, so values persist across
 * recompositions and across the switch between steps. While isToBeSubmit is false, view shows the
 * cardholder name, a read-only phone number, a bank picker and an account number field. It checks
 * these as the user types and enables Submit only when all three required values pass. Submit
 * flips isToBeSubmit, which replaces the form with the WithdrawPassword step and changes the
 * title. The password callback then sends a LinkAccount action through onEvent. The bank picker is
 * an animated BankListDialog whose visibility follows showBankDialog and which writes its choice
 * into bankSelected.
 */
package com.synovik.withdraw

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talleren.common.AccountRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BankDetails
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.ErrorColor
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import app.wallet.LinkAccount
import app.wallet.WalletAction

/**
 * Holds no state of its own: the caller owns every MutableState parameter, decides how long it
 * lives, and can read the entered values from it. bankList is only passed through to the dialog,
 * and phoneNumber is displayed but never edited here.
 */
class LinkBankAccountScreenContent(
    private val navController: NavController,
    private val onEvent: (WalletAction) -> Unit,
    private val mainViewModel: MainViewModel,
    private val isToBeSubmit: MutableState<Boolean>,
    private val titleName: MutableState<String>,
    private val phoneNumber: String,
    private val cardHolderName: MutableState<String>,
    private val nameFocusState: MutableState<Boolean>,
    private val bankFocusState: MutableState<Boolean>,
    private val showBankDialog: MutableState<Boolean>,
    private val bankSelected: MutableState<String>,
    private val bankAccountNumber: MutableState<String>,
    private val accountNumberFocusState: MutableState<Boolean>,
    private val enableSubmit: MutableState<Boolean>,
    private val bankList: List<BankDetails>,
) {
    /**
     * Must be called from a composable context. It reads several state values, so any change to
     * them recomposes it and re-runs the title and enableSubmit assignments below.
     */
    @Composable
    fun view() {
        Column(
            Modifier
                .fillMaxSize()
                .background(Color_252328)
        ) {
            // The title is written into shared state during composition rather than in an event
            // handler, so it tracks isToBeSubmit on every pass, for example "Withdraw Password" as
            // soon as Submit is tapped.
            titleName.value = if (!isToBeSubmit.value) {
                "Link Bank Account"
            } else {
                "Withdraw Password"
            }
            // The second argument is the back action. It goes to AccountRoute from either step, so
            // leaving the password step does not return to the form.
            AccountTextNavigation(titleName.value, {
                // Opens the account screen and clears the whole back stack
                navController.navigate(AccountRoute) {
                    // navController.graph is the root graph, so popping up to its id with
                    // inclusive = true also removes the graph's start destination before
                    // AccountRoute is pushed.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            })
            // First step, the form. Its values survive while the password step is showing because
            // they live in the caller's states, not in state remembered inside this branch.
            if (!isToBeSubmit.value) {
                Column(Modifier.padding(horizontal = 10.dp)) {
                    Row(Modifier.padding(top = 15.dp)) {
                        GZWordCommonText("*", color = GrayText)
                        GZWordCommonText(
                            "Cardholder Name",
                            style = TextStyle(color = GrayText, fontSize = 16.sp)
                        )
                    }
                    TextField(
                        value = cardHolderName.value,
                        onValueChange = { name ->
                            if (name.all { it.isLetter() || it == ' ' }) {
                                // This line runs only when every character of the new text is a
                                // letter or a space. Otherwise the whole edit is dropped and the
                                // previous value stays, so pasting "Ann 2" changes nothing.
                                // isLetter accepts letters of any script, and an empty string
                                // passes, so deleting the last character still works.
                                cardHolderName.value = name
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                            .onFocusChanged {
                                // The focus flag is only ever set to true and is never reset on
                                // blur. The name error below therefore appears only after the
                                // field has first been focused, and from then on whenever the
                                // field is empty.
                                if (it.isFocused) {
                                    nameFocusState.value = true
                                }
                            },
                        textStyle = TextStyle(color = Color.White),
                        placeholder = { GZWordCommonText("Cardholder Name", color = Color.Gray) },
                        trailingIcon = {
                            if (cardHolderName.value.isNotEmpty()) {
                                // The clear icon appears only while there is text. It empties the
                                // field directly, without going through the letter filter in
                                // onValueChange.
                                Icon(
                                    imageVector = Icons.Rounded.Clear,
                                    contentDescription = "",
                                    modifier = Modifier.clickable { cardHolderName.value = "" },
                                    tint = Color.White
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color_2F2C34,
                            unfocusedContainerColor = Color_2F2C34,
                            cursorColor = Color_6B6676,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    // A fresh form shows no error. The required-field message appears only when
                    // the name is empty and the field has been focused at least once.
                    if (cardHolderName.value.isEmpty()) {
                        if (nameFocusState.value) {
                            GZWordCommonText(
                                "Please enter Cardholder Name",
                                style = TextStyle(color = ErrorColor, fontSize = 12.sp),
                                modifier = Modifier.padding(start = 15.dp)
                            )
                        }
                    }
                    GZWordCommonText(
                        "Mobile Number",
                        style = TextStyle(color = GrayText, fontSize = 16.sp),
                        modifier = Modifier.padding(start = 10.dp, top = 15.dp)
                    )
                    // The value comes in as a plain String. The empty onValueChange and readOnly
                    // together keep it from being edited. It is not part of the LinkAccount action
                    // sent later.
                    TextField(
                        value = phoneNumber,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(1.dp, Color.Gray, RoundedCornerShape(10.dp)),
                        readOnly = true,
                        textStyle = TextStyle(color = Color.White),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            focusedContainerColor = Color_2F2C34,
                            unfocusedContainerColor = Color_2F2C34,
                            cursorColor = Color_6B6676,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    Row(Modifier.padding(top = 15.dp)) {
                        GZWordCommonText("*", color = Color.Red)
                        GZWordCommonText(
                            "Select A Bank",
                            style = TextStyle(color = GrayText, fontSize = 16.sp)
                        )
                    }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .height(50.dp)
                            .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                            .background(Color_2F2C34, RoundedCornerShape(10.dp))
                            .clickable {
                                // The bank field is marked as touched before the dialog opens. If
                                // the dialog is then dismissed without a choice, the "Please
                                // select Bank ID" error shows.
                                bankFocusState.value = true
                                showBankDialog.value = true
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the chosen bank name in white, or a grey "Please Select"
                        // placeholder while bankSelected is empty.
                        GZWordCommonText(
                            "${bankSelected.value.ifEmpty { "Please Select" }}",
                            color = if (bankSelected.value.isEmpty()) Color.Gray else Color.White,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 10.dp)
                        )

                        // The image appears only once a bank is chosen. Tapping it resets the
                        // choice to empty, which disables Submit. Because bankFocusState is
                        // already true at that point, the selection error also shows.
                        if (bankSelected.value.isNotEmpty()) {
                            Image(
                                painter = painterResource(R.drawable.image_select_bank),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .clickable { bankSelected.value = "" }
                            )
                        }
                        Icon(
                            imageVector = Icons.Rounded.KeyboardArrowDown,
                            contentDescription = "",
                            modifier = Modifier.padding(end = 10.dp),
                            tint = Color.White
                        )
                    }
                    // Same touched-and-empty rule as the name field, keyed on bankFocusState.
                    if (bankFocusState.value && bankSelected.value.isEmpty()) {
                        GZWordCommonText(
                            "Please select Bank ID",
                            style = TextStyle(color = ErrorColor, fontSize = 12.sp),
                            modifier = Modifier.padding(start = 15.dp)
                        )
                    }
                    Row(Modifier.padding(top = 15.dp)) {
                        GZWordCommonText("*", color = Color.Red)
                        GZWordCommonText(
                            "Bank Account No",
                            style = TextStyle(color = GrayText, fontSize = 16.sp)
                        )
                    }
                    TextField(
                        value = bankAccountNumber.value,
                        onValueChange = {
                            if (it.length <= 20 && it.all { char -> char.isDigit() }) {
                                // Only values of at most 20 characters, all of them digits, get
                                // here. A 21st digit, or any non-digit such as a space or "-", is
                                // dropped, so the stored number never exceeds the 20 limit that
                                // enableSubmit checks. Shorter values are allowed so the user can
                                // type up to the minimum of 8.
                                bankAccountNumber.value = it
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                            .onFocusChanged {
                                if (it.isFocused) {
                                    // Same one-way touched flag as the name field. It is set on
                                    // first focus and never cleared here.
                                    accountNumberFocusState.value = true
                                }
                            },
                        textStyle = TextStyle(color = Color.White),
                        placeholder = { GZWordCommonText("Bank Account No", color = Color.Gray) },
                        trailingIcon = {
                            if (bankAccountNumber.value.isNotEmpty()) {
                                Icon(
                                    imageVector = Icons.Rounded.Clear,
                                    contentDescription = "",
                                    modifier = Modifier.clickable { bankAccountNumber.value = "" },
                                    tint = Color.White
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color_2F2C34,
                            unfocusedContainerColor = Color_2F2C34,
                            cursorColor = Color_6B6676,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    // Once the field has been focused, two mutually exclusive errors apply. An
                    // empty field asks for the number, and 1 to 7 digits gives the length message;
                    // for example "1234567" shows the length error while "12345678" shows none.
                    // The upper bound needs no message because input stops at 20 digits.
                    if (bankAccountNumber.value.isEmpty() && accountNumberFocusState.value) {
                        GZWordCommonText(
                            "Please enter Account No",
                            style = TextStyle(color = ErrorColor, fontSize = 12.sp),
                            modifier = Modifier.padding(start = 15.dp)
                        )
                    } else if (bankAccountNumber.value.length in 1..7 && accountNumberFocusState.value) {
                        GZWordCommonText(
                            "Bank account number must be 8-20 numbers",
                            style = TextStyle(color = ErrorColor, fontSize = 12.sp),
                            modifier = Modifier.padding(start = 15.dp)
                        )

                    }
                }
                // This is recomputed on every recomposition. The name and bank must be non-empty,
                // and the account number length must match the 8-20 rule in the message above.
                enableSubmit.value =
                    cardHolderName.value.isNotEmpty() && bankSelected.value.isNotEmpty() && bankAccountNumber.value.length in 8..20
                // The enabled state and the primary styling both follow enableSubmit. onClick
                // sends nothing itself; it only switches to the password step, and the link
                // request is sent from there.
                GZBasicButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 15.dp),
                    text = "Submit", enabled = enableSubmit.value,
                    primary = enableSubmit.value,
                    onClick = {
                        isToBeSubmit.value = true
                    })
            } else {
                // Second step. The lambda reads the state values when it runs, not at composition,
                // so LinkAccount carries the latest form values together with the entered
                // password. accountType is always the fixed "BANK_CARD" string, and bankName is
                // whatever string the dialog stored.
                WithdrawPassword(
                    Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                    navController,
                    { password ->
                        onEvent.invoke(
                            LinkAccount(
                                accountNo = bankAccountNumber.value,
                                bankAccountName = cardHolderName.value,
                                bankName = bankSelected.value,
                                accountType = "BANK_CARD",
                                withdrawPassword = password
                            )
                        )
                    })
            }
            // The footer shows under both steps. Its two callbacks forward terms and privacy taps
            // to MainViewModel as intents with the flag set to true.
            CommonFooter(
                Modifier,
                false,
                { mainViewModel.processIntent(MainIntent.TermsClicked(true)) },
                { mainViewModel.processIntent(MainIntent.PrivacyClicked(true)) }
            )
        }
        // Emitted after the Column, so it follows the form in the parent layout. The offset
        // lambdas return the full content height, so the content slides in from its own height
        // below and slides back out the same way, fading at the same time, whenever showBankDialog
        // changes.
        AnimatedVisibility(
            showBankDialog.value,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
        ) {
            // The current choice is passed in so the dialog can reflect it. onSelect stores the
            // chosen bank string and closes the dialog in one step. onDismiss only closes it and
            // leaves bankSelected unchanged.
            BankListDialog(bankList, bankSelected.value, onDismiss = { showBankDialog.value = false }
                , onSelect = { bank ->
                    bankSelected.value = bank
                    showBankDialog.value = false
                })

        }
    }
}
