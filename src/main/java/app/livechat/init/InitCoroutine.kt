/*
 * Runs SDK initialisation as a suspending call and reports the outcome through the optional
 * InitListener. If MobilistenInitProvider.d is already set, the code and secret match the L_2
 * values and no logout is due, it returns early. In that case it refetches JWT auth only when the
 * token differs from the stored refresh token. Otherwise it strips a region suffix from the app
 * code, installs a fresh ActivityState into MobilistenInitProvider.d and initialises ChatGlobals.
 * It then stops with error 600 when offline, or passes the credentials to InitHelper.initSession
 * and restores the tracked activities.
 */
package app.livechat.init

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import models.AuthType
import models.SalesIQAuth
import com.google.android.gms.security.ProviderInstaller
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import lb.b_2 as LiveChatConfig
import constants.ChatConstants
import endpoint.ChatEndpoints
import endpoint.Region
import globals.ChatGlobals
import keys.preferenceKey
import lifecycle.ActivityState
import preferences.bind
import receiver.ConnectivityReceiver
import app.result.ResultError
import jwt.auth.session.AuthManager
import tasks.ActiveTaskRegistry
import util.RandomHolder
import java.util.HashMap

internal suspend fun initCoroutine(
    session: SalesIQAuth?,
    appCode: String,
    appSecret: String,
    application: Application,
    activity: Activity?,
    config: LiveChatConfig,
    listener: InitListener?
) {
val refreshExists = AuthManager.hasRefreshToken()
val jwtExists = AuthManager.hasRefreshToken()
// the given session is of another type than the one the stored credentials belong to
val authTypeChanged = (if (jwtExists) SalesIQJWTAuth::class.java else null) != session?.javaClass
// authTypeChanged is true when the session class differs from SalesIQJWTAuth-or-null. With a
// stored token and a null session, SalesIQJWTAuth::class.java != null gives true; with no token
// and a null session it gives false. A logout also needs getAndroidChannel to be non-null.
val logout = LiveChatUtil.getAndroidChannel() != null && authTypeChanged
// The new session becomes the current auth before the early path reads AuthManager.getCurrentAuth.
session?.apply { AuthManager.setCurrentAuth(this) }
// This is true only when a refresh token exists, a logout is due and no session was given. It is
// passed to initSession as its refreshExists argument.
val clearAuthenticatedVisitor = refreshExists && logout && session == null

if (MobilistenInitProvider.d != null) {
    val prevAppCode = L_2.b()
    val prevAppSecret = L_2.a()

    // Comparison ignores case, and a null earlier value never matches, so that case falls through
    // to full initialisation.
    if (appCode.equals(prevAppCode, ignoreCase = true)
        && appSecret.equals(prevAppSecret, ignoreCase = true) && !logout
    ) {
        val currentAuth = AuthManager.getCurrentAuth()
        if (currentAuth is SalesIQJWTAuth) {
            val newJwtToken = currentAuth.token
            val visitorDetails = AuthManager.visitorStateProvider.value.registeredVisitor
            // When no refresh token is stored, the check below compares against false, so any new
            // token counts as changed and triggers a fetch.
            val storedValue = visitorDetails.preferenceStore().bind(preferenceKey(ChatConstants.JwtRefreshToken)).get()
            // an error result counts as no stored token
            val storedToken =
                (if (storedValue is ResultError || storedValue is Error || storedValue == null) null else storedValue) as String?
            if (newJwtToken != (storedToken ?: false)) {
                // This path attaches the listener to the application manager and returns without
                // clearing it, unlike the plain success path below.
                ZohoLiveChat.getApplicationManager()?.listener = listener
                val jwtResult = AuthManager.fetchAuth(currentAuth, AuthType.Initialisation)
                if (jwtResult.isSuccess()) {
                    listener?.onInitSuccess()
                } else {
                    // On a failed fetch the visitor data is cleared. onInitError is sent only if
                    // clearing also fails, with -1 and a fallback message when the error has no
                    // code or message.
                    val clearResult = AuthManager.clearVisitorDataAsync(true, currentAuth)
                        if (!clearResult.isSuccess()) {
                            listener?.apply {
                                val err = clearResult.error()
                                onInitError(err?.code ?: -1, err?.message ?: "Unknown error")
                            }
                        }
                }
                return
            }
        }

        // When the credentials match and there is no new JWT token, success is reported and the
        // listener on the existing state is dropped.
        listener?.onInitSuccess()
        MobilistenInitProvider.d?.listener = null
        return
    }
}

// A suffix after the first underscore picks the endpoint region and is removed, so "abc_eu"
// becomes "abc" with Region.EU. An unknown suffix is still removed but leaves the region as it
// was, and the secret is never changed.
var appCode = appCode
val underscoreIndex = appCode.indexOf("_")
if (underscoreIndex != -1) {
    val regionCode = appCode.substring(underscoreIndex + 1, appCode.length)
    appCode = appCode.substring(0, underscoreIndex)
    when {
        "eu".equals(
            regionCode,
            ignoreCase = true
        ) -> ChatEndpoints.region = Region.EU

        "cn".equals(
            regionCode,
            ignoreCase = true
        ) -> ChatEndpoints.region = Region.CN

        "in".equals(regionCode, ignoreCase = true) -> ChatEndpoints.region =
            Region.IN

        "au".equals(
            regionCode,
            ignoreCase = true
        ) -> ChatEndpoints.region = Region.AU

        "jp".equals(regionCode, ignoreCase = true) -> ChatEndpoints.region =
            Region.JP

        "ca".equals(regionCode, ignoreCase = true) -> ChatEndpoints.region =
            Region.CA
        "sa".equals(regionCode, ignoreCase = true) -> ChatEndpoints.region =
            Region.SA
    }
}
// Both callbacks are empty, so initialisation neither waits for the security provider update nor
// reacts to its failure.
ProviderInstaller.installIfNeededAsync(application, object : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
    }
})

var activity = activity
var secondaryActivity: Activity? = activity
// Activities tracked by the existing state are taken before that state is replaced below, so they
// can be restored at the end.
if (MobilistenInitProvider.d != null) {
    activity = ActivityState.getActivity()
    secondaryActivity = if (MobilistenInitProvider.d != null) ActivityState.secondaryActivity else null
}
val state = ActivityState()
state.extras = HashMap()
state.setPendingActivity(null)
state.setPendingSession(null)
state.application = application

// The lifecycle callback is set with false before the new state is published and with true after
// it.
ActiveTaskRegistry.setLifeCycleCallback(application, false)
if (!ActivityState.receiverRegistered) {
    application.registerReceiver(
        ConnectivityReceiver(),
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    )
    ActivityState.receiverRegistered = true
}
MobilistenInitProvider.d = state
ActiveTaskRegistry.setLifeCycleCallback(application, true)
RandomHolder.init()
ChatGlobals.initialise(application, config, true)
MobilistenInitProvider.d?.listener = listener

// Offline initialisation stops here after the state and globals are already set up.
if (!ChatGlobals.isNetworkAvailable()) {
    listener?.apply {
        onInitError(600, "No network connection")
        MobilistenInitProvider.d?.listener = null
    }
    return
}

// Any logout or credential change is handled inside initSession before the executor is
// reinitialised.
InitHelper.initSession(appCode, appSecret, application, logout, clearAuthenticatedVisitor)
LiveChatUtil.reInitialiseExecutorService()
    if (MobilistenInitProvider.d != null) {
        // The listener is notified here only while the app is in the foreground.
        if (ActiveTaskRegistry.isAppInForeground) {
            ActivityState.notifyListener(listener)
        }
    }
if (activity != null && ZohoLiveChat.getApplicationManager() != null) ActivityState.setActivity(activity)
if (secondaryActivity != null && MobilistenInitProvider.d != null) ActivityState.secondaryActivity =
    secondaryActivity
}
