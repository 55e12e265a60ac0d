package com.talleren.data.api

/**
 * The H5 pages the app opens in its web views (terms, privacy, KYC, account binding, face capture),
 * under the same host as the API: each link is the base URL plus the page's path.
 */
object H5Link {
    val terms get() = AppBizEnvi.baseURL + "/h5/terms"
    val termsConfirm get() = AppBizEnvi.baseURL + "/h5/terms?confirm=1"
    val privacy get() = AppBizEnvi.baseURL + "/h5/privacy"
    val privacyConfirm get() = AppBizEnvi.baseURL + "/h5/privacy?confirm=1"
    val kyc get() = AppBizEnvi.baseURL + "/h5/kyc"
    val Account_GcashBand get() = AppBizEnvi.baseURL + "/h5/account/gcashBand"
    val Account_BankBand get() = AppBizEnvi.baseURL + "/h5/account/bankBand"
    val h5FaceCapture get() = AppBizEnvi.baseURL + "/h5/faceCapture?requestId="
}
