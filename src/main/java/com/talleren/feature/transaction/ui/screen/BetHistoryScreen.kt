/*
 * Shows bet history for one provider and one date range, and reloads it through HistoryViewModel
 * whenever that filter changes. The provider and dates are kept in remembered MutableState holders
 * that are handed to ProvidersDialog, DatePickerDialog and BetHistorySection. Three paths reload
 * the history: the billDetail effect, a provider pick and a calendar confirm. Each builds a
 * LoadBetHistoryRequest from those holders plus the passed-in start and end times. The loaded item
 * snapshot decides between BetHistorySection and NoDataSection, while a grey loading overlay and a
 * "Copied!" banner are shown for a set time.
 */
package com.talleren.feature.transaction.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import androidx.compose.foundation.lazy.LazyColumn
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import android.util.Log
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_0x80000000
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.Header
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.ui.component.RowWithHeader
import com.talleren.feature.transaction.ui.component.util.formatDate
import com.talleren.feature.transaction.ui.component.util.formatDateV2
import com.talleren.feature.transaction.ui.dialog.DatePickerDialog
import com.talleren.feature.transaction.ui.dialog.ProvidersDialog
import com.talleren.feature.transaction.ui.section.BetHistorySection
import com.talleren.feature.transaction.ui.section.NoDataSection
import com.talleren.viewmodel.HistoryViewModel
import app.requests.LoadBetHistory as LoadBetHistoryRequest
import history.LoadPlatformsRequest
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalTime
import org.koin.androidx.compose.koinViewModel
import java.time.LocalDate

@Composable
fun BetHistoryScreen(
    mainViewModel: MainViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController(),
    startTimeValue: LocalTime,
    endTimeValue: LocalTime,
    viewModel: HistoryViewModel = koinViewModel(),
) {

    // platformState supplies only the provider dialog's list, and billDetail is read only as the
    // key of the effect that loads bet history.
    val platformState by viewModel.itemsFlow.collectAsState()
    val billDetail by viewModel.billDetail.collectAsState()
    // Paged bet items from the view model; the third list item reads their itemSnapshotList, so it
    // recomposes as pages arrive.
    val betHistories = viewModel.pagedBetsFlow.collectAsLazyPagingItems()
    // Whole MutableState holders, not their values, are kept here so the provider dialog and
    // history section share the same state objects as this screen; before any pick the defaults
    // are the name "GameZone" and the id "175".
    var selectedProviderName = remember { mutableStateOf("GameZone") }
    var selectedProviderId = remember { mutableStateOf("175") }
    var showProviderDialog by remember { mutableStateOf(false) }
    // 📅 Date UI
    val today = LocalDate.now()
    val startDateState = remember { mutableStateOf<LocalDate?>(today) }
    val endDateState = remember { mutableStateOf<LocalDate?>(today) }
    // Each handle falls back to the other date when its own is null, so a one-sided pick gives a
    // single-day range, and only when both are null does either handle read null.
    val handleStartDate = if (startDateState.value == null) endDateState else startDateState
    val handleEndDate = if (endDateState.value == null) startDateState else endDateState
    var showCalendarDialog by remember { mutableStateOf(false) }
    var isCopied by remember { mutableStateOf(false) }
    // True on entry, so the grey overlay covers the screen until the timeout effect below or the
    // first loaded item clears it.
    var showLoading by remember { mutableStateOf(true) }

    // Keyed on the flag, so the four-second wait starts on entry and is cancelled if the flag
    // turns false sooner.
    LaunchedEffect(showLoading) {
        if (showLoading) {
            delay(4000L)
            showLoading = false   // 👉 tắt LoadingScreen
        }
    }

    // Hides the "Copied!" banner three seconds after a copy; a new copy while it is still true
    // does not restart the wait.
    LaunchedEffect(isCopied) {
        if (isCopied) {
            delay(3000L)
            isCopied = false
        }
    }

    // The key is the paging items object, so the platform list is requested once on entry and
    // again only if that object is replaced.
    LaunchedEffect(betHistories) {
        viewModel.handleIntent(LoadPlatformsRequest)
    }

    // Runs on entry and on every change of billDetail, and this is how the first history load
    // happens. With today's date and a start time of 09:30, the time part of the begin string
    // becomes " 09:30:00" after the date text from formatDateV2.
    LaunchedEffect(billDetail) {
        // The !! asserts rest on the fallback handles, which are null only when both dates are
        // null.
        val startStr = formatDateV2(handleStartDate.value!!) + " ${startTimeValue}:00"
        val endStr = formatDateV2(handleEndDate.value!!) + " ${endTimeValue}:00"
        val request = LoadBetHistoryRequest(
            beginDate = startStr,
            endDate = endStr,
            platformCodes = listOf(selectedProviderId.value)
        )
        viewModel.handleIntent(request)
    }

    Scaffold(
        Modifier.fillMaxSize().background(Color_252328),
        topBar = {
            Header(
                title = "Bet History",
                onClose = {
                    mainViewModel.setFullscreen(false)
                    navController.popBackStack()
                }
            )
        }
    ) { paddingValues ->
        Box {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color_252328)
                    .padding(paddingValues),
            ) {
                item {
                    RowWithHeader(
                        text = "Provider",
                        value = selectedProviderName.value,
                        iconRes = R.drawable.ic_dropdown,
                        onClick = { showProviderDialog = true }
                    )
                }
                item {
                    RowWithHeader(
                        text = "Date",
                        value = if (handleStartDate.value != null && handleEndDate.value != null) {
                            formatDate(handleStartDate.value!!) + " / " + formatDate(
                                handleEndDate.value!!
                            )
                        } else {
                            formatDate(today) + " / " + formatDate(today)
                        },
                        iconSize = Pair(16.dp, 17.dp),
                        iconRes = R.drawable.ic_transaction_calendar,
                        onClick = { showCalendarDialog = true }
                    )
                }
                item {
                    // Any loaded item dismisses the loading overlay at once, without waiting for
                    // the four-second timeout.
                    if (betHistories.itemSnapshotList.isNotEmpty()) {
                        showLoading = false
                        val betValue = betHistories.itemSnapshotList.getOrNull(0)
                        // A lone item flagged isRequst whose betAmount is zero or less is treated
                        // as an empty result and shows NoDataSection instead of a one-row list.
                        if (betHistories.itemSnapshotList.size == 1 &&
                            betValue?.isRequst == true &&
                            betValue.betAmount!! <= 0.0
                        ) {
                            NoDataSection()
                        } else {
                            BetHistorySection(
                                betHistory = betHistories,
                                selectedProviderName = selectedProviderName, // ✅ Truyền tên nhà cung cấp ở đây
                                onCopy = { value ->
                                    isCopied = value.isNotEmpty()
                                }
                            )
                        }
                    } else {
                        NoDataSection()
                    }
                }
            }
            // The banner sits 200dp down with zIndex 2 so it draws above the list while isCopied
            // is true.
            if (isCopied) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(2f)
                        .padding(start = 14.dp, top = 200.dp, end = 14.dp)
                ) {
                    ErrorMessage("Copied!", backgroundColor = Color.Black.copy(alpha = 0.8f))
                }
            }
        }
        // ✅ 1. Loading toàn màn hình (DUY NHẤT)
        if (showLoading) {
            // This is placed after the content Box in the Scaffold body, so the half-transparent
            // grey layer covers the list and the banner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color_0x80000000) // màn xám
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.Center)
                )
            }
        }
        // ✅ Dialog chọn Provider
        if (showProviderDialog) {
            // On a pick, the name and id holders are updated before the request is built, so the
            // request carries the new id. The request is sent only when both date handles are
            // non-null.
            ProvidersDialog(
                platformList = platformState.orEmpty(),
                selectedProviderId = selectedProviderId,
                onDismiss = { showProviderDialog = false },
                onSelect = { plaformId, platformName ->
                    selectedProviderName.value = platformName
                    selectedProviderId.value = plaformId
                    showProviderDialog = false

                    // 🔥 Gọi lại API bằng providerId mới
                    val startDate = handleStartDate.value
                    val endDate = handleEndDate.value
                    if (startDate != null && endDate != null) {
                        // Same format as the entry effect: the date text, a space, the time's
                        // string form, then ":00" for seconds.
                        val startStr =
                            formatDateV2(startDate) + " ${startTimeValue}:00"
                        val endStr =
                            formatDateV2(endDate) + " ${endTimeValue}:00"
                        val request = LoadBetHistoryRequest(
                            beginDate = startStr,
                            endDate = endStr,
                            platformCodes = listOf(selectedProviderId.value)
                        )
                        viewModel.handleIntent(request)
                    }
                }
            )
        }

        if (showCalendarDialog) {
            // The dialog gets the date holders themselves, and onDatesChanged writes the new dates
            // back into them. Confirming closes the dialog, reloads with the chosen dates and
            // current provider id, then pushes this screen's start and end times into
            // MainViewModel, so the request is sent before those time updates.
            DatePickerDialog(
                model = mainViewModel,
                startDate = startDateState,
                endDate = endDateState,
                startTime = startTimeValue,
                endTime = endTimeValue,
                onDatesChanged = { start, end ->
                    startDateState.value = start
                    endDateState.value = end
                },
                onDismiss = {
                    showCalendarDialog = false
                },
                onConfirm = {
                    showCalendarDialog = false
                    val startStr = handleStartDate.value?.let { formatDateV2(it) } + " ${startTimeValue}:00"
                    val endStr = handleEndDate.value?.let { formatDateV2(it) } + " ${endTimeValue}:00"
                    val request = LoadBetHistoryRequest(
                        beginDate = startStr,
                        endDate = endStr,
                        platformCodes = listOf(selectedProviderId.value)
                    )
                    viewModel.handleIntent(request)
                    mainViewModel.processIntent(MainIntent.UpdateStartTime(startTimeValue))
                    mainViewModel.processIntent(MainIntent.UpdateEndTime(endTimeValue))
                    Log.d("SelectDate", "${startDateState.value} ${endDateState.value} $startTimeValue $endTimeValue")

                }
            )
        }
    }
}
