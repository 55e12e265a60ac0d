/*
 * Renders a KYC personal-information form whose fields display values from the KYCState passed in
 * and report every edit upward through per-field callbacks, so the caller owns the data and must
 * pass back an updated state for most fields to change. Edits go through small private helpers
 * that mostly forward the text untouched, while nationality input is first reduced to letters and
 * whitespace. Remembered local state holds the two checkbox flags, the Confirm button's enabled
 * flag, and local copies of birthday and gender that act as display fallbacks. A LaunchedEffect
 * keyed on kycState and the no-middle-name flag recomputes whether all required values are
 * non-empty, and that result enables and highlights the Confirm button, which only calls
 * onConfirm.
 */
package com.synovik.kyc.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.synovik.kyc.components.BirthdayTextField
import com.synovik.kyc.components.DropdownTextField
import com.synovik.kyc.components.InformationTextField
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.states.KYCState

/**
 * Forwards the field's new text unchanged, with no trimming or casing, so the uppercasing seen in
 * several fields exists only in what they display; the other relay helpers below follow the same
 * pattern.
 */
private fun relayFirstName(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayMiddleName(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayLastName(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayPlaceOfBirth(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayPresentAddressInput(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayWorkInput(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

private fun relayEmployerInput(value: String, onValue: (String) -> Unit) {
    onValue(value)
}

/**
 * Sends the text first and then reports the current same-address flag, so every present-address
 * keystroke also calls onSameAddress with the checkbox's existing value; the flag itself is never
 * changed here, and the if/else always passes exactly sameAddress.value.
 */
private fun relayPresentAddress(
    onText: (String) -> Unit,
    onFlag: (Boolean) -> Unit,
    sameAddress: MutableState<Boolean>,
    value: String
) {
    onText(value)
    if (sameAddress.value)
        onFlag(true)
    else
        onFlag(false)
}

/**
 * The local state is written before the parent is told, so the checkbox redraws with the new value
 * even if the parent ignores onSameAddress; the flag reported always equals checked.
 */
private fun toggleSameAddress(
    onFlag: (Boolean) -> Unit,
    sameAddress: MutableState<Boolean>,
    checked: Boolean
) {
    sameAddress.value = checked
    if (sameAddress.value)
        onFlag(true)
    else
        onFlag(false)
}

/**
 * Because noMiddleNameChecked is one of the validation effect's keys, writing it here also reruns
 * the Confirm-button check on the next composition.
 */
private fun setNoMiddleNameChecked(
    onFlag: (Boolean) -> Unit,
    checked: MutableState<Boolean>,
    value: Boolean
) {
    checked.value = value
    if (checked.value)
        onFlag(true)
    else
        onFlag(false)
}

/**
 * The parent is notified before the local copy is set. The field shows this value once it is
 * non-empty and falls back to kycState.birthday while it is empty.
 */
private fun setBirthdayValue(onBirthday: (String) -> Unit, birthday: MutableState<String>, value: String) {
    onBirthday(value)
    birthday.value = value
}

/**
 * The parent hears the value before the local copy is stored; unlike birthday, the display prefers
 * kycState.sex and shows this local copy only while kycState.sex is empty.
 */
private fun setGenderValue(
    onGender: (String) -> Unit,
    gender: MutableState<String>,
    value: String
) {
    onGender(value)
    gender.value = value
}

/**
 * Keeps only characters for which isLetter or isWhitespace holds, which includes non-Latin
 * letters; for example "Filipino-2 " becomes "Filipino ". Input made only of digits or punctuation
 * still triggers the callback, with an empty string.
 */
private fun filterLettersOnly(value: String, onValue: (String) -> Unit) {
    var refinedValue = ""
    value.forEach { char ->
        if (char.isLetter() || char.isWhitespace()) {
            refinedValue += char
        }
    }
    onValue(refinedValue)
}

/**
 * Every parameter has a default, so the form can be composed with no arguments, using a fresh
 * KYCState and no-op callbacks.
 */
@Composable
fun PersonalInfoSection(
    kycState: KYCState = KYCState(),
    onFirstName: (String) -> Unit = {},
    onMiddleName: (String) -> Unit = {},
    onLastName: (String) -> Unit = {},
    onNationality: (String) -> Unit = {},
    onPlaceOfBirth: (String) -> Unit = {},
    onPresentAddress: (String) -> Unit = {},
    onPermanentAddress: (String) -> Unit = {},
    onSourceOfIncome: (String) -> Unit = {},
    onWork: (String) -> Unit = {},
    onGender: (String) -> Unit = {},
    onBirthday: (String) -> Unit = {},
    onEmployerName: (String) -> Unit = {},
    onSameAddress: (Boolean) -> Unit = {},
    onNoMiddleName: (Boolean) -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // These values survive recomposition but are not seeded from kycState, so both checkboxes
    // start unchecked and birthday and gender start empty whenever the form enters composition.
    val noMiddleNameChecked = remember { mutableStateOf(false) }
    val sameAddress = remember { mutableStateOf(false) }
    // Stays false until the validation effect below has run at least once.
    val buttonEnabled = remember { mutableStateOf(false) }
    val birthday = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
    }

    // Re-runs when kycState or the no-middle-name checkbox changes.
    LaunchedEffect(kycState, noMiddleNameChecked.value) {
        // Example: every value is filled except middleNameKYC, and the box is unchecked, so the
        // result is false; checking the box reruns the effect and yields true. The sex value and
        // the sameAddress flag play no part here, so permanentAddress must be non-empty whatever
        // the same-address box shows.
        buttonEnabled.value = kycState.idNo.isNotEmpty()
                && kycState.firstName.isNotEmpty()
                && (kycState.middleNameKYC.isNotEmpty()
                    || noMiddleNameChecked.value)
                && kycState.birthday.isNotEmpty()
                && kycState.nationality.isNotEmpty()
                && kycState.birthplace.isNotEmpty()
                && kycState.presentAddress.isNotEmpty()
                && kycState.permanentAddress.isNotEmpty()
                && kycState.sourceOfIncome.isNotEmpty()
                && kycState.work.isNotEmpty()
                && kycState.employerName.isNotEmpty()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // No change callback is passed, so this field's text comes only from kycState.idNo,
            // even though idNo is one of the values the Confirm check requires.
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "ID Number",
                enabled = true,
                text = kycState.idNo
            )
            Spacer(Modifier.width(8.dp))
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "First Name",
                required = true,
                enabled = true,
                text = kycState.firstName.uppercase(),
                type = KeyboardType.Text,
                onValueChange = {
                    relayFirstName(
                        value = it,
                        onValue = { relayValue ->
                            onFirstName(relayValue)
                        }
                    )
                }
            )
        }
        // While the no-middle-name box is checked, the field shows an empty string and is not
        // marked required, but kycState.middleNameKYC keeps whatever the parent last stored, and
        // any edits are still forwarded.
        InformationTextField(
            title = "Middle Name",
            required = !noMiddleNameChecked.value,
            text = if (!noMiddleNameChecked.value)
                kycState.middleNameKYC.uppercase()
            else "",
            type = KeyboardType.Text,
            onValueChange = {
                relayMiddleName(
                    value = it,
                    onValue = { relayValue ->
                        onMiddleName(relayValue)
                    }
                )
            }
        )

        //No middle name
        RoundedCornerCheckBox(
            isCheck = noMiddleNameChecked.value,
            onClick = {
                setNoMiddleNameChecked(
                    onFlag = { flag ->
                        onNoMiddleName(flag)
                    },
                    checked = noMiddleNameChecked,
                    value = it
                )
            }
        )

        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 10.dp)) {
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "Last Name",
                required = true,
                enabled = true,
                text = kycState.lastName.uppercase(),
                type = KeyboardType.Text,
                onValueChange = {
                    relayLastName(
                        value = it,
                        onValue = { relayValue ->
                            onLastName(relayValue)
                        }
                    )
                }
            )
            Spacer(Modifier.width(8.dp))
            // Once a non-empty date is stored locally it takes precedence, so later changes to
            // kycState.birthday made by the parent no longer appear in this field.
            BirthdayTextField(
                modifier = Modifier.weight(1f),
                title = "Brithday(Adult 21+)",
                value = if (birthday.value.isEmpty()) kycState.birthday else birthday.value,
                onValueChange = { newDate ->
                    setBirthdayValue(
                        onBirthday = { value ->
                            onBirthday(value)
                        },
                        birthday = birthday,
                        value = newDate
                    )
                }
            )
        }

        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 10.dp)) {
            // Opposite precedence to birthday: a non-empty kycState.sex always wins, and the local
            // copy is shown only until the parent stores a value.
            DropdownTextField(
                modifier = Modifier.weight(1f),
                title = "Gender",
                required = true,
                placeHolder = "",
                value =
                    if (kycState.sex.isEmpty())
                        gender.value
                    else kycState.sex,
                onValueChange = {
                    setGenderValue(
                        onGender = { value ->
                            onGender(value)
                        },
                        gender = gender,
                        value = it
                    )
                }
            )
            Spacer(Modifier.width(8.dp))
            // The only field whose input is filtered before it reaches the parent, using
            // filterLettersOnly.
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "Nationality",
                required = true,
                enabled = true,
                text = kycState.nationality.uppercase(),
                type = KeyboardType.Text,
                onValueChange = {
                    filterLettersOnly(
                        value = it,
                        onValue = { refinedValue ->
                            onNationality(refinedValue)
                        }
                    )
                }
            )
        }

        InformationTextField(
            title = "Place Of Birth",
            required = true,
            enabled = true,
            text = kycState.birthplace.uppercase(),
            type = KeyboardType.Text,
            onValueChange = {
                relayPlaceOfBirth(
                    value = it,
                    onValue = { relayValue ->
                        onPlaceOfBirth(relayValue)
                    }
                )
            }
        )

        // Edits here go through relayPresentAddress, so each keystroke also sends the same-address
        // flag along with the text.
        InformationTextField(
            title = "Present Address",
            required = true,
            enabled = true,
            text = kycState.presentAddress.uppercase(),
            type = KeyboardType.Text,
            onValueChange = {
                relayPresentAddress(
                    onText = { value ->
                        onPresentAddress(value)
                    },
                    onFlag = { flag ->
                        onSameAddress(flag)
                    },
                    sameAddress = sameAddress,
                    value = it
                )
            }
        )

        // Checking or unchecking goes through toggleSameAddress, which stores the flag locally and
        // reports it.
        RoundedCornerCheckBox(
            desc = "Same As Present Address",
            isCheck = sameAddress.value,
            onClick = {
                toggleSameAddress(
                    onFlag = { flag ->
                        onSameAddress(flag)
                    },
                    sameAddress = sameAddress,
                    checked = it
                )
            }
        )

        // Only the required marker follows the same-address flag; nothing in this form copies the
        // present address into this field, which always shows kycState.permanentAddress.
        InformationTextField(
            title = "Permanent Address",
            required = !sameAddress.value,
            enabled = true,
            text = kycState.permanentAddress.uppercase(),
            type = KeyboardType.Text,
            onValueChange = {
                relayPresentAddressInput(
                    value = it,
                    onValue = { relayValue ->
                        onPermanentAddress(relayValue)
                    }
                )
            }
        )

        // Routed through the same pass-through helper as the permanent address, and shown as
        // stored, without uppercasing.
        InformationTextField(
            title = "Source Of Income",
            required = true,
            enabled = true,
            text = kycState.sourceOfIncome,
            type = KeyboardType.Text,
            onValueChange = {
                relayPresentAddressInput(
                    value = it,
                    onValue = { relayValue ->
                        onSourceOfIncome(relayValue)
                    }
                )
            }
        )

        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 10.dp)) {
            // Work and Employer Name show their stored text as is and forward edits unchanged.
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "Work",
                required = true,
                enabled = true,
                text = kycState.work,
                type = KeyboardType.Text,
                onValueChange = {
                    relayWorkInput(
                        value = it,
                        onValue = { relayValue ->
                            onWork(relayValue)
                        }
                    )
                }
            )
            Spacer(Modifier.width(8.dp))
            InformationTextField(
                modifier = Modifier.weight(1f),
                title = "Employer Name",
                required = true,
                enabled = true,
                text = kycState.employerName,
                type = KeyboardType.Text,
                onValueChange = {
                    relayEmployerInput(
                        value = it,
                        onValue = { refinedValue ->
                            onEmployerName(refinedValue)
                        }
                    )
                }
            )
        }

        Spacer(Modifier.height(height = 10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Both enabled and primary follow the computed flag, so the button looks highlighted
            // exactly when it can be pressed.
            GZBasicButton(
                modifier = Modifier.height(43.dp).width(230.dp),
                text = "Confirm",
                enabled = buttonEnabled.value,
                primary = buttonEnabled.value,
                onClick = {
                    onConfirm()
                }
            )
        }

        Spacer(Modifier.height(height = 50.dp))
    }
}

/**
 * Draws a single ID Number field, leaving all of its other parameters at their defaults.
 */
@Composable
private fun InformationTextFieldPreview() {
    InformationTextField(
        title = "ID Number",
        enabled = true
    )
}
