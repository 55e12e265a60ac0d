package app.login

import android.util.Log
import com.talleren.viewmodel.HomeViewModel

suspend fun loadGpBanner(viewModel: HomeViewModel) {
    try {
        val response = viewModel.homeRepository.getGPBanner()
        Log.d("HomeViewModel", "getGPBanner: $response")
        viewModel.gpBannersState.emit(response)
        viewModel.gpBannerList = response
    } catch (e: Exception) {
        // Failure is reported on homeUiState; gpBannersState and gpBannerList keep their previous
        // values.
        viewModel.homeUiState.emit(HomeViewModel.HomeUiState.ErrorWithReLogin(e.message ?: "Unknown error", false))
    }
}
