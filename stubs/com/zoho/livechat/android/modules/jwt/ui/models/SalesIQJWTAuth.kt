// Stands in for the live-chat SDK's (Mobilisten) SalesIQJWTAuth: a visitor known by the app's JWT.
package com.zoho.livechat.android.modules.jwt.ui.models

import models.SalesIQAuth

class SalesIQJWTAuth(val token: String) : SalesIQAuth()
