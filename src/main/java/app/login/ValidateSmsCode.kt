package app.login

import app.base.DimensionHelper

/**
 * Holds only the mobile number; equals and copy come from the data class.
 */
data class ValidateSmsCode(val mobileNumber: String) : DimensionHelper()
