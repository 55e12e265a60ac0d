package com.talleren.data.api

import com.talleren.data.model.response.SiteInfo

/**
 * Environment of the business API: the server's base URL (a setting, read at start), the session
 * tokens (token and u2token) and the site info the server sent last. Every API path is appended to
 * baseURL.
 */
object AppBizEnvi {
    var baseURL: String = ""
    @set:JvmName("assignToken")
    var token: Token? = null
    var siteInfo: SiteInfo? = null

    fun setToken(token: Token?) {
        this.token = token
    }
}
