/*
 * Uploads a bitmap as the account image for the stored login name and reports the result, or the
 * failure, through uiState.
 */
package app.login

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.talleren.viewmodel.AccountViewModel

suspend fun uploadAccountImage(viewModel: AccountViewModel, bitmap: Bitmap) {
    // loginData is cached on the view model, and an empty or missing login name ends the call with
    // no uiState event.
    viewModel.loginData = viewModel.authRepository.retrieveLoginData()
    if (TextUtils.isEmpty(viewModel.loginData?.loginName)) return
    
    Log.d("AccountViewModel", "Login name: " + viewModel.loginData?.loginName)
    try {
        val response = viewModel.accountRepository.uploadImage(viewModel.loginData?.loginName ?: "", bitmap)
        Log.d("AccountViewModel", "Raw Response: " + response)
        viewModel.uiState.emit(GetImageKeyAction(response))
    } catch (e: Exception) {
        Log.e("AccountViewModel", "Image upload failed", e)
        viewModel.uiState.emit(AccountErrorResult("Image upload failed: " + e.message))
    }
}
