/*
 * Holds the main screen's UI state as flows and runs the login, profile, balance, game-list and
 * search work behind it through the auth and wallet repositories. Most operations launch a
 * coroutine on viewModelScope, read the stored login, call a repository, and write one MainState
 * variant into the single _state flow, so whichever call finishes last decides what observers see.
 * Intents, game filtering and Gmail linking are handed to helpers (processIntentAction,
 * applyGameData, applyFilterGameData, linkGmailAccount and others) that receive this view model or
 * its inputs. Header, visibility, fullscreen, search and time-picker flows are written directly by
 * small setters.
 */
package com.talleren.common.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.common.MainIntent
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.enums.HeaderType
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.WalletRepository
import com.talleren.data.utils.RSAUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalTime

/**
 * The repositories are internal rather than private so the helpers called from this class can use
 * them.
 */
class MainViewModel(
    internal val authRepository: AuthRepository,
    internal val walletRepository: WalletRepository
) : ViewModel() {

    /**
     * The terms and privacy screens both start visible until a show call passes false.
     */
    internal val _termsVisibility = MutableStateFlow(true)
    val termsVisibility: StateFlow<Boolean> = _termsVisibility

    internal val _privacyVisibility = MutableStateFlow(true)
    val privacyVisibility: StateFlow<Boolean> = _privacyVisibility

    var hasPrivacyAgreeButton =  MutableStateFlow(false)
    var hasTermsAgreeButton =  MutableStateFlow(false)

    internal val _headerType = MutableStateFlow(HeaderType.DEFAULT)
    val headerType: StateFlow<HeaderType> = _headerType

    internal val _isFullscreen = MutableStateFlow(false)
    val isFullscreen: StateFlow<Boolean> = _isFullscreen

    /**
     * Only setFullscreenAllGame writes this flow, and no read-only view of it is exposed here.
     */
    internal val _isFullscreenAllGame = MutableStateFlow(false)

    val selectedIndex = MutableStateFlow(0)

    val activityToolTip = MutableStateFlow("")

    val headerBarVisibility = MutableStateFlow(true)

    val callAuthPage = MutableStateFlow(false)

    val callAllGamePage = MutableStateFlow(false)

    var headerTitle = MutableStateFlow("")

    val isSubTab =  MutableStateFlow(false)

    val getProviders = MutableStateFlow<List<Any>>(emptyList())

    var getGameBase = MutableStateFlow<List<GameData>>(emptyList())

    var getById = MutableStateFlow<ApiResponse<IdData>?>(null)

    var loginInfo = MutableStateFlow<LoginRegisterV4Data?>(null)

    /**
     * Receives the body of a successful balance response, so it stays null until getBalance gets a
     * "0000" reply.
     */
    internal var getBalanceV2Data = MutableStateFlow<Any?>(null)

    /**
     * The first value is whether the bar shows and the second is whether the KYC header shows,
     * matching setKYCHeader's argument order.
     */
    internal var _eKYCHeaderBarVisibility = MutableStateFlow(Pair(false, true))
    val eKYCHeaderBarVisibility: StateFlow<Pair<Boolean, Boolean>> = _eKYCHeaderBarVisibility

    /**
     * Most recent query first, at most 7 entries, kept equal to the history inside _searchState by
     * searchingGame.
     */
    var searchHistory = MutableStateFlow<List<String>>(emptyList())

    var termsAndPolicyAgree = MutableStateFlow(false)

    internal var mGameBlockData: List<GameBlockData> = emptyList()
    /**
     * getGameBase sets this synchronously, before its coroutine publishes the same list.
     */
    internal var mGetGameBase: List<GameData> = emptyList()

    internal val _sourceRoute = MutableStateFlow<String?>(null)
    val sourceRoute: StateFlow<String?> = _sourceRoute.asStateFlow()

    fun setSourceRoute(route: String?) {
        _sourceRoute.update { route }
    }

    /**
     * Shared by every operation below; it starts as Loading and init replaces it with AuthData or
     * Error once the stored login has been read.
     */
    internal val _state = MutableStateFlow<MainState>(MainState.Loading)
    val state: StateFlow<MainState> = _state.asStateFlow()

    internal val _gmailState = MutableStateFlow(GmailState())

    internal val _accountDetailsState = MutableStateFlow(AccountDetails())
    val accountDetailsState: StateFlow<AccountDetails> = _accountDetailsState.asStateFlow()

    internal val _timePickerState = MutableStateFlow(TimePickerState())
    val timePickerState: StateFlow<TimePickerState> = _timePickerState.asStateFlow()

    internal val _searchState = MutableStateFlow(SearchState())
    val searchState: StateFlow<SearchState> = _searchState

    init {
        viewModelScope.launch {

          val loginData =  authRepository.retrieveLoginData()
            _state.value = loginData?.let { MainState.AuthData(it) } ?: MainState.Error(
                "No login data found"
            )
        }
    }

    /**
     * Each intent gets its own coroutine, so two intents can interleave if processIntentAction
     * suspends.
     */
    fun processIntent(intent: MainIntent) {
        viewModelScope.launch {
            processIntentAction(intent, this@MainViewModel)
        }
    }

    /**
     * Visibility is emitted before the agree-button flag is set, while the privacy variant below
     * sets the flag first, so an observer here can briefly see the new visibility with the old
     * flag.
     */
    fun showTermsScreen(showTermsScreen: Boolean, hasAgreeButton: Boolean = false) {
        viewModelScope.launch {
            Log.d("MainViewModel", "showTermsScreen Clicked")
            _termsVisibility.emit(showTermsScreen)

            hasTermsAgreeButton.value = hasAgreeButton

            Log.d("MainViewModel", "termsVisibility updated to $showTermsScreen")
        }
    }

    fun showPrivacyPolicyScreen(showPrivacyPolicyScreen: Boolean, hasAgreeButton: Boolean = false) {
        viewModelScope.launch {
            Log.d("MainViewModel", "showTermsScreen Clicked")
            hasPrivacyAgreeButton.value = hasAgreeButton
            _privacyVisibility.emit(showPrivacyPolicyScreen)

            Log.d("MainViewModel", "termsVisibility updated to $showPrivacyPolicyScreen")
        }
    }

    /**
     * The category is mapped in the order checked: "GZ" or "Providers" gives "ALL", then "Casino"
     * gives "Live", then "Slots" gives "Spin". For example, "Casino Games" becomes "Live", and "GZ
     * Slots" becomes "ALL" because the GZ test comes first. Both the raw and the mapped category
     * are passed on.
     */
    internal fun getFilterGameData(gameBlockData: List<GameBlockData>, gameCat: String, query: String, getGameBase: List<GameData>) {
        var movl = gameCat
        movl = if (movl.contains("GZ")) "ALL" else if (movl.contains("Providers")) "ALL" else if (movl.contains("Casino")) "Live" else if (movl.contains("Slots")) "Spin" else movl


        viewModelScope.launch {
            applyFilterGameData(gameCat,gameBlockData, movl, getGameBase,query)
        }

    }

    internal fun loginStatus() {
        viewModelScope.launch {
            val loginStatus = authRepository.isLoggedIn()
            _state.value = MainState.LoginState(loginStatus)
            Log.d("MainViewModel", "LoginStatus(): $state")
        }
    }

    /**
     * On a logged-out user this returns after setting Loading, so the state stays Loading. A
     * missing customer id or login name is sent as "".
     */
    internal fun getById() {

        viewModelScope.launch {
            _state.value = MainState.Loading
            val loginInfo =  authRepository.retrieveLoginData()
            val cusId = loginInfo?.customerId ?: ""
            val loginName = authRepository.retrieveLoginData()?.loginName ?: ""
            val isLoggedIn =  authRepository.isLoggedIn()
            if (!isLoggedIn) {
                return@launch
            }

            try {
                val response = walletRepository.getById(
                    customerId = cusId,
                    loginName = loginName
                )

                // Only errCode "0000" counts as success, and any other code publishes the server's
                // errMsg.
                if (response.head.errCode != "0000") {
                    _state.value =
                        MainState.Error(response.head.errMsg)
                    return@launch
                } else {
                    this@MainViewModel.loginInfo.value = authRepository.retrieveLoginData()

                    // The body is cast to IdData, and a body of another type throws inside the
                    // try, so it ends up as an Error state. A null mobileNo is stored as "".
                    walletRepository.saveDataById(response.body as IdData)

                    getById.value = response

                    _state.value = MainState.GetById(response)

                    _accountDetailsState.update { current ->
                        current.copy(
                            phoneNumber = (response.body as IdData).mobileNo ?: "",
                            withdrewPwdSet = (response.body as IdData).withdrewPwd
                        )
                    }
                        Log.d("MainViewModel23", "getById Response: $response")

                }

            } catch (e: Exception) {
                // An exception without a message is reported as "Unknown error".
                _state.value = MainState.Error(e.message ?: "Unknown error")
            }
        }

    }

    internal fun getGameBase(getGameBase: List<GameData>) {
        mGetGameBase = getGameBase

        viewModelScope.launch {
            try {
                _state.value = MainState.GetGameBase(getGameBase)

                this@MainViewModel.getGameBase.value = getGameBase

                Log.d("MainViewModel24", "getGameBase: $getGameBase")

            } catch (e: Exception) {
                _state.value = MainState.Error(e.message ?: "Unknown error")
            }
        }

    }

    /**
     * Unlike getById, this does not stop when logged out; the login flag is only logged, and the
     * request goes out with empty ids if no login is stored.
     */
    internal fun getBalance() {

        viewModelScope.launch {
            try {

                _state.value = MainState.Loading

                val loginInfo =  authRepository.retrieveLoginData()

                val cusId = loginInfo?.customerId ?: ""
                val loginName = authRepository.retrieveLoginData()?.loginName ?: ""

                Log.d("MainViewModel", "getBalance(): $cusId, $loginName")
                val isLoggedIn =  authRepository.isLoggedIn()
                Log.d("MainViewModel", "getBalance(): $isLoggedIn")

                val response = walletRepository.getBalanceV2(
                    customerId = cusId,
                    loginName = loginName
                )

                if (response.head.errCode == "0000") {
                    Log.d("MainViewModel", "getBalance Response: $response")
                    _state.value = MainState.GetBalance(response.body as BalanceV2Data)
                    getBalanceV2Data.value = response.body
                } else {
                    // The error carries isReLoginRequired, derived from the error code, so the UI
                    // can send the user back to login.
                    _state.value = MainState.Error(
                        response.head.errMsg,
                        isReLoginRequired = response.head.errCode.isReLoginRequired()
                    )
                    val head = response.head
                    _state.emit(
                        MainState.Error(
                            head.errMsg,
                            isReLoginRequired = head.errCode.isReLoginRequired()
                        )
                    )
                }
            } catch (e: Exception) {
                _state.value = MainState.Error(e.message ?: "Unknown error")
            }
        }

    }

    internal fun getGameData(gameBlockData: List<GameBlockData>, gameCat: String) {
        viewModelScope.launch {
            applyGameData(gameCat,gameBlockData)

        }
    }

    internal fun getFilterProviderGameData(gameCatogory: String, list: List<GameData>, code: String?) {
        viewModelScope.launch {
            applyFilterProviderGameData(gameCatogory,list,code)
        }
    }

    /**
     * The argument order differs from the helper's: the game list goes third there, before play
     * types and sequence numbers.
     */
    internal fun getFilterGameDataInGameToType(gameBlockData: List<GameBlockData>, gameCatogory: String?, gamePlayType : List<Int>, gameSeqNo : List<Int>,getGameBase: List<GameData>) {
        viewModelScope.launch {
            applyFilterGameDataInGameToType(gameBlockData,gameCatogory,getGameBase,gamePlayType,gameSeqNo)
        }
    }

    /**
     * A null input encrypts the empty string. Spaces are stripped first, so "12 34" encrypts
     * "1234". A null result from RSAUtils becomes the literal text "Encryption failed", so callers
     * receive a string in every case and cannot test for null.
     */
    internal fun encryptData(data: String?): String {
        if(data == null){
            return RSAUtils.encrypt("")?:"Encryption failed"
        }
        val goodtoGo = data.replace(" ", "")
       return RSAUtils.encrypt(goodtoGo) ?: "Encryption failed"
    }

    fun setFullscreen(isFullscreen: Boolean) {
        _isFullscreen.value = isFullscreen
    }

    fun setFullscreenAllGame(isFullscreen: Boolean) {
        _isFullscreenAllGame.value = isFullscreen
    }

    /** The label of the activity page the header's tooltip shows; "" clears it. */
    fun emitPage(page: String) = processIntent(MainIntent.GetActivityToolTip(page))

    fun setHeaderType(type: HeaderType) {
        _headerType.value = type
    }

    /**
     * The linking helper runs on the IO dispatcher, with the caller's Context passed straight
     * through.
     */
    internal fun linkGmail(context: Context,googleClientID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                linkGmailAccount(this@MainViewModel, context, googleClientID)
            }

        }
    }

    /**
     * Clears only the current query; the search history is kept.
     */
    internal fun clearSearch() {
        _searchState.update { it.copy(searchedGames = "") }
    }

    internal fun updateStartTime(newTime: LocalTime) {
        _timePickerState.update { it.copy(startTime = newTime) }
    }

    internal fun updateEndTime(newTime: LocalTime) {
        _timePickerState.update { it.copy(endTime = newTime) }
    }

    /**
     * The query is always shown, but only queries of 3 or more characters enter the history. A
     * repeat moves to the front instead of being duplicated: with history ["poker", "slot",
     * "fish"], searching "slot" gives ["slot", "poker", "fish"], and the list is cut to 7.
     * Matching is exact and case-sensitive, and "ab" is never recorded.
     */
    internal fun searchingGame(query: String) {
        viewModelScope.launch {

            _searchState.update { it.copy(searchedGames = query) }

            // Only add meaningful queries to history
            if (query.length >= 3) {
                val updatedHistory = (listOf(query) + searchHistory.value.filter { it != query }).take(7)
                searchHistory.value = updatedHistory
                _searchState.update { it.copy(searchHistory = updatedHistory) }
            }
        }
    }

    internal fun setIsLoggedIn(isLoggedIn: Boolean) {
        viewModelScope.launch {
            // Published only when the stored login agrees, so a stale or first-pass value (the
            // lobby's earlier state, MainScreen's first false) does not replace the real one.
            if (authRepository.isLoggedIn() == isLoggedIn) _state.value = MainState.LoginState(isLoggedIn)

            // A true value only logs. A false value deletes the stored login, but only if the
            // repository also reports logged out.
            if (isLoggedIn) {
                Log.d("MainViewModel", "setIsLoggedIn(): $isLoggedIn")
            } else {
                if (!authRepository.isLoggedIn()) {
                    authRepository.clearLoginData()
                }
                Log.d("MainViewModel", "setIsLoggedIn(): $isLoggedIn")
            }
        }
    }
    /**
     * Resets the shared state to Default, so observers stop reacting to the previous result.
     */
    internal fun defaultState() {
        viewModelScope.launch {
            _state.emit(MainState.Default)
        }
    }

    /**
     * Both values are replaced together in one Pair, so observers never see one updated without
     * the other.
     */
    fun setKYCHeader(showBar: Boolean, showKycHeader: Boolean) {
        _eKYCHeaderBarVisibility.value =
            Pair(showBar, showKycHeader)
    }


}
