/*
 * Declares the suspending remote calls the data layer can make, one method per operation. Each
 * method takes a request model, or for a few calls plain strings, and returns a typed response
 * model. Because every member is a suspend function, callers must invoke them from a coroutine.
 * The interface holds no state and declares no order between calls. Most results come wrapped in
 * ApiResponse<T>, but several use a different wrapper or none, so callers cannot handle every
 * result the same way. Many request types are shared by related calls, so one built request object
 * can be passed to each of them.
 */
package com.talleren.data.source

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
import okhttp3.ResponseBody
import retrofit2.Response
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
 * None of the methods has a default body, so every implementation, including any test fake, must
 * supply all of them. Adding a method here stops every existing implementer from compiling until
 * it is updated.
 */
interface RemoteSource {
    /**
     * deviceFingerprintToken is nullable, so a check can be sent with a product id alone.
     */
    suspend fun fetchValidCheck(productId: String, deviceFingerprintToken: String?): ApiResponse<ValidCheckData>

    /**
     * This call and the three after it take no arguments and return bare models with no
     * ApiResponse wrapper. There is no wrapper status for the caller to inspect, so how a failure
     * shows up depends entirely on the implementation.
     */
    suspend fun getEntryRecommend(): List<GPEntryRecommendGameData>

    suspend fun getGameBlockConfig(): List<GameBlockData>

    suspend fun getGPBanner(): List<GPBannerData>

    suspend fun getGameBaseAll(): AllGamesData

    /**
     * getBalanceV2 and refreshBalance take the same BalanceV2Request but decode different results,
     * BalanceV2Data and RefreshBalanceData. One request object can therefore feed both calls,
     * while their payloads must be read separately.
     */
    suspend fun getBalanceV2(request: BalanceV2Request): ApiResponse<BalanceV2Data>

    /**
     * getRecentGames and getFavorites share GameRequest and both yield a plain List<Int> inside
     * ApiResponse. The type allows an empty list, which callers should treat as having no entries
     * rather than as an error.
     */
    suspend fun getRecentGames(request: GameRequest): ApiResponse<List<Int>>

    suspend fun getFavorites(request: GameRequest): ApiResponse<List<Int>>

    /**
     * likeGame and unLikeGame take the same LikeGameRequest, so one object can drive the change in
     * either direction. Each reports its outcome only as a Boolean inside ApiResponse.
     */
    suspend fun likeGame(request: LikeGameRequest): ApiResponse<Boolean>

    suspend fun getPlatforms(request: PlatformsRequest): ApiResponse<List<Platforms>>

    /**
     * Both captcha calls return CaptchaResponse instead of ApiResponse. Status and error handling
     * written for ApiResponse results cannot be reused for them without change.
     */
    suspend fun generateCaptcha(request: GenerateCaptchaRequestBody): CaptchaResponse<CaptchaResponseBody>

    suspend fun validateCaptcha(request: ValidateCaptchaRequestBody): CaptchaResponse<CaptchaResponseBody>

    suspend fun getInGame(request: InGameRequest): ApiResponse<InGameData>

    suspend fun unLikeGame(request: LikeGameRequest): ApiResponse<Boolean>

    /**
     * getUnreadMessage takes DeleteAllRequest, the same request type that deleteAll uses, and
     * yields an Int wrapped in ApiResponse.
     */
    suspend fun getUnreadMessage(request: DeleteAllRequest): ApiResponse<Int>

    suspend fun deleteAll(request: DeleteAllRequest): ApiResponse<Boolean>

    /**
     * getInbox and query accept the same QueryRequest and decode the same QueryData, so their
     * signatures are identical. Only the endpoint an implementation binds each one to tells them
     * apart.
     */
    suspend fun getInbox(request: QueryRequest): ApiResponse<QueryData>

    suspend fun query(request: QueryRequest): ApiResponse<QueryData>

    suspend fun readMessage(request: ReadRequest): ApiResponse<Boolean>

    suspend fun receive(request: ReceiveRequest): ApiResponse<Boolean>

    /**
     * The three KYC-related calls each take their own request type, and none of them accepts
     * another's result. Any sequencing between fetching the config, capturing, and submitting is
     * left to the caller.
     */
    suspend fun requestKYCIDConfig(request: KYCRealIDConfigRequest): ApiResponse<KYCRealIDConfig>

    suspend fun h5FaceCapture(request: H5FaceCaptureRequest): ApiResponse<H5FaceCaptureData>

    suspend fun submitKYC(request: SubmitKYCRequest): ApiResponse<Boolean>

    suspend fun getTransaction(request: TransactionRequest): ApiResponse<TransactionData>

    suspend fun getBillDetail(request: BillDetailRequest): ApiResponse<BillDetail>

    suspend fun getById(request: GetByIdRequest): ApiResponse<IdData>

    /**
     * carnivalSignIn and carnivalReceive share CarnivalReceivedRequest, but their results differ.
     * carnivalSignIn wraps a BodyCode in ApiResponse, while carnivalReceive returns a bare Head
     * that callers must read directly.
     */
    suspend fun carnivalSignIn(request: CarnivalReceivedRequest): ApiResponse<BodyCode>

    suspend fun carnivalReceive(request: CarnivalReceivedRequest): Head

    suspend fun getBetHistory(request: BetHistoryRequest): ApiResponse<BetHistoryData>

    suspend fun getGameHistory(request: HistoryRequest): ApiResponse<Boolean>

    suspend fun statistics(request: StatisticsRequest): ApiResponse<StatisticsData>

    suspend fun fetchStatsDetails(request: StatsDetailsRequest): ApiResponse<List<StatisticDetailsData>>

    suspend fun getGameProviders(request: CommonRequest): ApiResponse<List<GameProvider>>

    /**
     * fetchListRequest and getAvatarList share CommonLoginNameRequest. fetchListRequest decodes
     * CarnivalListData, while getAvatarList returns a list of AvatarData that may be empty.
     */
    suspend fun fetchListRequest(request: CommonLoginNameRequest): ApiResponse<CarnivalListData>

    suspend fun getAvatarList(request: CommonLoginNameRequest): ApiResponse<List<AvatarData>>

    suspend fun updateNickname(request: NicknameRequest): ApiResponse<Boolean>

    suspend fun modifyAvatar(request: ModifyAvatarRequest): ApiResponse<String>

    /**
     * logoutV2 yields WebTokenData rather than a Boolean, so its result carries a model the caller
     * can read after logging out.
     */
    suspend fun logoutV2(request: LogoutRequest): ApiResponse<WebTokenData>

    /**
     * fetchStakeBalance and fetchStakeList take the same CommonLoginCustomerNameRequest and differ
     * only in the payload they decode.
     */
    suspend fun fetchStakeBalance(request: CommonLoginCustomerNameRequest): ApiResponse<StakeBalanceData>

    suspend fun fetchStakeList(request: CommonLoginCustomerNameRequest): ApiResponse<StakeListData>

    /**
     * verifyAuth, verifyPassword and checkBindRegister all resolve to LoginRegisterV4Data, so a
     * signed-in result can be handled the same way whichever path produced it. checkBindRegister,
     * however, wraps that data in CheckBindRegister instead of ApiResponse.
     */
    suspend fun verifyAuth(request: LoginRegisterV4Request): ApiResponse<LoginRegisterV4Data>

    suspend fun verifyPassword(request: SignInPasswordRequest): ApiResponse<LoginRegisterV4Data>

    suspend fun validateWalletPassword(request: ValidatePasswordRequest): ApiResponse<Boolean>

    suspend fun changeWithdrawPassword(request: ChangeWithdrawPasswordRequest): ApiResponse<Boolean>

    /**
     * Each of the three ForgetPwdV2 calls takes its own request type. otpCaptchaForForgetPwdV2
     * yields only a Boolean, while sendCodeByForgetPwdV2 and modifyPwdForgetPwdV2 return dedicated
     * response bodies.
     */
    suspend fun otpCaptchaForForgetPwdV2(request: OtpCaptchaForForgetPwdV2Request): ApiResponse<Boolean>

    suspend fun sendCodeByForgetPwdV2(request: SendCodeByForgetPwdV2Request): ApiResponse<SendCodeByForgetPwdV2ResponseBody>

    suspend fun modifyPwdForgetPwdV2(request: ModifyPwdForgetPwdV2Request): ApiResponse<ModifyPwdForgetPwdV2ResponseBody>

    suspend fun sendVerificationCode(request: SendVerificationCodeRequest): ApiResponse<Boolean>

    suspend fun bank(request: BankRequest): ApiResponse<BankData>

    suspend fun accountQuery(request: AccountQueryRequest): ApiResponse<AccountQueryData>

    suspend fun newPhoneNumber(request: SaveNewPhoneNumberRequest): ApiResponse<Boolean>

    suspend fun queryPayWays(request: QueryPayRequest): ApiResponse<QueryPayWayData>

    suspend fun getLockedDepositReward(request: CommonLoggedInRequest): ApiResponse<LockedDepositReward>

    /**
     * ActivityRequest is shared by getDepositActivity, getSpinActivity, claimDepositReward and
     * getUserPrizeDeposit, so one request can serve all four activity calls. Their payloads
     * differ: claimDepositReward yields only a Boolean, and getUserPrizeDeposit yields a list of
     * TaskPrize.
     */
    suspend fun getDepositActivity(request: ActivityRequest): ApiResponse<DepositActivityData>

    suspend fun depositProgress(request: DepositProgressRequest): ApiResponse<DepositProgresResp>

    suspend fun getSpinActivity(request: ActivityRequest): ApiResponse<SpinActivityData>

    /**
     * spinProgressList and spinWheel take the same SpinRequest and decode SpinProgressData and
     * SpinWheelData respectively.
     */
    suspend fun spinProgressList(request: SpinRequest): ApiResponse<SpinProgressData>

    suspend fun spinWheel(request: SpinRequest): ApiResponse<SpinWheelData>

    suspend fun claimDepositReward(request: ActivityRequest): ApiResponse<Boolean>

    suspend fun getUserPrizeDeposit(request: ActivityRequest): ApiResponse<List<TaskPrize>>

    suspend fun checkDepositTrans(request: CheckDepositTransRequest): ApiResponse<CheckDepositBean>

    /**
     * redeemVoucherCode yields an Int rather than a Boolean, so a caller cannot read success from
     * a true or false payload here.
     */
    suspend fun redeemVoucherCode(request: RedeemVoucherRequest): ApiResponse<Int>

    /**
     * Unlike most calls, this one takes raw strings instead of a request object. deviceFingerprintToken
     * is the only argument that may be null.
     */
    suspend fun sendSmsCode(mobileNo: String, ticket: String, productId: String, deviceFingerprintToken: String?): ApiResponse<Boolean>

    suspend fun withdrawSwitchV2(request: WithdrawRequest): ApiResponse<WithdrawSwitchData>

    suspend fun linkGmail(request: LinkGmailRequest): ApiResponse<LinkGmailResponseBody>

    /**
     * Returns ApiResponseWithResult rather than ApiResponse. productId is required and
     * deviceFingerprintToken may be null.
     */
    suspend fun getSiteInfo(productId: String, deviceFingerprintToken: String?): ApiResponseWithResult<SiteInfoData>

    suspend fun checkBindRegister(request: CheckBindRegisterRequest): CheckBindRegister<LoginRegisterV4Data>

    suspend fun listAndBalance(request: ListAndBalanceRequest): ApiResponse<ListAndBalanceData>

    /**
     * initUserMessage is the only member that returns Retrofit's raw Response<ResponseBody>. The
     * caller must inspect the HTTP status and read the body itself, and must close the OkHttp
     * ResponseBody after use so its connection is released.
     */
    suspend fun initUserMessage(request: UserMessageInitRequest): Response<ResponseBody>

    suspend fun refreshBalance(request: BalanceV2Request): ApiResponse<RefreshBalanceData>

    suspend fun sendOTP(request: SendOTPRequest): ApiResponse<Boolean>

    /**
     * sendChangePhoneNumberOTP and sendChangePhoneNumberOTP2 take different request types but both
     * return ChangePhoneNumberOTP, so code that reads the result works for either variant.
     */
    suspend fun sendChangePhoneNumberOTP(request: SendChangePhoneNumberOTPRequest): ApiResponse<ChangePhoneNumberOTP>

    suspend fun sendChangePhoneNumberOTP2(request: SendChangePhoneNumberOTPRequest2): ApiResponse<ChangePhoneNumberOTP>

    suspend fun verifyChangePhoneNumberOTP(request: VerifyChangePhoneNumberOTPRequest): ApiResponse<VerifyChangePhoneNumberOTP>

    suspend fun changePasswordOTP(request: VerifyChangePasswordOTPRequest): ApiResponse<Boolean>

    suspend fun changePassword(request: ChangePasswordRequest): ApiResponse<Boolean>

    /**
     * createWithdrawRequest, deleteBankAccount and createBankAccount each declare only a Boolean
     * payload inside ApiResponse.
     */
    suspend fun createWithdrawRequest(request: CreateWithdrawRequest): ApiResponse<Boolean>

    suspend fun deleteBankAccount(request: DeleteBankAccountRequest): ApiResponse<Boolean>

    suspend fun createBankAccount(request: CreateBankAccountRequest): ApiResponse<Boolean>

    /**
     * createOnlineOrder returns DepositData inside ApiResponse, unlike the Boolean-only calls
     * above it.
     */
    suspend fun createOnlineOrder(request: DepositRequest): ApiResponse<DepositData>

    // Tongits
    suspend fun getTongitsTagList(request: TongitsTagListRequest): ApiResponse<List<TongitsTypeTag>>

    /**
     * Each Tongits call takes its own dedicated request type, so no request object is shared
     * between them.
     */
    suspend fun getTongitsMatchList(request: TongitsMatchListRequest): ApiResponse<List<TongitsMatchBean>>

    suspend fun getTongitsMyRank(request: TongitsMyRankRequest): ApiResponse<MyRankBean>

    /**
     * tongitsSignUp and tongitsSignCancel return ApiResponse<Any>, so their payload has no
     * declared shape. Callers that use that payload must check and cast it themselves.
     */
    suspend fun tongitsSignUp(request: TongitsSignUpRequest): ApiResponse<Any>

    /**
     * tongitsSignList decodes a single SignListBean rather than a list.
     */
    suspend fun tongitsSignList(request: TongitsSignListRequest): ApiResponse<SignListBean>

    suspend fun tongitsSignCancel(request: TongitsSignCancelRequest): ApiResponse<Any>

    /**
     * getTongitsRankingConfig and getTongitsRankingList each return a list inside ApiResponse.
     * Both lists may be empty, and callers should allow for that.
     */
    suspend fun getTongitsRankingConfig(request: TongitsRankingConfigRequest): ApiResponse<List<RankingConfigBean>>

    suspend fun getTongitsRankingList(request: TongitsRankingListRequest): ApiResponse<List<RankingListBean>>
}
