// Stand-in for Google Play services' credential provider (the sign-in service behind androidx
// Credential Manager; play-services-auth is not served here). It answers a Google ID option with the
// first Google account the device holds (AccountManager, type "com.google"); with none, the user has
// no credential to pick. Credential Manager finds it through a service's meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY naming this class.
package com.google.android.gms.auth.api.identity

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class GoogleCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        // Unlike Play services, which lets the user pick an account and returns a Google-signed
        // JWT, this stub takes the first Google account without asking and sets the token to
        // "token:" plus its name.
        val account = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()
        val types = setOf(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL)
        val google = request.credentialOptions.any { it.type in types }
        executor.execute {
            if (account == null || !google) callback.onError(NoCredentialException("No Google account on this device"))
            else callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(account.name).setIdToken("token:" + account.name).build()))
        }
    }

    /**
     * Play services can save passwords and passkeys and can clear sign-in state, but this stub
     * refuses both with an unsupported error.
     */
    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("Not offered")) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onError(ClearCredentialUnsupportedException("Not offered")) }
}
