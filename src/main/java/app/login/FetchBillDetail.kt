package app.login

import android.util.Log
import com.talleren.viewmodel.HistoryViewModel

suspend fun fetchBillDetail(
  viewModel: HistoryViewModel,
  billType: String,
  businessId: String,
) {
  try {
    val response = viewModel.historyRepository.getBillDetail(
      billType,
      businessId,
    )

    response.body?.let { detail ->
      viewModel.billDetail.value = detail
    }

    Log.d("HistoryViewModel", " getBillDetail -- Response : " + viewModel.billDetail.value)
    if (response.head.errCode == "0000") {
      viewModel.filterState.value = BillDetailLoaded
    } else {
      viewModel.filterState.value = Failed(response.head.errMsg)
    }
  } catch (e: Exception) {
    Log.d("HistoryViewModel", " getBillDetail -- Response : ${e.message}")
    viewModel.filterState.value = Failed(e.message ?: "")
  }
}
