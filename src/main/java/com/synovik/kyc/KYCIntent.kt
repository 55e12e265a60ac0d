/*
 * Defines a closed set of messages: each data class carries one new field value or toggle, and
 * each data object is a command with no payload. Because the hierarchy is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package com.synovik.kyc

sealed class KYCIntent {
    data class UpdateFirstName(val  firstName:String) : KYCIntent()
    data class UpdateMiddleName(val  middleName:String) : KYCIntent()
    data class UpdateLastName(val  lastName:String) : KYCIntent()
    /**
     * Carries a flag rather than text, so it can be sent independently of UpdateMiddleName.
     */
    data class NoMiddleName(val  noMiddleName:Boolean) : KYCIntent()
    data class UpdateWork(val  work:String) : KYCIntent()
    data class UpdatePlaceOfBirth(val  placeOfBirth:String) : KYCIntent()
    data class UpdateNationality(val  nationality:String) : KYCIntent()
    data class UpdateGender(val  gender:String) : KYCIntent()
    data class UpdateBirthday(val  birthday:String) : KYCIntent()
    data class UpdateEmployerName(val  employerName:String) : KYCIntent()
    data class UpdatePermanentAddress(val  permanentAddress:String) : KYCIntent()
    data class UpdatePresentAddress(val  presentAddress:String) : KYCIntent()
    /**
     * A Boolean toggle, kept separate from the two address-text intents.
     */
    data class SameAsPresentAddress(val  sameAddress:Boolean) : KYCIntent()
    data class UpdateSourceOfIncome(val  sourceOfIncome:String) : KYCIntent()
    /**
     * The default value lets this intent be constructed with no argument.
     */
    data class InitializeRealID(val  docTpe:String = "") : KYCIntent()

    /**
     * Each data object has a single instance and its toString prints its own name, so equality
     * checks and log output need no extra code.
     */
    data object SubmitKYC : KYCIntent()
    data object LoadKYCData : KYCIntent()
    data object ResetKYCState : KYCIntent()
    data object ResetKYCIDSelection : KYCIntent()
    data object GetByID : KYCIntent()
    data object FetchSuccessZoloz : KYCIntent()
    data object ResetZolozConfig : KYCIntent()

}
