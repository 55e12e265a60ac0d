/*
 * Holds the personal, address, employment and identity fields for a KYC submission, all required.
 */
package com.talleren.data.model.request

/**
 * Unlike the statistics requests, deviceFingerprintToken here is non-null with no default, so
 * callers must supply it.
 */
data class SubmitKYCRequest(
    val birthday: String,
    val firstName: String,
    val idNo: String,
    val lastName: String,
    val middleName: String,
    val requestId: String,
    val sex: String,
    val nationality: String,
    val birthPlace: String,
    val presentAddress: String,
    val address: String,
    val sourceOfIncome: String,
    val natureOfWork: String,
    val employerName: String,
    val productId: String,
    val deviceFingerprintToken: String,
    val customerId: String,
    val loginName: String,
):BaseRequest()
