/*
 * Maps each RemoteSource call to one ApiService call, with the target URL taken from the API
 * table. ApiService defines the shape of each request, and this class picks the endpoint path.
 * Every method reads its entry's nullable fullPath and passes it, with the request, to the
 * matching ApiService method. It returns that result unchanged, or throws IllegalArgumentException
 * when fullPath is null. Apart from the injected apiService, the methods share no state, and none
 * depends on another having run first. Responses keep whatever wrapper ApiService declares, so
 * callers must inspect success codes themselves, and exceptions thrown by apiService pass straight
 * through.
 */
package com.talleren.data.source

import okhttp3.ResponseBody
import retrofit2.Response

import android.util.Log

import com.talleren.data.api.API
import com.talleren.data.api.ApiService
import com.talleren.data.model.request.AccountQueryRequest
import com.talleren.data.model.request.ActivityRequest
import com.talleren.data.model.request.BalanceV2Request
import com.talleren.data.model.request.BankRequest
import com.talleren.data.model.request.BetHistoryRequest
import com.talleren.data.model.request.BillDetailRequest
import com.talleren.data.model.request.CarnivalReceivedRequest
import com.talleren.data.model.request.ChangePasswordRequest
import com.talleren.data.model.request.ChangeWithdrawPasswordRequest
import com.talleren.data.model.request.CheckBindRegisterRequest
import com.talleren.data.model.request.CheckDepositTransRequest
import com.talleren.data.model.request.CommonLoggedInRequest
import com.talleren.data.model.request.CommonLoginCustomerNameRequest
import com.talleren.data.model.request.CommonLoginNameRequest
import com.talleren.data.model.request.CommonRequest
import com.talleren.data.model.request.CreateBankAccountRequest
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.request.DeleteAllRequest
import com.talleren.data.model.request.DeleteBankAccountRequest
import com.talleren.data.model.request.DepositProgressRequest
import com.talleren.data.model.request.DepositRequest
import com.talleren.data.model.request.GameRequest
import com.talleren.data.model.request.GenerateCaptchaRequestBody
import com.talleren.data.model.request.GetByIdRequest
import com.talleren.data.model.request.H5FaceCaptureRequest
import com.talleren.data.model.request.HistoryRequest
import com.talleren.data.model.request.InGameRequest
import com.talleren.data.model.request.KYCRealIDConfigRequest
import com.talleren.data.model.request.LikeGameRequest
import com.talleren.data.model.request.LinkGmailRequest
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.data.model.request.LoginRegisterV4Request
import com.talleren.data.model.request.LogoutRequest
import com.talleren.data.model.request.ModifyAvatarRequest
import com.talleren.data.model.request.ModifyPwdForgetPwdV2Request
import com.talleren.data.model.request.NicknameRequest
import com.talleren.data.model.request.OtpCaptchaForForgetPwdV2Request
import com.talleren.data.model.request.PlatformsRequest
import com.talleren.data.model.request.QueryPayRequest
import com.talleren.data.model.request.QueryRequest
import com.talleren.data.model.request.ReadRequest
import com.talleren.data.model.request.ReceiveRequest
import com.talleren.data.model.request.RedeemVoucherRequest
import com.talleren.data.model.request.SaveNewPhoneNumberRequest
import com.talleren.data.model.request.SendChangePhoneNumberOTPRequest
import com.talleren.data.model.request.SendChangePhoneNumberOTPRequest2
import com.talleren.data.model.request.SendCodeByForgetPwdV2Request
import com.talleren.data.model.request.SendOTPRequest
import com.talleren.data.model.request.SendSmsCodeRequest
import com.talleren.data.model.request.SendVerificationCodeRequest
import com.talleren.data.model.request.SignInPasswordRequest
import com.talleren.data.model.request.SpinRequest
import com.talleren.data.model.request.StatisticsRequest
import com.talleren.data.model.request.StatsDetailsRequest
import com.talleren.data.model.request.SubmitKYCRequest
import com.talleren.data.model.request.TongitsMatchListRequest
import com.talleren.data.model.request.TongitsMyRankRequest
import com.talleren.data.model.request.TongitsRankingConfigRequest
import com.talleren.data.model.request.TongitsRankingListRequest
import com.talleren.data.model.request.TongitsSignCancelRequest
import com.talleren.data.model.request.TongitsSignListRequest
import com.talleren.data.model.request.TongitsSignUpRequest
import com.talleren.data.model.request.TongitsTagListRequest
import com.talleren.data.model.request.TransactionRequest
import com.talleren.data.model.request.UserMessageInitRequest
import com.talleren.data.model.request.ValidateCaptchaRequestBody
import com.talleren.data.model.request.ValidatePasswordRequest
import com.talleren.data.model.request.VerifyChangePasswordOTPRequest
import com.talleren.data.model.request.VerifyChangePhoneNumberOTPRequest
import com.talleren.data.model.request.WebTokenRequest
import com.talleren.data.model.request.WithdrawRequest
import com.talleren.data.model.response.AccountQueryData
import com.talleren.data.model.response.AllGamesData
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.ApiResponseWithResult
import com.talleren.data.model.response.AvatarData
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.BankData
import com.talleren.data.model.response.BetHistoryData
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.BodyCode
import com.talleren.data.model.response.CaptchaResponse
import com.talleren.data.model.response.CaptchaResponseBody
import com.talleren.data.model.response.ChangePhoneNumberOTP
import com.talleren.data.model.response.CheckBindRegister
import com.talleren.data.model.response.CheckDepositBean
import com.talleren.data.model.response.DepositData
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GPEntryRecommendGameData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.H5FaceCaptureData
import com.talleren.data.model.response.Head
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.InGameData
import com.talleren.data.model.response.KYCRealIDConfig
import com.talleren.data.model.response.LinkGmailResponseBody
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.model.response.ModifyPwdForgetPwdV2ResponseBody
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.Platforms
import com.talleren.data.model.response.QueryData
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.RefreshBalanceData
import com.talleren.data.model.response.SendCodeByForgetPwdV2ResponseBody
import com.talleren.data.model.response.SignListBean
import com.talleren.data.model.response.SiteInfoData
import com.talleren.data.model.response.StakeBalanceData
import com.talleren.data.model.response.StatisticsData
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.data.model.response.TransactionData
import com.talleren.data.model.response.ValidCheckData
import com.talleren.data.model.response.VerifyChangePhoneNumberOTP
import com.talleren.data.model.response.WebTokenData
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.data.model.response.data.DepositActivityData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.LockedDepositReward
import com.talleren.data.model.response.data.SpinActivityData
import com.talleren.data.model.response.data.SpinProgressData
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.data.model.response.data.StakeListData
import com.talleren.data.model.response.data.StatisticDetailsData
import com.talleren.data.model.response.data.TaskPrize

/**
 * Keeps only the apiService given at construction and has no mutable fields. Each call reads its
 * API entry's fullPath again, so a path that becomes non-null later is picked up on the next call
 * without rebuilding this object.
 */
class RemoteSourceImpl(private val apiService: ApiService) : RemoteSource {

    override suspend fun verifyAuth(request: LoginRegisterV4Request): ApiResponse<LoginRegisterV4Data> {
        // The return inside let leaves verifyAuth itself, because let is inline. Control falls
        // through to the throw only when fullPath is null, and every method below relies on the
        // same pattern.
        API.LOGIN_AND_REGISTER_V4.fullPath?.let {
            return apiService.verifyAuth(it, request)
        }
        // Nothing in this class catches this exception, so a null LOGIN_AND_REGISTER_V4 path
        // surfaces to whoever called verifyAuth.
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Posts to the same LOGIN_AND_REGISTER_V4 path as verifyAuth. The URL does not tell the two
     * apart; only the ApiService method and the SignInPasswordRequest body do. Both return
     * LoginRegisterV4Data, so they can share downstream handling.
     */
    override suspend fun verifyPassword(request: SignInPasswordRequest): ApiResponse<LoginRegisterV4Data> {
        API.LOGIN_AND_REGISTER_V4.fullPath?.let {
            return apiService.verifyPassword(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads the QUERY_PAY_WAYS path and hands back the QueryPayWayData wrapper untouched. Choosing
     * a pay way from it is left to the caller.
     */
    override suspend fun queryPayWays(request: QueryPayRequest): ApiResponse<QueryPayWayData> {
        API.QUERY_PAY_WAYS.fullPath?.let {
            Log.d("RemoteSourceImpl", "Querying pay ways from $it request: $request")
            return apiService.queryPayWays(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the DepositRequest to CREATE_ONLINE_ORDER. No retry happens here, so calling this
     * twice issues two separate requests.
     */
    override suspend fun createOnlineOrder(request: DepositRequest): ApiResponse<DepositData> {
        API.CREATE_ONLINE_ORDER.fullPath?.let {
            Log.d("RemoteSourceImpl", "createOnlineOrder $it")
            return apiService.createOnlineOrder(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Shares apiService.query and the QueryData type with getInbox. Only the API entry that
     * supplies the URL differs between the two.
     */
    override suspend fun query(request: QueryRequest): ApiResponse<QueryData> {
        API.QUERY.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting notice list $it")
            return apiService.query(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the AccountQueryRequest to ACCOUNT_QUERY and returns AccountQueryData still inside its
     * ApiResponse.
     */
    override suspend fun accountQuery(request: AccountQueryRequest): ApiResponse<AccountQueryData> {
        API.ACCOUNT_QUERY.fullPath?.let {
            Log.d("RemoteSourceImpl", "accountQuery $it")
            return apiService.accountQuery(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reuses apiService.query with the GET_INBOX path instead of QUERY. Any change to that
     * ApiService method's signature or response type therefore affects both query and getInbox.
     */
    override suspend fun getInbox(request: QueryRequest): ApiResponse<QueryData> {
        API.GET_INBOX.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting notice list $it")
            return apiService.query(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Logs out through the LOGOUT path. The response is typed as WebTokenData, so the caller gets
     * a token-shaped payload back, not a bare flag.
     */
    override suspend fun logoutV2(request: LogoutRequest): ApiResponse<WebTokenData> {
        API.LOGOUT.fullPath?.let {
            Log.d("RemoteSourceImpl", "Logging out from $it request: $request")
            return apiService.logoutV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns the ApiResponse<Boolean> as received. A false data value or a failure code is not
     * turned into an exception here, so the caller has to check it.
     */
    override suspend fun createBankAccount(request: CreateBankAccountRequest): ApiResponse<Boolean> {
        API.CREATE_BANK_ACCOUNT.fullPath?.let {
            Log.d("RemoteSourceImpl", "bank request: $it")
            return apiService.createBankAccount(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Uses DELETE_BANK_ACCOUNT with its own request type. The same Boolean result rule as
     * createBankAccount applies.
     */
    override suspend fun deleteBankAccount(request: DeleteBankAccountRequest): ApiResponse<Boolean> {
        API.DELETE_BANK_ACCOUNT.fullPath?.let {
            Log.d("RemoteSourceImpl", "deleteBankAccount $it")
            return apiService.deleteBankAccount(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Despite its short name, this method calls the WITHDRAW_BANK path and returns BankData.
     */
    override suspend fun bank(request: BankRequest): ApiResponse<BankData> {
        API.WITHDRAW_BANK.fullPath?.let {
            Log.d("RemoteSourceImpl", "bank request: $it")
            return apiService.bank(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Checks the wallet password against VALIDATE_PWD. The Boolean outcome is passed back
     * unexamined.
     */
    override suspend fun validateWalletPassword(request: ValidatePasswordRequest): ApiResponse<Boolean> {
        API.VALIDATE_PWD.fullPath?.let {
            Log.d("RemoteSourceImpl", "validate wallet password: $it")
            return apiService.validateWalletPassword(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Submits the withdrawal to CREATE_WITHDRAW_REQUEST. Any prior validateWalletPassword step is
     * not enforced here; ordering is the caller's job.
     */
    override suspend fun createWithdrawRequest(request: CreateWithdrawRequest): ApiResponse<Boolean> {
        API.CREATE_WITHDRAW_REQUEST.fullPath?.let {
            Log.d("RemoteSourceImpl", "create withdraw request: $it")
            return apiService.createWithdrawRequest(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Shares the SEND_VERIFICATION_CODE path with sendOTP. The two differ only in request type and
     * in the ApiService method that serializes it.
     */
    override suspend fun sendVerificationCode(request: SendVerificationCodeRequest): ApiResponse<Boolean> {
        API.SEND_VERIFICATION_CODE.fullPath?.let {
            return apiService.sendVerificationCode(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Builds the SendSmsCodeRequest here from raw fields. deviceFingerprintToken is nullable and is
     * passed through as it is.
     */
    override suspend fun sendSmsCode(
        mobileNo: String,
        ticket: String,
        productId: String,
        deviceFingerprintToken: String?,
    ): ApiResponse<Boolean> {
        API.LOGIN_JOIN_SEND_SMS_CODE.fullPath?.let {
            Log.d("RemoteSourceImpl", "Sending SMS code to $it")
            // Arguments follow the SendSmsCodeRequest constructor order: mobileNo, ticket,
            // productId, deviceFingerprintToken. The first three are Strings, so swapping two of them
            // would still compile.
            val request = SendSmsCodeRequest(mobileNo, ticket, productId, deviceFingerprintToken)
            Log.d("RemoteSourceImpl", "Request: $request")
            // The request is built inside let, so it exists only when the path is non-null. It is
            // sent through apiService.getSmsCode, whose name differs from this method's.
            return apiService.getSmsCode(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns CaptchaResponse instead of ApiResponse. Callers therefore read captcha results
     * through a different wrapper from every other call here.
     */
    override suspend fun generateCaptcha(body: GenerateCaptchaRequestBody): CaptchaResponse<CaptchaResponseBody> {
        API.CAPTCHA_GET.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting generateCaptcha message $it")
            return apiService.generateCaptcha(it, body)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Posts to CAPTCHA_CHECK and returns the same CaptchaResponseBody type as generateCaptcha, so
     * both captcha steps parse into one shape.
     */
    override suspend fun validateCaptcha(body: ValidateCaptchaRequestBody): CaptchaResponse<CaptchaResponseBody> {
        API.CAPTCHA_CHECK.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting generateCaptcha message $it")
            return apiService.validateCaptcha(it, body)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    override suspend fun getById(request: GetByIdRequest): ApiResponse<IdData> {
        // Here the failure path is an elvis on the let result rather than a statement after it.
        // The let block always returns from getById, so the elvis fires only when fullPath is
        // null. Its message reads fullPath a second time, which, for a value that does not change
        // between reads, gives "Invalid URL: null".
        API.GET_BY_ID.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting by ID from $it")
            return apiService.getById(it, request)
        } ?: throw IllegalArgumentException("Invalid URL: ${API.GET_BY_ID.fullPath}")
    }

    /**
     * Fetches avatars using only a CommonLoginNameRequest. The list comes back wrapped, and it may
     * be empty if the server sends none.
     */
    override suspend fun getAvatarList(request: CommonLoginNameRequest): ApiResponse<List<AvatarData>> {
        API.AVATAR_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting notice list $it")
            return apiService.avatarList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Goes to MODIFY_USR_INFO and gets ApiResponse<String> back. Unlike the other profile updates
     * here, the result is not a Boolean.
     */
    override suspend fun modifyAvatar(request: ModifyAvatarRequest): ApiResponse<String> {
        API.MODIFY_USR_INFO.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting notice list $it")
            return apiService.modifyAvatar(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the NicknameRequest to MODIFY_NICK_NAME, which is a separate path from the avatar
     * change.
     */
    override suspend fun updateNickname(request: NicknameRequest): ApiResponse<Boolean> {
        API.MODIFY_NICK_NAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Updating nickname from $it")
            return apiService.updateNickname(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Takes a GameRequest and returns a wrapped List<Int> from GAME_LIKE_LIST. getRecentGames has
     * the same signature but a different path.
     */
    override suspend fun getFavorites(request: GameRequest): ApiResponse<List<Int>> {
        API.GAME_LIKE_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting favorites from $it")
            return apiService.getFavorites(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Same request and result types as getFavorites, but the URL comes from HISTORY_LIST. Swapping
     * the API entry is the only thing that separates the two lists.
     */
    override suspend fun getRecentGames(request: GameRequest): ApiResponse<List<Int>> {
        API.HISTORY_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting recent games from $it")
            return apiService.getRecentGames(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the InGameRequest to IN_GAME and passes the InGameData wrapper back to the caller.
     */
    override suspend fun getInGame(request: InGameRequest): ApiResponse<InGameData> {
        API.IN_GAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting in game from $it")
            return apiService.getInGame(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Takes no request and returns AllGamesData directly, not inside ApiResponse. There is no
     * status wrapper for callers to check. When the path is null, the message appends fullPath, as
     * in getById.
     */
    override suspend fun getGameBaseAll(): AllGamesData {
        API.GAME_BASE_ALL.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game base all from $it")
            return apiService.getGameBaseAll(it)
        }
        throw IllegalArgumentException("Invalid URL: ${API.GAME_BASE_ALL.fullPath}")
    }

    override suspend fun getGameProviders(request: CommonRequest): ApiResponse<List<GameProvider>> {
        API.GAME_PROVIDER.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game providers from $it request: $request")
            return apiService.getGameProviders(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns a plain list with no wrapper. An empty list from the server reaches the caller as an
     * empty list, not as an error.
     */
    override suspend fun getEntryRecommend(): List<GPEntryRecommendGameData> {
        API.GP_ENTRY_RECOMMEND_GAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting entry recommend game from $it")
            return apiService.getEntryRecommendGame(it)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * likeGame and unLikeGame take the same LikeGameRequest. The endpoint and ApiService method
     * decide whether the game is liked or unliked, so picking the wrong method reverses the
     * action.
     */
    override suspend fun likeGame(request: LikeGameRequest): ApiResponse<Boolean> {
        API.LIKE_GAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game history from $it")
            return apiService.likeGame(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * The UNLIKE_GAME counterpart of likeGame, returning the same Boolean wrapper.
     */
    override suspend fun unLikeGame(request: LikeGameRequest): ApiResponse<Boolean> {
        API.UNLIKE_GAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game history from $it")
            return apiService.unlikeGame(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends a HistoryRequest to REPORT_GAME_HISTORY through apiService.getHistory. The result is
     * only ApiResponse<Boolean>, so this call returns a flag, not a list of past games.
     */
    override suspend fun getGameHistory(request: HistoryRequest): ApiResponse<Boolean> {
        API.REPORT_GAME_HISTORY.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game history from $it")
            return apiService.getHistory(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads the QUERY_CUST_BILL path. Any paging or filtering fields in TransactionRequest are
     * passed through as they are.
     */
    override suspend fun getTransaction(request: TransactionRequest): ApiResponse<TransactionData> {
        API.QUERY_CUST_BILL.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting transaction list $it")
            return apiService.getTransaction(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * spinWheel and spinProgressList both take a SpinRequest and differ only in path and response
     * type. One request object can feed both calls.
     */
    override suspend fun spinWheel(request: SpinRequest): ApiResponse<SpinWheelData> {
        API.SPIN_WHEEL.fullPath?.let {
            return apiService.spinWheel(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads SPIN_PROGRESS and returns SpinProgressData, not the SpinWheelData that spinWheel gets.
     */
    override suspend fun spinProgressList(request: SpinRequest): ApiResponse<SpinProgressData> {
        API.SPIN_PROGRESS.fullPath?.let {
            return apiService.spinProgressList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Fetches spin configuration from SPIN_CONFIG with an ActivityRequest. The same request type
     * drives the deposit activity, prize and claim calls below.
     */
    override suspend fun getSpinActivity(request: ActivityRequest): ApiResponse<SpinActivityData> {
        API.SPIN_CONFIG.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting deposit activity $it")
            return apiService.getSpinActivity(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads DEPOSIT_CONFIG and returns DepositActivityData.
     */
    override suspend fun getDepositActivity(request: ActivityRequest): ApiResponse<DepositActivityData> {
        API.DEPOSIT_CONFIG.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting deposit activity $it")
            return apiService.getDepositActivity(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Calls DEPOSIT_USER_INFO through apiService.getDepositUserInfo and returns a wrapped
     * List<TaskPrize>. The method name here does not match the ApiService method it uses.
     */
    override suspend fun getUserPrizeDeposit(request: ActivityRequest): ApiResponse<List<TaskPrize>> {
        API.DEPOSIT_USER_INFO.fullPath?.let {
            return apiService.getDepositUserInfo(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Claims through CLAIM_DEPOSIT_REWARDS. The Boolean result is returned unchecked, so repeat
     * claims are not blocked on this side.
     */
    override suspend fun claimDepositReward(request: ActivityRequest): ApiResponse<Boolean> {
        API.CLAIM_DEPOSIT_REWARDS.fullPath?.let {
            return apiService.claimDepositReward(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Fetches StakeListData from STAKE_LIST with a CommonLoginCustomerNameRequest.
     * fetchStakeBalance uses the same request type.
     */
    override suspend fun fetchStakeList(request: CommonLoginCustomerNameRequest): ApiResponse<StakeListData> {
        API.STAKE_LIST.fullPath?.let {
            return apiService.fetchStakeList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Uses the BALANCE path, not GET_BALANCE_V2 or REFRESH_BALANCE, and returns StakeBalanceData.
     */
    override suspend fun fetchStakeBalance(request: CommonLoginCustomerNameRequest): ApiResponse<StakeBalanceData> {
        API.BALANCE.fullPath?.let {
            Log.d("RemoteSourceImpl", "fetch stake balance: $it")
            return apiService.fetchStakeBalance(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Calls apiService.fetchList on CARNIVAL_LIST and returns CarnivalListData.
     */
    override suspend fun fetchListRequest(request: CommonLoginNameRequest): ApiResponse<CarnivalListData> {
        API.CARNIVAL_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "fetch list request: $it")
            return apiService.fetchList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * carnivalSignIn and carnivalReceive take the same CarnivalReceivedRequest. This one returns
     * ApiResponse<BodyCode>, while carnivalReceive returns a bare Head, so callers must handle two
     * result shapes.
     */
    override suspend fun carnivalSignIn(request: CarnivalReceivedRequest): ApiResponse<BodyCode> {
        API.CARNIVAL_SIGN_IN.fullPath?.let {
            return apiService.carnivalSignIn(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns a Head directly with no data payload. Only the header-level result is available to
     * the caller.
     */
    override suspend fun carnivalReceive(request: CarnivalReceivedRequest): Head {
        API.CARNIVAL_RECEIVE.fullPath?.let {
            return apiService.carnivalReceive(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the DepositProgressRequest to DEPOSIT_PROGRESS and returns DepositProgresResp.
     */
    override suspend fun depositProgress(request: DepositProgressRequest): ApiResponse<DepositProgresResp> {
        API.DEPOSIT_PROGRESS.fullPath?.let{
            Log.d("RemoteSourceImpl", "depositProgress $it")
            return apiService.depositProgress(it,request)

        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads STATISTICS and returns a summary, while fetchStatsDetails returns a per-item list from
     * a different path.
     */
    override suspend fun statistics(request: StatisticsRequest): ApiResponse<StatisticsData> {
        API.STATISTICS.fullPath?.let{
            return apiService.statistics(it,request)

        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Builds a WebTokenRequest from productId and the nullable fingerprint token, passed
     * positionally. getSiteInfo builds the same request, so the two calls stay aligned only while
     * both keep this argument order.
     */
    override suspend fun fetchValidCheck(productId: String, deviceFingerprintToken: String?): ApiResponse<ValidCheckData> {
        API.VALID_CHECK.fullPath?.let {
            val request = WebTokenRequest(productId, deviceFingerprintToken)
            return apiService.getValidCheck(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * sendCodeByForgetPwdV2, otpCaptchaForForgetPwdV2 and modifyPwdForgetPwdV2 are three separate
     * calls. Nothing here sequences them or carries values from one response into the next
     * request; the caller must do that.
     */
    override suspend fun sendCodeByForgetPwdV2(request: SendCodeByForgetPwdV2Request): ApiResponse<SendCodeByForgetPwdV2ResponseBody> {
        API.SEND_CODE_BY_FORGET_PWD.fullPath?.let {
            Log.d("RemoteSourceImpl", "Sending code by forget password $it")
            return apiService.sendCodeByForgetPwdV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Posts to OTP_CAPTCHA_FOR_FORGET and returns only a Boolean wrapper.
     */
    override suspend fun otpCaptchaForForgetPwdV2(request: OtpCaptchaForForgetPwdV2Request): ApiResponse<Boolean> {
        API.OTP_CAPTCHA_FOR_FORGET.fullPath?.let {
            Log.d("RemoteSourceImpl", "Verifying code by forget password $it")
            return apiService.otpCaptchaForForgetPwdV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Posts to MODIFY_FORGET_PWD and returns ModifyPwdForgetPwdV2ResponseBody.
     */
    override suspend fun modifyPwdForgetPwdV2(request: ModifyPwdForgetPwdV2Request): ApiResponse<ModifyPwdForgetPwdV2ResponseBody> {
        API.MODIFY_FORGET_PWD.fullPath?.let {
            Log.d("RemoteSourceImpl", "Verifying code by forget password $it")
            return apiService.modifyPwdForgetPwdV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * UPDATE_USER_INFO is the target for changePassword, newPhoneNumber and
     * changeWithdrawPassword. Only the request type and ApiService method set which field changes,
     * so moving that path moves all three.
     */
    override suspend fun changePassword(request: ChangePasswordRequest): ApiResponse<Boolean> {
        API.UPDATE_USER_INFO.fullPath?.let {
            return apiService.changePassword(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Verifies the change-password OTP at OTP_CAPTCHA via apiService.verifyChangePasswordOTP. The
     * changePassword call itself is separate and is not gated here.
     */
    override suspend fun changePasswordOTP(request: VerifyChangePasswordOTPRequest): ApiResponse<Boolean> {
        API.OTP_CAPTCHA.fullPath?.let {
            return apiService.verifyChangePasswordOTP(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends a DeleteAllRequest to DELETE_ALL. getUnreadMessage reuses that same request type.
     */
    override suspend fun deleteAll(request: DeleteAllRequest): ApiResponse<Boolean> {
        API.DELETE_ALL.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting notice list $it")
            return apiService.deleteAll(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Marks messages read through INBOX_READ and returns the Boolean wrapper as received.
     */
    override suspend fun readMessage(request: ReadRequest): ApiResponse<Boolean> {
        API.INBOX_READ.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting unread message $it")
            return apiService.readMessage(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Takes a DeleteAllRequest but calls INBOX_UNREAD and returns ApiResponse<Int>. A single
     * shared request type therefore serves both deletion and the unread count.
     */
    override suspend fun getUnreadMessage(request: DeleteAllRequest): ApiResponse<Int> {
        API.INBOX_UNREAD.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting unread message $it")
            return apiService.getUnreadMessage(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Binds through the CREATE_BIND path and returns LinkGmailResponseBody.
     */
    override suspend fun linkGmail(request: LinkGmailRequest): ApiResponse<LinkGmailResponseBody> {
        API.CREATE_BIND.fullPath?.let {
            return apiService.linkGmail(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns a wrapped List<StatisticDetailsData> from STATISTICS_DETAILS. An empty list passes
     * through unchanged.
     */
    override suspend fun fetchStatsDetails(
        request: StatsDetailsRequest
    ): ApiResponse<List<StatisticDetailsData>> {
         API.STATISTICS_DETAILS.fullPath?.let {
             return apiService.fetchStatsDetails(it, request)
         }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Fetches one BillDetail from BILL_DETAIL using the BillDetailRequest.
     */
    override suspend fun getBillDetail(request: BillDetailRequest): ApiResponse<BillDetail> {
        API.BILL_DETAIL.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting bill detail $it")
            return apiService.getBillDetail(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Fetches ranking configuration as a list of RankingConfigBean from TONGITS_RANKING_CONFIG.
     */
    override suspend fun getTongitsRankingConfig(request: TongitsRankingConfigRequest): ApiResponse<List<RankingConfigBean>> {
        API.TONGITS_RANKING_CONFIG.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Ranking config $it")
            return apiService.getTongitsRankingConfig(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads the TONGITS_RANKING_RANKS path and returns a single MyRankBean, not a list.
     */
    override suspend fun getTongitsMyRank(request: TongitsMyRankRequest): ApiResponse<MyRankBean> {
        API.TONGITS_RANKING_RANKS.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting My Rank $it")
            return apiService.getTongitsMyRank(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns a wrapped List<TongitsMatchBean> from TONGITS_MATCH_LIST.
     */
    override suspend fun getTongitsMatchList(request: TongitsMatchListRequest): ApiResponse<List<TongitsMatchBean>> {
        API.TONGITS_MATCH_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Match list $it")
            return apiService.getTongitsMatchList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns the tag types from TONGITS_TAG_LIST as a wrapped List<TongitsTypeTag>.
     */
    override suspend fun getTongitsTagList(request: TongitsTagListRequest): ApiResponse<List<TongitsTypeTag>> {
        API.TONGITS_TAG_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Tag list $it")
            return apiService.getTongitsTagList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * tongitsSignCancel and tongitsSignUp return ApiResponse<Any>. Their data is untyped, so
     * callers must either ignore it or cast it themselves.
     */
    override suspend fun tongitsSignCancel(request: TongitsSignCancelRequest): ApiResponse<Any> {
        API.TONGITS_SIGNCANCEL.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Match list $it")
            return apiService.tongitsSignCancel(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Signs up through TONGITS_SIGNUP, the counterpart of TONGITS_SIGNCANCEL above.
     */
    override suspend fun tongitsSignUp(request: TongitsSignUpRequest): ApiResponse<Any> {
        API.TONGITS_SIGNUP.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Match list $it")
            return apiService.tongitsSignUp(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns a wrapped List<RankingListBean> from TONGITS_RANKING_LIST.
     */
    override suspend fun getTongitsRankingList(request: TongitsRankingListRequest): ApiResponse<List<RankingListBean>> {
        API.TONGITS_RANKING_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Ranking list $it")
            return apiService.getTongitsRankingList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads the TONGITS_TONGITS_SIGN_LIST entry as named and returns one SignListBean.
     */
    override suspend fun tongitsSignList(request: TongitsSignListRequest): ApiResponse<SignListBean> {
        API.TONGITS_TONGITS_SIGN_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting Tongits Sign list $it")
            return apiService.tongitsSignList(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Sends the BetHistoryRequest to QUERY_BET_LIST and returns BetHistoryData.
     */
    override suspend fun getBetHistory(request: BetHistoryRequest): ApiResponse<BetHistoryData> {
        API.QUERY_BET_LIST.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting bet history list $it")
            return apiService.getBetHistory(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Checks the phone-change OTP at VERIFY_SMS_CODE. Saving the new number is a separate call to
     * newPhoneNumber.
     */
    override suspend fun verifyChangePhoneNumberOTP(request: VerifyChangePhoneNumberOTPRequest): ApiResponse<VerifyChangePhoneNumberOTP> {
        API.VERIFY_SMS_CODE.fullPath?.let {
            return apiService.verifyChangePhoneNumberOTP(it, request)
            }
            throw IllegalArgumentException("Invalid URL")
    }

    /**
     * sendChangePhoneNumberOTP and sendChangePhoneNumberOTP2 return the same ChangePhoneNumberOTP
     * type. They differ in request type and path, SEND_CODE_BY_LOGIN_NAME here and SEND_CODE_PHONE
     * in the second.
     */
    override suspend fun sendChangePhoneNumberOTP(request: SendChangePhoneNumberOTPRequest): ApiResponse<ChangePhoneNumberOTP> {
        API.SEND_CODE_BY_LOGIN_NAME.fullPath?.let {
            return apiService.sendChangePhoneNumberOTP(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * The SEND_CODE_PHONE variant, taking SendChangePhoneNumberOTPRequest2.
     */
    override suspend fun sendChangePhoneNumberOTP2(request: SendChangePhoneNumberOTPRequest2): ApiResponse<ChangePhoneNumberOTP> {
        API.SEND_CODE_PHONE.fullPath?.let {
            return apiService.sendChangePhoneNumberOTP2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Writes the new phone number to UPDATE_USER_INFO through apiService.saveNewPhoneNumber. This
     * is the same path that changePassword uses.
     */
    override suspend fun newPhoneNumber(request: SaveNewPhoneNumberRequest): ApiResponse<Boolean> {
        API.UPDATE_USER_INFO.fullPath?.let {
            return apiService.saveNewPhoneNumber(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Also targets UPDATE_USER_INFO. The ChangeWithdrawPasswordRequest body is what separates it
     * from the other two updates.
     */
    override suspend fun changeWithdrawPassword(request: ChangeWithdrawPasswordRequest): ApiResponse<Boolean> {
        API.UPDATE_USER_INFO.fullPath?.let {
            return apiService.changeWithdrawPassword(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Builds the same positional WebTokenRequest as fetchValidCheck, but returns
     * ApiResponseWithResult, a wrapper type used nowhere else in this class.
     */
    override suspend fun getSiteInfo(productId: String, deviceFingerprintToken: String?): ApiResponseWithResult<SiteInfoData> {
        API.SITE_INFO.fullPath?.let {
            val request = WebTokenRequest(productId, deviceFingerprintToken)
            return apiService.getSiteInfo(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads WITHDRAW_SWITCH_V2 with a WithdrawRequest and returns WithdrawSwitchData.
     */
    override suspend fun withdrawSwitchV2(request: WithdrawRequest): ApiResponse<WithdrawSwitchData> {
        API.WITHDRAW_SWITCH_V2.fullPath?.let {
            Log.d("RemoteSourceImpl", "Querying withdraw switch from $it request: $request")
            return apiService.withdrawSwitchV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * getBalanceV2 and refreshBalance both take a BalanceV2Request. They hit GET_BALANCE_V2 and
     * REFRESH_BALANCE and return different data types, so one request object works for either.
     */
    override suspend fun getBalanceV2(request: BalanceV2Request): ApiResponse<BalanceV2Data> {
        API.GET_BALANCE_V2.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting balance V2 from $it")
            return apiService.getBalanceV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Redeems through VOUCHER_REDEEM and returns ApiResponse<Int>, not a Boolean flag.
     */
    override suspend fun redeemVoucherCode(request: RedeemVoucherRequest): ApiResponse<Int> {
        API.VOUCHER_REDEEM.fullPath?.let {
            return apiService.redeemVoucherCode(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Takes no request and returns the banner list directly. As in getGameBaseAll, the error
     * message appends fullPath.
     */
    override suspend fun getGPBanner(): List<GPBannerData> {
        API.BANNER.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting GP banner from $it")
            return apiService.getGPBanner(it)
        }
        throw IllegalArgumentException("Invalid URL: ${API.BANNER.fullPath}")
    }

    /**
     * Returns the List<GameBlockData> from BLOCK_GAME without a status wrapper, so an empty list
     * and a failed lookup can only be told apart by an exception.
     */
    override suspend fun getGameBlockConfig(): List<GameBlockData> {
        API.BLOCK_GAME.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting game block config from $it")
            return apiService.getGameBlock(it)
        }
        throw IllegalArgumentException("Invalid URL: ${API.BLOCK_GAME.fullPath}")
    }

    /**
     * Returns Retrofit's Response<ResponseBody>, so a non-2xx HTTP status comes back as a
     * Response, not as an exception. The raw OkHttp body belongs to the caller, who must read or
     * close it.
     */
    override suspend fun initUserMessage(request: UserMessageInitRequest): Response<ResponseBody> {
        API.USER_MESSAGE_INIT.fullPath?.let {
            Log.d("RemoteSourceImpl", "Initialize user message $it")
            return apiService.initUserMessage(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads the QUERY_PLATFORMS_V2 path and returns a wrapped List<Platforms>.
     */
    override suspend fun getPlatforms(request: PlatformsRequest): ApiResponse<List<Platforms>> {
        API.QUERY_PLATFORMS_V2.fullPath?.let {
            Log.d("RemoteSourceImpl", "Getting platforms list $it")
            return apiService.getPlatforms(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Shares SEND_VERIFICATION_CODE with sendVerificationCode but sends a SendOTPRequest through
     * apiService.sendOTP.
     */
    override suspend fun sendOTP(request: SendOTPRequest): ApiResponse<Boolean> {
        API.SEND_VERIFICATION_CODE.fullPath?.let {
            return apiService.sendOTP(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads LOCKED_DEPOSIT_REWARDS with a CommonLoggedInRequest via
     * apiService.getLockedDepositRewards.
     */
    override suspend fun getLockedDepositReward(request: CommonLoggedInRequest): ApiResponse<LockedDepositReward> {
        API.LOCKED_DEPOSIT_REWARDS.fullPath?.let{
            Log.d("RemoteSourceImpl","getLockedDepositReward $it")
            return apiService.getLockedDepositRewards(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Submits KYC data to SUBMIT_KYC. requestKYCIDConfig and h5FaceCapture are separate calls, and
     * nothing here orders them.
     */
    override suspend fun submitKYC(request: SubmitKYCRequest): ApiResponse<Boolean> {
        API.SUBMIT_KYC.fullPath?.let{
            return apiService.submitKYC(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Fetches the KYCRealIDConfig from the REAL_ID path via apiService.requestKYCRealIDConfig.
     */
    override suspend fun requestKYCIDConfig(request: KYCRealIDConfigRequest): ApiResponse<KYCRealIDConfig> {
        API.REAL_ID.fullPath?.let{
            return apiService.requestKYCRealIDConfig(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Starts face capture through H5_FACE_CAPTURE using apiService.h5FaceCaptureInit and returns
     * H5FaceCaptureData.
     */
    override suspend fun h5FaceCapture(request: H5FaceCaptureRequest): ApiResponse<H5FaceCaptureData> {
        API.H5_FACE_CAPTURE.fullPath?.let{
            return apiService.h5FaceCaptureInit(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Posts the ReceiveRequest to RECEIVE and returns the Boolean wrapper as received.
     */
    override suspend fun receive(request: ReceiveRequest): ApiResponse<Boolean> {
        API.RECEIVE.fullPath?.let {
            return apiService.receive(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Uses REFRESH_BALANCE and returns RefreshBalanceData, while getBalanceV2 returns
     * BalanceV2Data for the same request type.
     */
    override suspend fun refreshBalance(request: BalanceV2Request): ApiResponse<RefreshBalanceData> {
        API.REFRESH_BALANCE.fullPath?.let {
            Log.d("RemoteSourceImpl", "Refreshing balance from $it request: $request")
            return apiService.refreshBalance(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Reads LIST_BALANCE and returns ListAndBalanceData.
     */
    override suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData> {
        API.LIST_BALANCE.fullPath?.let {
            return apiService.listAndBalance(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Calls apiService.checkDepositTransV2, whose name carries a suffix this method lacks, on
     * CHECK_DEPOSIT_TRANS.
     */
    override suspend fun checkDepositTrans(request: CheckDepositTransRequest): ApiResponse<CheckDepositBean> {
        API.CHECK_DEPOSIT_TRANS.fullPath?.let {
            Log.d("RemoteSourceImpl", "Check Deposit Trans $it")
            return apiService.checkDepositTransV2(it, request)
        }
        throw IllegalArgumentException("Invalid URL")
    }

    /**
     * Returns LoginRegisterV4Data, the same payload type as verifyAuth, but inside a
     * CheckBindRegister wrapper, so callers cannot reuse ApiResponse handling for it.
     */
    override suspend fun checkBindRegister(request: CheckBindRegisterRequest):  CheckBindRegister<LoginRegisterV4Data> {
        API.CHECK_BIND_OR_REGISTER.fullPath?.let {
            return apiService.checkBindRegister(it,request)
        }
        throw IllegalArgumentException("Invalid URL")
    }
}
