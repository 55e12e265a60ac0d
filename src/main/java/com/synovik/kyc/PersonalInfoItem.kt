/*
 * Binds the personal-information form section to callbacks supplied by the caller, one per field
 * plus a confirm action. Each PersonalInfoSection event passes through a top-level forwarding
 * function that calls the matching callback with the value unchanged, so every update lands in the
 * caller's code. Text fields carry String values. The same-address and no-middle-name events carry
 * Boolean, and confirm carries nothing.
 */
package com.synovik.kyc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.synovik.kyc.sections.PersonalInfoSection
import com.talleren.designsystem.states.KYCState

/**
 * Each constructor callback is called by exactly one section event. Nothing here stores or checks
 * the values that pass through.
 */
class PersonalInfoItem(
    private val kycState: KYCState,
    private val onUpdateFirstName: (String) -> Unit,
    private val onUpdateMiddleName: (String) -> Unit,
    private val onUpdateLastName: (String) -> Unit,
    private val onNationalityChange: (String) -> Unit,
    private val onPlaceOfBirthChange: (String) -> Unit,
    private val onPresentAddressChange: (String) -> Unit,
    private val onPermanentAddressChange: (String) -> Unit,
    private val onSourceOfIncomeChange: (String) -> Unit,
    private val onWorkChange: (String) -> Unit,
    private val onGenderUpdate: (String) -> Unit,
    private val onBirthdayChange: (String) -> Unit,
    private val onEmployerNameChange: (String) -> Unit,
    private val onSameAddressChange: (Boolean) -> Unit,
    private val onNoMiddleNameChange: (Boolean) -> Unit,
    private val onSubmitted: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // These lambdas are recreated on each recomposition. The wrappers add a call layer but no
        // filtering, so an empty string or a repeated value still reaches the callback.
        PersonalInfoSection(
            kycState = kycState,
            onFirstName = { forwardFirstNameChange(it, onUpdateFirstName) },
            onMiddleName = { forwardMiddleNameChange(it, onUpdateMiddleName) },
            onLastName = { forwardLastNameChange(it, onUpdateLastName) },
            onNationality = { forwardNationalityChange(it, onNationalityChange) },
            onPlaceOfBirth = { forwardPlaceOfBirthChange(it, onPlaceOfBirthChange) },
            onPresentAddress = { forwardPresentAddressChange(it, onPresentAddressChange) },
            onPermanentAddress = { forwardPermanentAddressChange(it, onPermanentAddressChange) },
            onSourceOfIncome = { forwardSourceOfIncomeChange(it, onSourceOfIncomeChange) },
            onWork = { forwardWorkChange(it, onWorkChange) },
            onGender = { forwardGenderChange(it, onGenderUpdate) },
            onBirthday = { forwardBirthdayChange(it, onBirthdayChange) },
            onEmployerName = { forwardEmployerNameChange(it, onEmployerNameChange) },
            onSameAddress = { forwardSameAddressChange(onSameAddressChange, it) },
            onNoMiddleName = { forwardNoMiddleNameChange(onNoMiddleNameChange, it) },
            onConfirm = { runSubmitted(onSubmitted) }
        )
    }
}

/**
 * Runs the submit callback once per confirm event, so repeated confirms each call it again.
 */
fun runSubmitted(callback: () -> Unit) {
    callback()
}

/**
 * Passes the text on as received. For example, typing "Ana" calls callback("Ana"), and the other
 * String forwarders below do the same for their fields.
 */
fun forwardFirstNameChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardMiddleNameChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardLastNameChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardNationalityChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardPlaceOfBirthChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardPresentAddressChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardPermanentAddressChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardSourceOfIncomeChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardWorkChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardGenderChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardBirthdayChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

fun forwardEmployerNameChange(value: String, callback: (String) -> Unit) {
    callback(value)
}

/**
 * The Boolean forwarders take the callback first and the value second, the reverse of the String
 * ones, which is why their call sites swap argument order.
 */
fun forwardSameAddressChange(callback: (Boolean) -> Unit, value: Boolean) {
    callback(value)
}

fun forwardNoMiddleNameChange(callback: (Boolean) -> Unit, value: Boolean) {
    callback(value)
}
