/*
 * Keeps an identity-verification form as one KYCState in a MutableStateFlow, and changes it only
 * through processIntent, which sends each KYCIntent to one private handler. Network handlers
 * launch in viewModelScope, read the stored login from AuthRepository, call AccountRepository or
 * WalletRepository, and copy selected response fields into the state, while form edits copy one
 * field at a time. Choosing an ID sets docType and step, and when the server answers step "2" the
 * recognized identity fields are copied in. SubmitKYC then sends the accumulated fields and clears
 * the form on errCode "0000". The UI observes kycState, and getById also publishes the raw wallet
 * response.
 */
package com.synovik.kyc

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.WalletRepository
import com.talleren.designsystem.states.KYCState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * AccountRepository serves the ID configuration and submission calls, AuthRepository the stored
 * login and logged-in check, and WalletRepository the account lookup and its local save.
 */
class KYCViewModel(
    private val repository: AccountRepository,
    private val authRepository: AuthRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {

    /**
     * Every handler writes through update, which retries its copy against the latest value, so
     * concurrent launches do not drop each other's field changes.
     */
    private val _kycState = MutableStateFlow(
        KYCState()
    )

    /**
     * Read-only view for observers; handlers also read kycState.value inside update lambdas, which
     * is the same value as _kycState.value.
     */
    val kycState: StateFlow<KYCState> = _kycState.asStateFlow()

    /**
     * Refreshed from AuthRepository at the start of each config or submit handler; null means no
     * stored login, and then the server call is skipped.
     */
    private var loginData: LoginRegisterV4Data? = null

    /**
     * Stays null until a lookup in getById returns errCode "0000"; it holds the whole response,
     * whereas kycState keeps only four of its fields.
     */
    var getById = MutableStateFlow<ApiResponse<IdData>?>(null)

    // ---------- Intent handler ----------
    fun processIntent(intent: KYCIntent) {
        // Object intents carry no data and match by equality; the `is` branches unpack their
        // payload and pass it to a handler.
        when (intent) {
            KYCIntent.GetByID -> {
                getById()
            }
            KYCIntent.LoadKYCData -> loadKYCStatus()

            KYCIntent.ResetZolozConfig -> resetZolozConfiguration()

            KYCIntent.ResetKYCIDSelection -> resetKYCIDSelection()

            KYCIntent.SubmitKYC -> submitKYC()

            is KYCIntent.InitializeRealID -> initializeKYCIDRecognition(intent.docTpe)


            is KYCIntent.UpdateNationality -> {
                updateNationality(intent.nationality)
            }

            is KYCIntent.UpdatePlaceOfBirth -> {
                updatePlaceOfBirth(intent.placeOfBirth)
            }

            is KYCIntent.UpdatePresentAddress -> {
                updatePresentAddress(intent.presentAddress)
            }

            is KYCIntent.UpdatePermanentAddress -> {
                updatePermanentAddress(intent.permanentAddress)
            }

            is KYCIntent.UpdateSourceOfIncome -> {
                updateSourceOfIncome(intent.sourceOfIncome)
            }

            is KYCIntent.UpdateWork -> {
                updateWork(intent.work)
            }

            is KYCIntent.UpdateEmployerName -> {
                updateEmployerName(intent.employerName)
            }

            is KYCIntent.NoMiddleName -> {
                noMiddleName(intent.noMiddleName)
            }

            is KYCIntent.SameAsPresentAddress -> {
                sameAsPresentAddress(intent.sameAddress)
            }

            KYCIntent.ResetKYCState -> {
                resetKYCState()
            }

            is KYCIntent.UpdateGender -> {
                updateGender(intent.gender)
            }

            is KYCIntent.UpdateBirthday -> {
                updateBirthday(intent.birthday)
            }

            KYCIntent.FetchSuccessZoloz -> {
                fetchSuccessZolozData()
            }

            is KYCIntent.UpdateFirstName -> {
                updateFirstName(intent.firstName)
            }

            is KYCIntent.UpdateLastName -> {
                updateLastName(intent.lastName)
            }

            is KYCIntent.UpdateMiddleName -> {
                updateMiddleName(intent.middleName)
            }
        }
    }

    /**
     * Requests the configuration again with the fixed code string and stepFlag 1, and changes
     * state only when the reply reports step "2".
     */
    private fun fetchSuccessZolozData() {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()

            // With no stored login, configResponse is null, the step check below fails and the
            // state is left untouched.
            val configResponse = loginData?.let {
                repository.requestKYCIDConfig(
                    customerId = it.customerId,
                    loginName = it.loginName ?: "",
                    stepFlag = 1,
                    docType = "00630000004"
                )
            }

            // The body is read only on step "2". Recognized fields that come
            // back null are stored as "" so the form never holds nulls.
            if (configResponse?.body?.step == "2") {

                _kycState.update {
                    // docType is kept from the current state rather than taken from the response,
                    // so the code chosen in initializeKYCIDRecognition survives; null recognized
                    // fields become "".
                    it.copy(
                        docType = kycState.value.docType,
                        step = configResponse.body.step,
                        birthday = configResponse.body.ekycResult.birthday ?: "",
                        firstName = configResponse.body.ekycResult.firstName ?: "",
                        idNo = configResponse.body.ekycResult.idNo ?: "",
                        lastName = configResponse.body.ekycResult.lastName ?: "",
                        middleNameKYC = configResponse.body.ekycResult.middleName ?: "",
                        requestId = configResponse.body.ekycResult.requestId ?: "",
                        sex = configResponse.body.ekycResult.sex ?: "",
                    )
                }
            }
        }
        Log.d("ZolozWebView", "ZOLOZ SUCCESS AND FETCHED")
    }

    /**
     * Unlike the config handlers, missing login values fall back to "" here, and the call then
     * stops early if isLoggedIn reports false.
     */
    private fun getById() {
        viewModelScope.launch {

            val customerId = authRepository.retrieveLoginData()?.customerId ?: ""
            val loginName = authRepository.retrieveLoginData()?.loginName ?: ""


            if (!authRepository.isLoggedIn()){
                return@launch
            }

            try {
                val response = walletRepository.getById(customerId, loginName)

                // Any errCode other than "0000" ends the call quietly: nothing is saved and
                // neither flow changes.
                if (response.head.errCode != "0000"){
                    return@launch
                } else {
                    // The body is saved through WalletRepository first, then published whole in
                    // getById and in part in kycState.
                    walletRepository.saveDataById(response.body)
                    getById.value = response

                    // Only mobileNo gets a "" fallback; the status and the two flags are copied as
                    // they arrive.
                    _kycState.update {
                        it.copy(
                            mobileNumber = response.body.mobileNo ?: "",
                            eKYCStatus = response.body.ekycStatus,
                            loginPwdFlag = response.body.loginPwdFlag,
                            phoneModifyFlag = response.body.phoneModifyFlag,
                        )
                    }

                    Log.d("MainViewModel2", "getById Response: ${response.body.mobileNo}")

                }
            } catch (e: Exception) {
                // Any exception from getById or saveDataById is only logged, and both flows keep
                // their previous values.
                Log.d("KYCViewModel", "Error Exception: $e")
                return@launch
            }
        }
    }


    // ---------- KYC ID Recognition ----------
    private fun initializeKYCIDRecognition(docType: String) {
        // A var so that each branch of the when below can assign it.
        var docTypeCode =""

        // Every listed label maps to the same code string. Any other label, "" included, yields ""
        // as the code, and that empty code is still sent to requestKYCIDConfig.
        when (docType) {
            "Passport New" -> docTypeCode = "00630000004"
            "Passport Old" -> docTypeCode = "00630000004"
            "Driver's License" -> docTypeCode = "00630000004"
            "Voter's ID" -> docTypeCode = "00630000004"
            "Philippine National ID" -> docTypeCode = "00630000004"
            "Tax Identification (TIN) New" -> {
               docTypeCode = "00630000004"
            }
            "Tax Identification (TIN) Old" ->  {
                docTypeCode = "00630000004"
            }

            "ACR CARD" -> {
                docTypeCode = "00630000004"
            }
            "Unified Multi-Purpose ID (UMID)" -> {
                docTypeCode = "00630000004"
            }
            "PhilHealth ID" -> {
                docTypeCode = "00630000004"
            }

            else -> {
                docTypeCode = ""
            }
        }

       viewModelScope.launch {
           loginData = authRepository.retrieveLoginData()

           // Null when no login is stored. In that case step is written as null below and
           // clientCfg keeps its earlier value.
           val configResponse = loginData?.let {
               repository.requestKYCIDConfig(
                   customerId = it.customerId,
                   loginName = it.loginName ?: "",
                   stepFlag = 1,
                   docType = docTypeCode
               )
           }

           // This first update always runs and records the code, the display label and whatever
           // step came back.
           _kycState.update {
               it.copy(
                   docType = docTypeCode,
                   selectedID = docType,
                   step = configResponse?.body?.step
               )
           }


           // The recognized fields are copied only on step "2", with the same mapping as
           // fetchSuccessZolozData, so a change to one block must be made in both.
           if (configResponse?.body?.step == "2") {

               _kycState.update {
                   it.copy(
                       docType = kycState.value.docType,
                       step = configResponse.body.step,
                       birthday = configResponse.body.ekycResult.birthday ?: "",
                       firstName = configResponse.body.ekycResult.firstName ?: "",
                       idNo = configResponse.body.ekycResult.idNo ?: "",
                       lastName = configResponse.body.ekycResult.lastName ?: "",
                       middleNameKYC = configResponse.body.ekycResult.middleName ?: "",
                       requestId = configResponse.body.ekycResult.requestId ?: "",
                       sex = configResponse.body.ekycResult.sex ?: "",
                   )
               }
           }

           // clientCfg is written only when the response carries one, so a missing value keeps the
           // earlier configuration; loadKYCStatus instead overwrites it with "".
           configResponse?.body?.clientCfg?.let {
               _kycState.update { state ->
                   state.copy(
                       clientCfg = it
                   )
               }
           }

        }
    }

    // ---------- KYC State ----------
    private fun loadKYCStatus() {
        viewModelScope.launch {

            loginData = authRepository.retrieveLoginData()

            // Uses the chosen docType, or the fixed default code when none is set; for example,
            // after resetKYCIDSelection docType is "", so ifEmpty supplies the default.
            val kycResponse = loginData?.let {
                repository.requestKYCIDConfig(
                    customerId = it.customerId,
                    loginName = it.loginName ?: "",
                    stepFlag = 1,
                    docType = kycState.value.docType.ifEmpty {
                        // provide default docType if missing
                        "00630000004"
                    }
                )
            }

            // A missing response or missing clientCfg clears the stored value to "" here.
            _kycState.update {
                it.copy(clientCfg = kycResponse?.body?.clientCfg ?: "")
            }

            // result holds the server's errMsg as a short-lived message: it is set, kept for 2000
            // ms by delay, and then cleared back to "".
            _kycState.update {
                it.copy(result = kycResponse?.head?.errMsg ?: "")
            }
            delay(2000L)
            _kycState.update {
                it.copy(result = "")
            }

            Log.d("KYCViewModel", "KYC Response: $kycResponse")
            Log.d("KYCViewModel", "clientCFG: ${kycState.value.clientCfg}")
        }
    }

    /**
     * true clears middleNameKYC; false writes back the current value, so the field stays as it is.
     */
    private fun noMiddleName(noMiddleName: Boolean) {
        viewModelScope.launch {
            if (noMiddleName){
                _kycState.update {
                    it.copy(
                        middleNameKYC = ""
                    )
                }
            } else {
                _kycState.update {
                    it.copy(
                        middleNameKYC = kycState.value.middleNameKYC
                    )
                }
            }
        }
    }

    /**
     * Clears the document choice, step, result and recognized identity fields, but keeps clientCfg
     * and the user-entered nationality, address, income and work fields, so another ID can be
     * picked without retyping them.
     */
    private fun resetKYCIDSelection() {
        _kycState.update { it.copy(
            docType = "",
            selectedID = "",
            step = "",
            result = "",
            birthday = "",
            firstName = "",
            idNo = "",
            lastName = "",
            middleNameKYC = "",
            requestId = "",
            sex = "",
        ) }
    }

    /**
     * Full form reset, run after a successful submit: it also clears clientCfg, middleName and
     * every user-entered field, while result and the getById fields (mobileNumber, eKYCStatus and
     * flags) are kept.
     */
    private fun resetKYCState() {
        _kycState.update {
            it.copy(
                docType = "",
                selectedID = "",
                step = "",
                clientCfg = "",
                firstName = "",
                birthday = "",
                sex = "",
                idNo = "",
                requestId = "",
                lastName = "",
                middleNameKYC = "",
                middleName = "",
                nationality = "",
                birthplace = "",
                presentAddress = "",
                permanentAddress = "",
                sourceOfIncome = "",
                work = "",
                employerName = "",
            )
        }
    }

    /**
     * Only clientCfg is cleared; docType and step stay, so a later loadKYCStatus requests with the
     * same document code.
     */
    private fun resetZolozConfiguration() {
        _kycState.update {
            it.copy(
                clientCfg = "",
            )
        }
    }

    /**
     * Copies presentAddress once, at the moment of the call, so later edits to the present address
     * are not mirrored; unchecking clears permanentAddress rather than restoring an earlier value.
     */
    private fun sameAsPresentAddress(sameAddress: Boolean) {
        viewModelScope.launch {
            if (sameAddress){
                _kycState.update {
                    it.copy(
                        permanentAddress = kycState.value.presentAddress
                    )
                }
            } else {
                _kycState.update {
                    it.copy(
                        permanentAddress = ""
                    )
                }
            }
        }
    }

    private fun submitKYC() {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
            // Nothing is submitted if no login data is stored.
            val login = loginData ?: return@launch
            // Sends middleNameKYC, the field that recognition and updateMiddleName fill, not
            // middleName; work goes out as occupation and employerName as employer.
            val response = repository.submitKYC(
                customerId = login.customerId,
                loginName = login.loginName ?: "",
                birthday = _kycState.value.birthday,
                firstName = _kycState.value.firstName,
                idNo = _kycState.value.idNo,
                lastName = _kycState.value.lastName,
                middleName = _kycState.value.middleNameKYC,
                requestId = _kycState.value.requestId,
                sex = _kycState.value.sex,
                nationality = _kycState.value.nationality,
                birthPlace = _kycState.value.birthplace,
                presentAddress = _kycState.value.presentAddress,
                permanentAddress = _kycState.value.permanentAddress,
                sourceOfIncome = _kycState.value.sourceOfIncome,
                occupation = _kycState.value.work,
                employer = _kycState.value.employerName,
            )
            // On "0000" the whole form is cleared through resetKYCState; on any other code the
            // state is kept as entered and only logged.
            if (response.head.errCode == "0000") {
                resetKYCState()
            } else {
                Log.d("KYCViewModel", "Failed submission: $response")
            }
            Log.d("KYCViewModel", "KYC submit Response: $response")
        }
    }

    /**
     * Each setter below replaces one field with the given value as is, with no trimming or checks,
     * so an empty string clears the field.
     */
    private fun updateBirthday(birthday: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(birthday = birthday) }
        }
    }

    private fun updateEmployerName(employerName: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(employerName = employerName) }
        }
    }

    private fun updateFirstName(firstName: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(firstName = firstName) }
        }
    }

    /**
     * The gender choice is stored in sex, the same field that recognition fills from ekycResult.
     */
    private fun updateGender(gender: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(sex = gender) }
        }
    }

    private fun updateLastName(lastName: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(lastName = lastName) }
        }
    }

    /**
     * Writes middleNameKYC, not middleName, so this is the value submitKYC sends.
     */
    private fun updateMiddleName(middleName: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(middleNameKYC = middleName) }
        }
    }

    private fun updateNationality(nationality: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(nationality = nationality) }
        }
    }

    private fun updatePermanentAddress(permanentAddress: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(permanentAddress = permanentAddress) }
        }
    }

    /**
     * Stored as birthplace and sent by submitKYC as birthPlace.
     */
    private fun updatePlaceOfBirth(placeOfBirth: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(birthplace = placeOfBirth) }
        }
    }

    private fun updatePresentAddress(presentAddress: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(presentAddress = presentAddress) }
        }
    }

    private fun updateSourceOfIncome(sourceOfIncome: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(sourceOfIncome = sourceOfIncome) }
        }
    }

    /**
     * Stored as work and sent by submitKYC as occupation.
     */
    private fun updateWork(work: String) {
        viewModelScope.launch {
            _kycState.update { it.copy(work = work) }
        }
    }
}
