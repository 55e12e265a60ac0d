/*
 * Holds the fields of a KYC form and its progress as one immutable value, in which every field has
 * a default so a bare constructor call gives a blank state.
 */
package com.talleren.designsystem.states

/**
 * Changes go through the generated copy(), which keeps other fields as they are. Only step and
 * eKYCStatus are nullable, so they alone can tell "unset" apart from a real value.
 */
data class KYCState(

    val step: String? = null,
    val docType: String = "",

    val mobileNumber: String = "",// mobile number
    val selectedID: String = "",
    val eKYCStatus: Int? = null,
    val loginPwdFlag: Boolean = false,
    val result: String = "",

    val clientCfg: String = "",
    val birthday: String = "",
    val birthplace: String = "",
    val firstName: String = "",
    val idNo: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val middleNameKYC: String = "",
    val requestId: String = "",
    val sex: String = "",
    val nationality: String = "",
    val presentAddress: String = "",
    val permanentAddress: String = "",
    val sourceOfIncome: String = "",
    val work: String = "",
    val employerName: String = "",
    val phoneModifyFlag: Boolean = false,
)
