/*
 * Five plain OTP purpose constants for password, withdraw-password and phone-number flows.
 */
package com.talleren.data.enums

enum class OTPType {
    CHANGE_PASSWORD,
    CHANGE_PASSWORD_OUTSIDE,
    CHANGE_PHONE_NUMBER,
    CHANGE_WITHDRAW_PASSWORD,
    SET_PHONE_NUMBER
}
