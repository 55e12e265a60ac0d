/*
 * Loads the saved id data from the wallet repository and publishes it to walletState as a
 * KycState, or as an Error when the data is missing or loading fails.
 */
package app.wallet

import android.util.Log

import com.talleren.wallet.viewmodel.WalletViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PublishIdData(private val viewModel: WalletViewModel) {
    suspend operator fun invoke(scope: CoroutineScope){
        val state = scope.async {
                try {

                    val idData = viewModel.walletRepository.getSavedById()

                    // A null result is turned into an exception so the catch below reports it as
                    // an Error.
                    if (idData == null){
                        throw IllegalStateException("GetById data is null")
                    }

                    Log.d("GET ID","fetchIdData: $idData")

                    return@async KycState(idData)

                } catch (e: Exception){
                    Log.d("GET ID","fetchIdData error: $e")
                    return@async Error(
                        e.message ?: "An unexpected error occurred.",
                        false
                    )
                }
            }

        viewModel.walletState.value = state.await()
    }
}
