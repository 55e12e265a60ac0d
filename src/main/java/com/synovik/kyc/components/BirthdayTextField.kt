/*
 * A birthday input for Compose: a read-only text field that opens a Material3 date picker when
 * tapped, and only reports a chosen date when the person is at least 21. On confirm, the selected
 * UTC-midnight millis are turned into an age in whole years. A qualifying date is formatted as
 * MM/dd/yyyy and passed to onValueChange, and the dialog closes. A too-young date keeps the dialog
 * open and shows an error that clears itself after two seconds. The caller owns the displayed
 * value and must feed the reported string back in as value for the field to show it.
 */
package com.synovik.kyc.components

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Gold
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.TextFieldContainerColor
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay

/**
 * Expects value in the same MM/dd/yyyy form this function emits, because it is parsed with the
 * same formatter to seed the picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthdayTextField(
    modifier : Modifier = Modifier,
    title : String = "Birthday",
    placeHolder : String = "Select your birthday",
    value: String  = "",
    onValueChange : (String) -> Unit = { },
) {

    // Set to true by clicks on the outer box or the text field, and back to false by dismiss,
    // Cancel or an accepted confirm.
    val showDialog = remember { mutableStateOf(false) }
    // A non-empty string means an error is pending; it keys the timer effect below and drives the
    // ErrorMessage shown inside the dialog.
    val errorMessage = remember { mutableStateOf("") }
    // Written only by the effect below, which sets it to true while a message is pending and to
    // false once the message is cleared.
    val showError = remember { mutableStateOf(false) }
    // The formatter is pinned to UTC because the picker reports days as UTC midnight. On a device
    // at UTC-5 that midnight is still the previous evening locally, so a default-zone formatter
    // would print the day before. Locale.US keeps the digits and separators fixed.
    val dateFormat = remember { SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }

    // Computed once on first composition, since remember has no key. A later change to value does
    // not move the picker's selection. Input that fails to parse falls back to the current
    // instant.
    val initialDate = remember {
        val parsed = try {
            // The elvis fallback covers a null result from parse, and the catch covers a thrown
            // parse failure; both end at "now".
            dateFormat.parse(value)?.time ?: Calendar.getInstance().timeInMillis
        } catch (_: Exception) {
            Calendar.getInstance().timeInMillis
        }
        parsed
    }

    // Auto-hide error after 2 seconds
    LaunchedEffect(errorMessage.value) {
        // The effect restarts whenever the message text changes, so a different message cancels
        // the pending delay and starts a fresh two-second timer. Clearing the text restarts it
        // into the else branch. Assigning an identical string is not a state change, so it neither
        // restarts the effect nor extends the timer.
        if (errorMessage.value.isNotEmpty()) {
            showError.value = true
            // Clearing the message after the delay re-keys this effect, and that second run takes
            // the else branch.
            delay(2000) // 2 seconds
            errorMessage.value = ""
        } else {
            showError.value = false
        }
    }

    // This object is rebuilt on every recomposition. Each day is passed as its UTC-midnight
    // millis, and today's midnight is already in the past, so today stays pickable while later
    // days are disabled.
    val selectableDates = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean =
            utcTimeMillis <= System.currentTimeMillis() // Allow selecting dates up to today

        // Every year stays selectable in the year list; only the day check above restricts
        // choices.
        override fun isSelectableYear(year: Int): Boolean = true
    }

    // The initial selection and the selectable-date rules feed the picker state, which is held
    // across recompositions.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate,
        selectableDates = selectableDates
    )

    if (showDialog.value) {
        // The dialog is only composed while showDialog is true.
        DatePickerDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            // Parse the selected date
                            val dateOfBirth = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
                            // The age is whole years completed, reading the birth date in UTC
                            // and today in the device's default calendar.
                            val today = Calendar.getInstance()

                            // Calculate age
                            var age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
                            // The month and day differences decide whether this year's birthday
                            // has happened yet; the birth side is read in UTC so it matches the
                            // picker's day.
                            val monthDiff = today.get(Calendar.MONTH) - dateOfBirth.get(Calendar.MONTH)
                            // Example: today is the 10th and the birthday is the 11th of the same
                            // month, 21 years back. The year difference is 21, monthDiff is 0 and
                            // dayDiff is -1, so the age drops to 20.
                            val dayDiff = today.get(Calendar.DAY_OF_MONTH) - dateOfBirth.get(Calendar.DAY_OF_MONTH)

                            // Adjust age if birthday hasn't occurred this year
                            if (monthDiff < 0 || (monthDiff == 0 && dayDiff < 0)) {
                                // This yields completed years, so a person reaches 21 only on or
                                // after the 21st birthday.
                                age--
                            }

                            // The check is inclusive, so exactly 21 completed years passes.
                            val minAge = 21
                            if (age >= minAge) {
                                // Formats the same instant the picker selected. With the UTC
                                // formatter, the emitted text names exactly the day that was
                                // tapped.
                                onValueChange(dateFormat.format(Date(millis)))
                                // The dialog closes only on acceptance; a rejected pick leaves it
                                // open for another choice.
                                showDialog.value = false
                            } else {
                                // Show error message
                                errorMessage.value = "Selected age ($age) is below minimum age ($minAge)"
                                // The same text shown to the user is also written to the log at
                                // warning level.
                                Log.w("DatePicker", "Selected age ($age) is below minimum age ($minAge)")
                            }
                        }
                    }
                ) { Text("OK") }
            },
            dismissButton = {
                TextButton(
                    onClick = { showDialog.value = false }
                ) { Text("Cancel") }
            }
        ) {
            // The box stacks the picker and the optional error message inside the dialog body.
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Turning off showModeToggle keeps the picker in calendar mode. Building
                // DatePickerColors directly requires every slot to be listed, including the date
                // text field colors.
                DatePicker(
                    state = datePickerState,
                    showModeToggle = false,
                    colors = DatePickerColors(
                        containerColor = TextFieldContainerColor,
                        titleContentColor = Color.White,
                        headlineContentColor = Color.White,
                        weekdayContentColor = Color.White,
                        subheadContentColor = Color.White,
                        navigationContentColor = Color.White,
                        yearContentColor = Color.White,
                        disabledYearContentColor = GrayText,
                        currentYearContentColor = Gold,
                        selectedYearContentColor = Gold,
                        disabledSelectedYearContentColor = GrayText,
                        selectedYearContainerColor = Gold,
                        disabledSelectedYearContainerColor = GrayText,
                        dayContentColor = Color.White,
                        disabledDayContentColor = GrayText,
                        selectedDayContentColor = Color.White,
                        disabledSelectedDayContentColor = GrayText,
                        selectedDayContainerColor = Gold,
                        disabledSelectedDayContainerColor = GrayText,
                        todayContentColor = Color.White,
                        todayDateBorderColor = GrayText,
                        dayInSelectionRangeContentColor = Color.White,
                        dayInSelectionRangeContainerColor = Color.White,
                        dividerColor = Color.Transparent,
                        dateTextFieldColors = TextFieldColors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            disabledTextColor = Color.White,
                            errorTextColor = Color.White,
                            focusedContainerColor = TextFieldContainerColor,
                            unfocusedContainerColor = TextFieldContainerColor,
                            disabledContainerColor = TextFieldContainerColor,
                            errorContainerColor = TextFieldContainerColor,
                            cursorColor = TextFieldContainerColor,
                            errorCursorColor = TextFieldContainerColor,
                            textSelectionColors = TextSelectionColors(
                                handleColor = Color.White,
                                backgroundColor = Color.White
                            ),
                            focusedIndicatorColor = Color.White,
                            unfocusedIndicatorColor = Color.White,
                            disabledIndicatorColor = Color.White,
                            errorIndicatorColor = Color.White,
                            focusedLeadingIconColor = Color.White,
                            unfocusedLeadingIconColor = Color.White,
                            disabledLeadingIconColor = Color.White,
                            errorLeadingIconColor = Color.White,
                            focusedTrailingIconColor = Color.White,
                            unfocusedTrailingIconColor = Color.White,
                            disabledTrailingIconColor = Color.White,
                            errorTrailingIconColor = Color.White,
                            focusedLabelColor = Color.White,
                            unfocusedLabelColor = Color.White,
                            disabledLabelColor = Color.White,
                            errorLabelColor = Color.White,
                            focusedPlaceholderColor = Color.White,
                            unfocusedPlaceholderColor = Color.White,
                            disabledPlaceholderColor = Color.White,
                            errorPlaceholderColor = Color.White,
                            focusedSupportingTextColor = Color.White,
                            unfocusedSupportingTextColor = Color.White,
                            disabledSupportingTextColor = Color.White,
                            errorSupportingTextColor = Color.White,
                            focusedPrefixColor = Color.White,
                            unfocusedPrefixColor = Color.White,
                            disabledPrefixColor = Color.White,
                            errorPrefixColor = Color.White,
                            focusedSuffixColor = Color.White,
                            unfocusedSuffixColor = Color.White,
                            disabledSuffixColor = Color.White,
                            errorSuffixColor = Color.White,
                        )
                    )
                )

                // Display error message if exists
                if (errorMessage.value.isNotEmpty()) {
                    // The message stays visible only until the timer effect clears the text, about
                    // two seconds.
                    ErrorMessage(errorMessage.value)
                }
            }
        }
    }

    // This spacer is emitted into the caller's layout as a sibling before the box, not inside it.
    Spacer(modifier = Modifier.height(10.dp))

    // Clickable text field like layout
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { showDialog.value = true } // Trigger the DatePicker dialog
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(8.dp),
                clip = true,
                ambientColor = Color.DarkGray,
                spotColor = Color.DarkGray
            )
            .background(
                color = TextFieldContainerColor
            )
            .border(
                border = BorderStroke(0.01.dp, Color_403C48),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(4.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The column centers the optional top spacer and the text field inside the clickable,
        // shadowed box.
        Column (horizontalAlignment = Alignment.CenterHorizontally){
            // A 4dp gap is added only when there is a value, which gives the floated label room
            // above the text.
            if (value.isNotBlank())
                Spacer(modifier = Modifier.height(4.dp))
            // The field is disabled, so it never takes typing or focus; its text changes only when
            // the caller passes a new value after a confirmed date. The clickable modifier lets a
            // tap on the field itself still open the dialog.
            TextField(
                modifier = Modifier
                    .fillMaxWidth() // Make the TextField occupy the full width of the Box
                    .clickable { showDialog.value = true }, // Open dialog on click
                value = value,
                enabled = false, // Make the text field non-editable
                onValueChange = { }, // Prevent user from typing directly
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp
                ),
                label = @Composable {
                    // The label puts a red asterisk before the title to mark the field as
                    // required.
                    Row (verticalAlignment = Alignment.CenterVertically){

                        GZWordCommonText(
                            text = "*",
                            color = Color.Red,
                            style = TextStyle(
                                fontSize = 12.sp,
                            )
                        )

                        // The title is drawn in GrayText at 12sp, the same size as the asterisk,
                        // so the two line up in the label row.
                        GZWordCommonText(
                            text = title,
                            style = TextStyle(
                                color = GrayText,
                                fontSize = 12.sp,
                            ),
                        )
                    }
                },
                placeholder = {
                    GZWordCommonText(text = placeHolder,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 13.sp,
                        )
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(12.dp),
                singleLine = true,
                maxLines = 1
            )
        }

    }


}
