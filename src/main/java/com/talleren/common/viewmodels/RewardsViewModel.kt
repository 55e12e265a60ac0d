/*
 * Turns rewards intents into repository calls and publishes the results as observable flows.
 * processIntent sends each intent to a private method that launches a coroutine in viewModelScope,
 * reads customerId and loginName from authRepository and calls rewardsRepository. Any errCode
 * other than "0000" counts as a failure. Outcomes go to the single shared state flow, where each
 * write replaces the one before it, while statistics, list-and-balance and locked deposit data
 * each have their own flow. A successful carnival list load then starts the stats-details,
 * statistics and list-and-balance requests, which run concurrently.
 */
package com.talleren.common.viewmodels

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.ReceiveRequest
import com.talleren.data.model.request.StatisticsRequest
import com.talleren.data.model.response.Balance
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.DepositRewardsData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.Statistics
import com.talleren.data.model.response.StatisticsData
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.RewardsRepository
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Keeps only entries whose endTime is still in the future, then puts withdrawable entries first
 * and orders each group by the earliest endTime. Example: A (canWithdraw false, ends in 1 hour), B
 * (true, 5 hours), C (true, 2 hours) and D (already ended) come out as C, B, A.
 */
fun processStatistics(listStatistics: List<Statistics>): List<Statistics> {
    val currentTimestamp = System.currentTimeMillis()

    // compareByDescending on a Boolean puts true before false, because true compares greater.
    return listStatistics
        .filter { convertToTimestamp(it.endTime) > currentTimestamp } // Lọc endTime chưa ended
        .sortedWith(
            compareByDescending<Statistics> { it.canWithdraw }
                .thenBy { convertToTimestamp(it.endTime) }
        )
}

/**
 * Produces the same "yyyy-MM-dd HH:mm:ss" layout that parseDate and convertToTimestamp read, using
 * the device's local clock.
 */
fun getCurrentDateTime(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    return LocalDateTime.now().format(formatter)
}

/**
 * Strict parse into LocalDateTime: any string that does not match the pattern exactly, such as one
 * without seconds, yields null instead of throwing.
 */
fun parseDate(dateStr: String): LocalDateTime? {

    return try {
        LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    } catch (e: Exception) {
        null
    }
}


/**
 * Returns epoch milliseconds for a "yyyy-MM-dd HH:mm:ss" string read in the default time zone.
 */
fun convertToTimestamp(dateString: String): Long {
    // A new formatter is built on every call, so no SimpleDateFormat instance is shared between
    // threads. It is lenient by default, so out-of-range fields roll over rather than fail, unlike
    // parseDate.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // SimpleDateFormat.parse throws ParseException when the start of the string cannot be parsed.
    // Inside processStatistics, that exception reaches the catch block in statistics().
    val date = dateFormat.parse(dateString)
    return date?.time ?: 0L
}

/**
 * Rewards and promotions management ViewModel.
 *
 * Responsibilities:
 * - Load/display carnival campaign lists, stats details, statistics and stake lists
 * - Load locked deposit rewards, including gift box count and ticket list
 * - Handling of auth / error states (emits RewardsState sealed type)
 * - Throttles list-and-balance refreshes (lastRequestTime)
 */
class RewardsViewModel(
    private val rewardsRepository: RewardsRepository,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Start time in milliseconds of the last list-and-balance request that got past the throttle;
     * 0 means no request has been made yet.
     */
    private var lastRequestTime = 0L

    /** The last listAndBalance answer (a screen whose own request falls in the 2-second window reads it). */
    var lastStakeList: ListAndBalanceData? = null
        private set

    /**
     * One slot shared by every operation, so a later write from any coroutine replaces an earlier
     * result before a slow collector may have seen it.
     */
    private val _state = MutableStateFlow<RewardsState>(RewardsState.Default)
    val state: StateFlow<RewardsState> = _state.asStateFlow()

    /**
     * Holds the statistics body after processStatistics has filtered and ordered its infos.
     */
    private val _statisticsDataState = MutableStateFlow(StatisticsData())
    val statisticsState: MutableStateFlow<StatisticsData> = _statisticsDataState

    /**
     * Receives the raw list-and-balance body first, then a copy with the filtered, sorted chips.
     */
    private val _listAndBalanceState = MutableStateFlow(ListAndBalanceData())
    val listAndBalanceState: StateFlow<ListAndBalanceData> = _listAndBalanceState

    /**
     * Replaced only when a fetched value differs from the stored one; reset to zero amounts and an
     * empty ticket list when login data is missing.
     */
    private val _depositRewardsData = MutableStateFlow(DepositRewardsData())
    val depositRewardsData = _depositRewardsData

    fun processIntent(intent: RewardsIntent) {
        // FetchStakeBalance, FetchStakeList and ListAndBalance all run the same throttled
        // listAndBalance, so a second one of them within 2 seconds does nothing.
        when (intent) {
            is RewardsIntent.FetchStakeBalance,
            is RewardsIntent.FetchStakeList,
            RewardsIntent.ListAndBalance -> listAndBalance()

            is RewardsIntent.FetchCarnivalList -> fetchCarnivalList()
            RewardsIntent.FetchStatsDetails -> fetchStatsDetails()
            RewardsIntent.FetchStatistics -> statistics()
            is RewardsIntent.Receive -> receive(intent.sceneId, intent.voucherId)
            is RewardsIntent.ReceiveCarnival -> receiveCarnival(intent.taskId)
            is RewardsIntent.SignInCarnival -> signInCarnival(intent.taskId)
            is RewardsIntent.RedeemVoucherCode -> redeemVoucherCode(intent.code)
            RewardsIntent.Default -> defaultState()
            is RewardsIntent.LogoutIntent -> setLogOutState()
            RewardsIntent.GetLockedDepositRewards -> getLockedDepositReward()
        }
    }

    /**
     * Replacing the current result with Default also means that a later result equal to the
     * previous one is delivered again, since StateFlow would otherwise skip it.
     */
    private fun defaultState() {
        viewModelScope.launch {
            _state.emit(RewardsState.Default)
        }
    }

    private fun fetchCarnivalList() {
        viewModelScope.launch {
            try {
                // Login data is read once per field. An empty customerId is still sent; only an
                // empty loginName stops the request.
                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.fetchCarnivalList( customerId, loginName)
                // "0000" is the only success code. For any other code, isReLoginRequired decides
                // whether the Error asks the user to sign in again.
                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()
                    _state.value = RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                    return@launch
                }

                _state.value = RewardsState.GetCarnivalList(response.body)
                // These three calls each launch their own coroutine and return at once. Their
                // state writes soon replace GetCarnivalList, and listAndBalance may be skipped by
                // its 2-second throttle.
                fetchStatsDetails()
                statistics()

                listAndBalance()

                Logger.log(Log.i("DEBUGS", "getCarnivalList Response: $response"))
            } catch (e: Exception) {
                _state.value = RewardsState.Error("tongitsSignUp error:${e.message ?: "Unknown error"}")
            }
        }
    }

    private fun fetchStatsDetails() {
        viewModelScope.launch {
            try {

                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.fetchStatsDetails( customerId, loginName)
                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()

                   // isReLoginRequired is passed by position as Error's second parameter.
                   _state.value = RewardsState.Error(response.head.errMsg, isLoginRequired)
                    return@launch
                }


                _state.value = RewardsState.GetStatsDetails(response.body)


                Logger.log(Log.d("RewardsViewModel", "getStatsDetails Response: $response"))

            } catch (e: Exception) {
                _state.value = RewardsState.Error(e.message ?: "Unknown error")

            }
        }
    }

    private fun getLockedDepositReward() {
        viewModelScope.launch {
            try {
                // Unlike the other methods, this one needs both customerId and loginName and never
                // writes to state. Missing login data resets the deposit data, a failing errCode
                // keeps the old data, and exceptions are only logged.
                val prefs = authRepository.retrieveLoginData()
                val customerId = prefs?.customerId.orEmpty()
                val loginName = prefs?.loginName.orEmpty()
                
                // Validate required data
                if (customerId.isEmpty() || loginName.isEmpty()) {
                    Log.w("RewardsViewModel2", "Missing login data for getLockedDepositReward")
                    _depositRewardsData.update { 
                        it.copy(
                            existAwardFlag = false,
                            bonusCredit = 0.0,
                            wagerRewards = 0.0,
                            giftBox = 0,
                            ticketDataList = emptyList()
                        )
                    }
                    return@launch
                }
                
                val response = rewardsRepository.getLockedDepositReward(customerId, loginName)
                
                // Validate response
                if (response.head.errCode != "0000") {
                    return@launch
                }
                
                // Safely extract data with null safety
                val body = response.body

                // Each nullable field of the response body falls back to false, 0.0, 0 or an empty
                // list.
                val newData = DepositRewardsData(
                    existAwardFlag = body.existAwardFlag ?: false,
                    bonusCredit = body.bonusCredit ?: 0.0,
                    wagerRewards = body.wagerRewards ?: 0.0,
                    giftBox = body.giftBox ?: 0,
                    ticketDataList = body.ticketDataList ?: emptyList()
                )
                
                // Only update if data actually changed
                val currentData = _depositRewardsData.value
                // Data-class equality compares all five fields, so an unchanged response leaves
                // the flow value as it is.
                if (currentData != newData) {
                    _depositRewardsData.value = newData
                }
                
            } catch (e: Exception) {
                Log.e("RewardsViewModel2", "Error getting locked deposit rewards", e)
            }
        }
    }

    /**
     * The throttle check runs synchronously before the coroutine starts. Example: a call at 1000
     * ms sets lastRequestTime to 1000, a call at 2500 ms is dropped because 1500 < 2000, and a
     * call at 3000 ms goes through.
     */
    private fun listAndBalance() {
        // Skip if the previous request started less than 2 seconds ago
        if (lastRequestTime.toInt() != 0 && System.currentTimeMillis() - lastRequestTime < 2000) {
            return
        }
        // The time is recorded when the request starts, and a failed request still blocks the next
        // call for 2 seconds.
        lastRequestTime = System.currentTimeMillis()
        viewModelScope.launch {
            try {
                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.listAndBalance(
                    ListAndBalanceRequest(
                        customerId,
                        loginName,
                        loginName = loginName
                    )
                )
                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()
                    _state.value = RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                    // The user is marked as logged out only when isReLoginRequired says so.
                    if (isLoginRequired) authRepository.saveLoginState(false)
                    RewardsState.Error(response.head.errMsg, isReLoginRequired = response.head.errCode.isReLoginRequired())
                    return@launch
                }

                // A null body throws NullPointerException here, which the catch block turns into
                // an Error.
                val body = response.body!!
                // Cached before filtering, so lastStakeList keeps every chip, including expired
                // and empty ones.
                lastStakeList = body
                val balanceAmount = body.balance.boundsBalance
                val sortedChips = body.chips
                    .filter { chips ->
                        val endTime = parseDate(chips.endTime)
                        // A chip survives only if its endTime parses strictly and lies in the
                        // future and its currentCredit is above zero. Because unparseable end
                        // times are dropped here, the LocalDateTime.MAX fallback in compareChips
                        // never applies to these chips.
                        endTime?.isAfter(LocalDateTime.now()) == true && chips.currentCredit > 0
                    }
                    .sortedWith { chip1, chip2 -> compareChips(chip1, chip2) }
                _state.value = RewardsState.GetStakeBalance(body)

                // Both assignments happen without suspending, so a collector that has not run
                // between them sees only GetStakeList.
                _state.value = RewardsState.GetStakeList(body)

                // Collectors may briefly get the raw body with unfiltered chips before the update
                // below replaces it.
                _listAndBalanceState.emit(body)

                // Replaces balance with a Balance built from boundsBalance and replaces chips with
                // the filtered, sorted list.
                _listAndBalanceState.update { currentValue ->
                    currentValue.copy(
                        balance = Balance(balanceAmount),
                        chips = sortedChips,
                    )
                }

            } catch (e: Exception) {

                _state.value = RewardsState.Error("tongitsSignUp error:${e.message ?: "Unknown error"}")

            }
        }
    }

    private fun receive(sceneId: String, voucherId: String) {
        viewModelScope.launch {
            try {

                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                // customerName is filled with loginName.
                val response = rewardsRepository.receive(
                    ReceiveRequest(
                        customerId = customerId,
                        loginName = loginName,
                        customerName = loginName,
                        sceneId = sceneId,
                        voucherId = voucherId
                    )
                )
                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()

                    RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                    _state.emit(RewardsState.Error("Error claiming : ${response.head.errMsg}", isReLoginRequired = response.head.errCode.isReLoginRequired()))
                    return@launch
                }

                // Success carries no payload; ListAndBalance is the only signal that the claim
                // went through.
                _state.emit(RewardsState.ListAndBalance)


            } catch (e: Exception) {
                _state.value = RewardsState.Error("tongitsSignUp error:${e.message ?: "Unknown error"}")

            }
        }
    }

    private fun receiveCarnival(taskId : String) {
        viewModelScope.launch {
            try {
                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.receiveCarnival(customerId, loginName, taskId)

                // This response exposes errCode and errMsg directly rather than under head.
                if (response.errCode != "0000") {
                    val isLoginRequired = response.errCode.isReLoginRequired()

                    _state.value = RewardsState.Error(response.errMsg, isReLoginRequired = isLoginRequired)
                    Log.d("receiveCarnival", response.errMsg)
                    return@launch
                }

                _state.value = RewardsState.CarnivalReceived

                Log.d("receiveCarnival", "receiveCarnival Response: $response")

            } catch (e: Exception) {
                _state.value = RewardsState.Error(e.message ?: "Unknown error")
            }
        }
    }

    private fun redeemVoucherCode(code : String) {
        viewModelScope.launch {
            try {

                Log.d("RewardsViewModel", "redeemVoucherCode: $code")

                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()

                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.redeemVoucherCode(code, customerId, loginName)

                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()

                    _state.value = RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                    return@launch
                }

                // The screen receives the voucher result only as the string form of the response
                // body.
                _state.value = RewardsState.RedeemVoucherCode(response.body.toString())

                Logger.log(Log.d("RewardsViewModel", "redeemVoucherCode Response: $response"))

            } catch (e: Exception) {
                _state.value = RewardsState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Only the stored login state changes; state keeps whatever result it already held.
     */
    private fun setLogOutState(){
        viewModelScope.launch {
            authRepository.saveLoginState(false)
        }
    }

    private fun signInCarnival(taskId : String) {
        viewModelScope.launch {
            try {

                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.signInCarnival(customerId, loginName, taskId)
                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()

                    _state.value = RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                    return@launch;
                }


                // The code from the response body is passed through unchanged for the screen to
                // interpret.
                _state.value = RewardsState.CarnivalSignedIn(response.body.code)


                Logger.log(Log.d("RewardsViewModel", "signInCarnival Response: $response"))

            } catch (e: Exception) {
                _state.value = RewardsState.Error(e.message ?: "Unknown error")
            }
        }
    }

    private fun statistics() {
        viewModelScope.launch {
            try {
                val customerId = authRepository.retrieveLoginData()?.customerId.orEmpty()
                val loginName = authRepository.retrieveLoginData()?.loginName.orEmpty()

                if (TextUtils.isEmpty(loginName)) {
                    _state.value = RewardsState.Error("loginName null")
                    return@launch
                }

                val response = rewardsRepository.statistics(
                    StatisticsRequest(
                        customerId = customerId,
                        loginName = loginName,
                    )
                )

                if (response.head.errCode != "0000") {
                    val isLoginRequired = response.head.errCode.isReLoginRequired()

                    _state.value = RewardsState.Error(response.head.errMsg, isReLoginRequired = isLoginRequired)
                } else {
                    // A null body throws here and ends up in the catch block as an Error.
                    _statisticsDataState.emit(response.body!!)
                    // Filters and sorts the infos just stored. An endTime that cannot be parsed
                    // makes convertToTimestamp throw, which also lands in the catch block.
                    _statisticsDataState.update { currentValue ->
                        currentValue.copy(infos = processStatistics(currentValue.infos))
                    }
                }
                // Runs for both outcomes, because the error branch does not return.
                Log.d("RewardsViewModel", "statistics Response: $response")

            } catch (e: Exception) {
                _state.value = RewardsState.Error("tongitsSignUp error:${e.message ?: "Unknown error"}")
            }
        }
    }

    /**
     * Returns a negative number when chip1 should come first. The order is: withdrawable chips
     * first, then the earlier end time, then the higher currentCredit. Example: two withdrawable
     * chips with the same endTime and credits of 50 and 20 are ordered 50 first.
     */
    private fun compareChips(chip1: Chips, chip2: Chips): Int {
        // First priority: claimable status (true first)
        val flag1 = if (chip1.canWithdraw) 0 else 1
        val flag2 = if (chip2.canWithdraw) 0 else 1

        // Second priority: parse end time
        val endTime1 = parseDate(chip1.endTime) ?: LocalDateTime.MAX
        // An end time that does not parse counts as the latest possible time, so that chip sorts
        // after every chip with a valid end time.
        val endTime2 = parseDate(chip2.endTime) ?: LocalDateTime.MAX

        // First compare by claimable status
        if (flag1 != flag2) {
            // A flag of 0 means withdrawable, so comparing the flags in ascending order puts
            // withdrawable chips first.
            return flag1.compareTo(flag2)
        }

        // Then compare by end time
        if (endTime1 != endTime2) {
            // Once the end times match, chip2 is compared with chip1, which reverses the order so
            // that higher credit comes first.
            return endTime1.compareTo(endTime2)
        }

        // Finally compare by current credit (descending)
        return chip2.currentCredit.compareTo(chip1.currentCredit)
    }
}
