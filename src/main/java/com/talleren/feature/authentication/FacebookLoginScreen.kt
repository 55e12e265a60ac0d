/*
 * Two Compose screens that sign a user in through the Facebook SDK, then send a Graph "me" request
 * for the user's profile. FacebookLogInScreen starts login through an activity-result launcher
 * built from LoginManager's contract and routes each result into a local FacebookCallback.
 * FacebookLoginScreen registers its callback once on a caller-supplied CallbackManager and starts
 * login with LoginManager.logIn, so results reach the callback only through that manager. In both,
 * the Graph callback writes remembered Compose state, and in the second screen that state decides
 * what is shown.
 */
package com.talleren.feature.authentication

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.talleren.designsystem.components.GZWordCommonText
import org.json.JSONObject

@SuppressLint("VisibleForTests")
@Composable
fun FacebookLogInScreen(
    modifier: Modifier = Modifier
) {
    var userName by remember { mutableStateOf<String?>(null) }
    var userEmail by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Create the CallbackManager for Facebook
    val callbackManager = remember { CallbackManager.Factory.create() }

    // Define the Facebook login callback
    val callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val accessToken = result.accessToken

            // Check if token is expired before making a Graph API request
            if (accessToken.isExpired) {
                // When the token is already expired, no Graph request is sent. The session is
                // cleared and login is restarted directly, and that restart throws
                // ClassCastException if the context is not an Activity.
                Log.e("FacebookLogin", "Access token is expired! Logging out and prompting re-login.")
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().logIn(
                    context as Activity,
                    listOf("email", "public_profile")
                )
                return
            }

            // The lambda runs when executeAsync completes. A failed request passes a null obj, so
            // every value below becomes null.
            val request = GraphRequest.newMeRequest(
                accessToken
            ) { obj: JSONObject?, _: GraphResponse? ->
                val id = obj?.getString("id")
                // getString and getJSONObject throw JSONException when the key is absent. Only
                // email is guarded with has, so a profile without an email yields null instead of
                // an exception.
                val name = obj?.getString("name")
                val email = obj?.takeIf { it.has("email") }?.getString("email")
                // The URL sits under picture.data because of the picture modifier in the fields
                // string set below.
                val profilePictureData =
                    obj?.getJSONObject("picture")?.getJSONObject("data")
                val profilePicUrl = profilePictureData?.getString("url")

                // Update the UI state
                userName = name
                userEmail = email

                Log.d(
                    "FacebookLogin",
                    "ID: $id, Name: $userName, Email: $userEmail, Profile Pic: $profilePicUrl"
                )
            }

            // Specify the requested fields
            val parameters = Bundle()
            // The /me endpoint returns only the fields listed here. The picture modifier asks for
            // a 500x500 image.
            parameters.putString("fields", "id,name,email,picture.width(500).height(500)")
            request.parameters = parameters
            // executeAsync returns at once, so onSuccess finishes before the lambda above runs.
            request.executeAsync()
        }

        override fun onCancel() {
            Toast.makeText(context, "Login cancelled", Toast.LENGTH_SHORT).show()
        }

        override fun onError(error: FacebookException) {
            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    // Create a launcher for the Facebook login activity
    val launcher = rememberLauncherForActivityResult(
        contract = LoginManager.getInstance()
            .createLogInActivityResultContract(callbackManager, null),
        onResult = {
            LoginManager.getInstance().onActivityResult(it.resultCode, it.data, callback)
        }
    )

    // Layout
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // If a cached token exists and is expired, a click only logs out. A second click then
        // finds no token and launches login.
        Button(
            onClick = {
                val accessToken = AccessToken.getCurrentAccessToken()

                if (accessToken != null && accessToken.isExpired) {
                    Log.e("FacebookLogin", "Access token expired! Logging out.")
                    LoginManager.getInstance().logOut()
                } else {
                    // The behavior is set on the shared LoginManager singleton, so it also applies
                    // to later logins made through that instance.
                    LoginManager.getInstance()
                        .setLoginBehavior(LoginBehavior.WEB_ONLY)
                    // The permission list is the contract's input. The result goes to onResult,
                    // which hands it to LoginManager.onActivityResult and so to the callback
                    // above.
                    launcher.launch(listOf("email", "public_profile"))
                }
            }
        )
        {
            FacebookLoginWithFacebookText()
        }
    }
}


/**
 * The caller supplies the CallbackManager and receives success, cancel and error through the three
 * lambdas. Success fires only after the Graph request returns.
 */
@Composable
fun FacebookLoginScreen(
    callbackManager: CallbackManager,
    onLoginSuccess: (AccessToken, String?, String?) -> Unit,
    onLoginCancel: () -> Unit,
    onLoginError: (Exception) -> Unit
) {
    val context = LocalContext.current
    // The cast runs on every composition and throws if the composable is not hosted by an
    // Activity.
    val activity = context as Activity
    val loginManager = remember { LoginManager.getInstance() }
    var userName by remember { mutableStateOf<String?>(null) }
    var userEmail by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    // Effect to register callback once
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs when the composable enters composition, not on recomposition.
        // Leaving and re-entering composition registers the callback again.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val accessToken = result.accessToken
                    val request = GraphRequest.newMeRequest(
                        accessToken
                    ) { obj: JSONObject?, _: GraphResponse? ->
                        val name = obj?.getString("name")
                        val email = obj?.takeIf { it.has("email") }?.getString("email")
                        userName = name
                        userEmail = email
                        // The token, name and email are passed on even when the Graph request
                        // failed, in which case name and email are null.
                        onLoginSuccess(accessToken, name, email)
                    }
                    val parameters = Bundle()
                    // Only name and email are requested, since this screen shows nothing else.
                    parameters.putString("fields", "name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    // Only cancellation sets this text. onError reports to the caller but leaves
                    // the error state unchanged.
                    error = "Login cancelled"
                    onLoginCancel()
                }

                override fun onError(error: FacebookException) {
                    // This parameter shadows the error state variable, so inside this method the
                    // name refers to the exception.
                    onLoginError(error)
                }
            }
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both values must be non-null. A user whose profile has no email, for example, gets
        // userName "Ann" and userEmail null, and still sees the login button after a successful
        // login.
        if (userName != null && userEmail != null) {
            GZWordCommonText(
                text = "Welcome, $userName",
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            GZWordCommonText(
                text = "Email: $userEmail",
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            // logIn returns its result to the Activity, which reaches the registered callback only
            // through callbackManager.
            Button(
                onClick = {
                    loginManager.logIn(
                        activity,
                        listOf("email", "public_profile")
                    )
                }
            ) {
                FacebookLoginText()
            }
        }
        if (error != null) {
            Spacer(modifier = Modifier.height(16.dp))
            GZWordCommonText(
                text = error.orEmpty(),
                style = TextStyle(color = MaterialTheme.colorScheme.error)
            )
        }
    }
}
