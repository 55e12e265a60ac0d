package com.talleren.feature.transaction.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.requests.LoadBillDetail
import app.requests.LoadTransactions
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.Header
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.enums.BillTypeV2
import com.talleren.feature.transaction.enums.TransactionStatusV2
import com.talleren.feature.transaction.ui.component.RowWithHeader
import com.talleren.feature.transaction.ui.component.util.formatDate
import com.talleren.feature.transaction.ui.component.util.formatDateV2
import com.talleren.feature.transaction.ui.dialog.DatePickerDialog
import com.talleren.feature.transaction.ui.dialog.TypeStatusDialog
import com.talleren.feature.transaction.ui.section.TransactionSection
import com.talleren.viewmodel.HistoryViewModel
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalTime
import org.koin.androidx.compose.koinViewModel
import java.time.LocalDate

/**
 * Transaction history: the Type/Status and Date rows, the paged bill list (a deposit, withdrawal or
 * game win/loss row loads its bill detail when expanded) and the two filter dialogs. Each change of
 * filter reloads the list from page 1; the dates default to today.
 */
@Composable
fun TransactionScreen(
    mainViewModel: MainViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController(),
    startTimeValue: LocalTime,
    endTimeValue: LocalTime,
    viewModel: HistoryViewModel = koinViewModel(),
) {
    val billDetail by viewModel.billDetail.collectAsState()
    val transactions = viewModel.pagedBillsFlow.collectAsLazyPagingItems()
    val selectedType = remember { mutableStateOf(BillTypeV2.ALL.description) }
    val selectedStatus = remember { mutableStateOf(TransactionStatusV2.ALL.description) }
    var typeCodes by remember { mutableStateOf(BillTypeV2.ALL.codes) }
    var statusCodes by remember { mutableStateOf(TransactionStatusV2.ALL.codes) }
    var pendingTypeCodes by remember { mutableStateOf(typeCodes) }
    var pendingStatusCodes by remember { mutableStateOf(statusCodes) }
    val today = LocalDate.now()
    val startDateState = remember { mutableStateOf<LocalDate?>(today) }
    val endDateState = remember { mutableStateOf<LocalDate?>(today) }
    var showTypeStatusDialog by remember { mutableStateOf(false) }
    var showCalendarDialog by remember { mutableStateOf(false) }
    var isCopied by remember { mutableStateOf(false) }

    // A missing end collapses the range onto the start (and the other way round).
    fun applyFilter() {
        val start = startDateState.value ?: endDateState.value ?: today
        val end = endDateState.value ?: start
        viewModel.handleIntent(
            LoadTransactions(
                billTypes = typeCodes,
                beginDate = formatDateV2(start) + " ${startTimeValue}:00",
                endDate = formatDateV2(end) + " ${endTimeValue}:00",
                statuses = statusCodes,
            )
        )
    }

    LaunchedEffect(Unit) { applyFilter() }
    LaunchedEffect(isCopied) {
        if (isCopied) {
            delay(3000L)
            isCopied = false
        }
    }

    Column(Modifier.fillMaxSize().background(Color_252328)) {
        Header(
            title = "Transaction",
            onClose = {
                mainViewModel.setFullscreen(false)
                navController.popBackStack()
            }
        )
        Box {
            Column {
                RowWithHeader(
                    text = "Type/Status",
                    value = selectedType.value + "/" + selectedStatus.value,
                    iconRes = R.drawable.ic_dropdown,
                    onClick = { showTypeStatusDialog = true }
                )
                RowWithHeader(
                    text = "Date",
                    value = formatDate(startDateState.value ?: today) + " / " + formatDate(endDateState.value ?: startDateState.value ?: today),
                    iconSize = Pair(16.dp, 17.dp),
                    iconRes = R.drawable.ic_transaction_calendar,
                    onClick = { showCalendarDialog = true }
                )
                TransactionSection(
                    transactions = transactions,
                    onLoadBillDetail = { billType, businessId ->
                        viewModel.handleIntent(LoadBillDetail(billType, businessId))
                    },
                    subType = billDetail.businessType ?: "",
                    onCopyLoginNameClick = { isCopied = it }
                )
            }
            if (isCopied) {
                Box(Modifier.fillMaxWidth().zIndex(2f).padding(start = 14.dp, top = 200.dp, end = 14.dp)) {
                    ErrorMessage("Copied!", backgroundColor = Color.Black.copy(alpha = 0.8f))
                }
            }
        }
    }
    if (showTypeStatusDialog) {
        TypeStatusDialog(
            selectedType = selectedType,
            selectedStatus = selectedStatus,
            onSelectedType = { _, codes -> pendingTypeCodes = codes },
            onSelectedStatus = { _, codes -> pendingStatusCodes = codes },
            onConfirm = { type, status ->
                typeCodes = pendingTypeCodes
                statusCodes = pendingStatusCodes
                selectedType.value = type
                selectedStatus.value = status
                showTypeStatusDialog = false
                applyFilter()
            },
            onDismiss = {
                pendingTypeCodes = typeCodes
                pendingStatusCodes = statusCodes
                showTypeStatusDialog = false
            }
        )
    }
    if (showCalendarDialog) {
        DatePickerDialog(
            model = mainViewModel,
            startDate = startDateState,
            endDate = endDateState,
            startTime = startTimeValue,
            endTime = endTimeValue,
            onDismiss = { showCalendarDialog = false },
            onConfirm = {
                showCalendarDialog = false
                applyFilter()
                mainViewModel.processIntent(MainIntent.UpdateStartTime(startTimeValue))
                mainViewModel.processIntent(MainIntent.UpdateEndTime(endTimeValue))
            }
        )
    }
}
