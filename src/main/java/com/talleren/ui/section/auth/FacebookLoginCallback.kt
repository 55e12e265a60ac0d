/*
 * Handles the outcome of a Facebook login by implementing the SDK's FacebookCallback. A valid
 * token starts a Graph "me" request, and the companion's graphRequestCallback unpacks its JSON
 * reply into an id, name and picture URL for onFacebookSuccess. An expired token is logged out
 * instead, and a new login asking for email and public_profile read permissions is started. Cancel
 * and error show a toast. Every path except the expired-token one sets the shared
 * facebookLoginLaunched state back to false.
 */
package com.talleren.ui.section.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

/**
 * facebookLoginLaunched is Compose state, so setting it to false here recomposes whatever reads
 * it. context must be an Activity, because the re-login branch casts it.
 */
class FacebookLoginCallback(
    private val context: Context,
    private val onFacebookSuccess: (String, String, String) -> Unit,
    private val facebookLoginLaunched: MutableState<Boolean>
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {

        val accessToken = result.accessToken

        // The flag is left unchanged on this branch because a new login is started straight away.
        if (accessToken.isExpired) {
            Log.e("FacebookLogin", "Access token is expired! Logging out and prompting re-login.")

            // Drop the stale session and ask for the read permissions again
            LoginManager.getInstance().logOut()
            LoginManager.getInstance()
                .logInWithReadPermissions(
                    context as Activity, listOf(
                        "email",
                        "public_profile"
                    )
                )
        }
        else {

            val request = GraphRequest.newMeRequest(accessToken) { obj, response ->

                graphRequestCallback(
                    onFacebookSuccess,
                    context,
                    facebookLoginLaunched,
                    obj,
                    response
                )

            }

            val parameters = Bundle()

            // The picture is requested at 500×500, and its URL comes back nested under
            // picture.data.url, which is the path graphRequestCallback reads.
            parameters.putString("fields", "id,name,email,picture.width(500).height(500)")
            request.parameters = parameters
            request.executeAsync()

            // The flag is cleared once the request is queued, not when the profile arrives, so the
            // UI can change before onFacebookSuccess runs.
            facebookLoginLaunched.value = false

        }
    }

    override fun onCancel() {

        Toast.makeText(context, "Login cancelled", Toast.LENGTH_SHORT).show()

        facebookLoginLaunched.value = false
    }

    override fun onError(error: FacebookException) {

        facebookLoginLaunched.value = false

        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()

    }


    companion object {

        /**
         * Everything it needs comes in as parameters, so it does not read state from the callback
         * instance.
         */
        @JvmStatic
        private fun graphRequestCallback(

            onFacebookSuccess: (String, String, String) -> Unit,
            context: Context,
            facebookLoginLaunched: MutableState<Boolean>,
            obj: JSONObject?,
            response: GraphResponse?

        ) {

            // Only obj is null-checked. A null obj makes all three values null.
            val id = obj?.getString("id")
            val name = obj?.getString("name")
            val picture = obj?.getJSONObject("picture")?.getJSONObject("data")
            val profilePicUrl: String? = picture?.getString("url")


            // If any value is null, !! throws and the catch shows the toast. For example, a reply
            // without a picture leaves profilePicUrl null, so onFacebookSuccess is never called.
            // Exceptions thrown by onFacebookSuccess itself also land in this catch.
            try {

                onFacebookSuccess(id!!, name!!, profilePicUrl!!)

            }
            catch (exception: Exception) {

                facebookLoginLaunched.value = false
                Toast.makeText(context, "Unauthorized Facebook Account", Toast.LENGTH_SHORT).show()


            }


            // This line runs after both success and failure, and missing values print as "null".
            Log.d("FacebookLogin", "ID: $id, Name: $name, Profile Pic: $profilePicUrl")

        }


    }

}
