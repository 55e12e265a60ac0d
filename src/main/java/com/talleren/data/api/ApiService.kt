/*
 * Declares the Retrofit contract the data layer uses to reach its remote backend, with one suspend
 * method per endpoint. Each method takes its endpoint address as a runtime @Url argument instead
 * of a fixed path. Retrofit resolves a relative value against the configured base URL, and an
 * absolute one replaces it. POST methods send their request object as the body through the
 * converter registered on the Retrofit instance, and the reply is deserialized into the declared
 * return type. Most replies come wrapped in ApiResponse, but several use other envelopes or none,
 * so each caller must unwrap the result according to its own return type.
 */
package com.talleren.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import okhttp3.ResponseBody
import retrofit2.Response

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

interface ApiService {

    // 用户消息信息接口
    @POST
    suspend fun initUserMessage(
        @Url url: String,
        @Body request: UserMessageInitRequest
    ): Response<ResponseBody>

    // 验证码接口
    @POST
    suspend fun sendVerificationCode(
        @Url url: String,
        @Body request: SendVerificationCodeRequest
    ): ApiResponse<Boolean>

    // == === Login Register Start === ===
    @POST
    suspend fun getValidCheck(
        @Url url: String,
        @Body request: WebTokenRequest
    ): ApiResponse<ValidCheckData>
    
    // 获取图形验证码
    @POST
    suspend fun generateCaptcha(
        @Url url: String,
        @Body request: GenerateCaptchaRequestBody
    ): CaptchaResponse<CaptchaResponseBody>

    //校验图形验证码
    @POST
    suspend fun validateCaptcha(
        @Url url: String,
        @Body request: ValidateCaptchaRequestBody
    ): CaptchaResponse<CaptchaResponseBody>

    /**
     * 登录/注册
     */
    @POST
    suspend fun verifyAuth(
        @Url url: String,
        @Body request: LoginRegisterV4Request
    ): ApiResponse<LoginRegisterV4Data>

    /**
     * Carries the same LoginRegisterV4Data payload as verifyAuth, but inside the CheckBindRegister
     * envelope. Its status and data must be read through that type, not through ApiResponse.
     */
    @POST
    suspend fun checkBindRegister(
        @Url url: String,
        @Body request: CheckBindRegisterRequest
    ): CheckBindRegister<LoginRegisterV4Data>

    /**
     * The WebTokenRequest body type is shared with getValidCheck and getSiteInfo. The url argument
     * decides which of the three payloads the server returns.
     */
    @POST
    suspend fun getWebToken(
        @Url url: String,
        @Body request: WebTokenRequest
    ): ApiResponse<WebTokenData>

    /**
     * The trailing comma after the body parameter is valid Kotlin. The reply uses
     * ApiResponseWithResult, a separate envelope from ApiResponse, so code that unwraps
     * ApiResponse cannot be reused here.
     */
    @POST
    suspend fun getSiteInfo(
        @Url url: String,
        @Body request: WebTokenRequest,
    ): ApiResponseWithResult<SiteInfoData>

    /**
     * The avatars come back as a list inside ApiResponse. An empty list is a successful reply,
     * unlike a failed call, which throws.
     */
    @POST
    suspend fun avatarList(
        @Url url: String,
        @Body request: CommonLoginNameRequest
    ): ApiResponse<List<AvatarData>>
    // == === Login Register End === ===
    
    @POST
    suspend fun fetchList(
        @Url url: String,
        @Body request: CommonLoginNameRequest
    ): ApiResponse<CarnivalListData>
    
    /**
     * Sends the same CarnivalReceivedRequest type as carnivalReceive, but this call wraps a
     * BodyCode payload in ApiResponse.
     */
    @POST
    suspend fun carnivalSignIn(
        @Url url: String,
        @Body request: CarnivalReceivedRequest
    ): ApiResponse<BodyCode>

    /**
     * Deserializes straight into Head with no ApiResponse wrapper. No data payload comes back, so
     * the caller reads the outcome from Head alone.
     */
    @POST
    suspend fun carnivalReceive(
        @Url url: String,
        @Body request: CarnivalReceivedRequest
    ): Head

    /**
     * Only a Boolean comes back inside ApiResponse, so the caller gets no updated account data
     * from this call.
     */
    @POST
    suspend fun changePassword(
        @Url url: String,
        @Body request: ChangePasswordRequest
    ): ApiResponse<Boolean>

    /**
     * Has its own request type, separate from changePassword, so the compiler stops either body
     * from being sent to the other endpoint.
     */
    @POST
    suspend fun changeWithdrawPassword(
        @Url url: String,
        @Body request: ChangeWithdrawPasswordRequest
    ): ApiResponse<Boolean>

    /**
     * createBankAccount and deleteBankAccount return only a Boolean. A caller that needs the
     * updated bank data after either one must fetch it again through this method.
     */
    @POST
    suspend fun bank(
        @Url url: String,
        @Body request: BankRequest
    ): ApiResponse<BankData>

    /**
     * AccountQueryData and the QueryData returned by query are separate types, even though both
     * methods are queries.
     */
    @POST
    suspend fun accountQuery(
        @Url url: String,
        @Body request: AccountQueryRequest
    ): ApiResponse<AccountQueryData>

    /**
     * The generic name does not say what is read: that depends on the url argument and the fields
     * of QueryRequest.
     */
    @POST
    suspend fun query(
        @Url url: String,
        @Body request: QueryRequest
    ): ApiResponse<QueryData>


    // 添加银行卡接口
    @POST
    suspend fun createBankAccount(
        @Url url: String,
        @Body request: CreateBankAccountRequest
    ): ApiResponse<Boolean>

    // 删除银行卡接口
    @POST
    suspend fun deleteBankAccount(
        @Url url: String,
        @Body request: DeleteBankAccountRequest
    ): ApiResponse<Boolean>

    /**
     * ActivityRequest is also the body for getSpinActivity, claimDepositReward and
     * getDepositActivity. This endpoint returns a list of TaskPrize.
     */
    @POST
    suspend fun getDepositUserInfo(
        @Url url: String,
        @Body request: ActivityRequest
    ): ApiResponse<List<TaskPrize>>

    /**
     * The BalanceV2Request body type is also used by refreshBalance, which decodes into
     * RefreshBalanceData instead of BalanceV2Data.
     */
    @POST
    suspend fun getBalanceV2(
        @Url url: String,
        @Body request: BalanceV2Request
    ): ApiResponse<BalanceV2Data>
    
    
    /**
     * Sends the DeleteAllRequest type, as deleteAll does, and gets back a plain Int payload.
     */
    @POST
    suspend fun getUnreadMessage(
        @Url url: String,
        @Body request: DeleteAllRequest
    ): ApiResponse<Int>
    
    /**
     * Because the body type is the same as getUnreadMessage, only the url argument tells the two
     * calls apart at the HTTP level.
     */
    @POST
    suspend fun deleteAll(
        @Url url: String,
        @Body request: DeleteAllRequest
    ): ApiResponse<Boolean>
    
    /**
     * Any filtering or paging must be carried in TransactionRequest, since the method adds no
     * query parameters of its own.
     */
    @POST
    suspend fun getTransaction(
        @Url url: String,
        @Body request: TransactionRequest
    ): ApiResponse<TransactionData>
    
    /**
     * The list of Platforms is the ApiResponse payload itself, with no container object around it.
     */
    @POST
    suspend fun getPlatforms(
        @Url url: String,
        @Body request: PlatformsRequest
    ): ApiResponse<List<Platforms>>
    
    /**
     * Bet records come back decoded into BetHistoryData.
     */
    @POST
    suspend fun getBetHistory(
        @Url url: String,
        @Body request: BetHistoryRequest
    ): ApiResponse<BetHistoryData>
    
    /**
     * Unlike getBetHistory, this endpoint returns only a Boolean, so no history records come back
     * from it.
     */
    @POST
    suspend fun getHistory(
        @Url url: String,
        @Body request: HistoryRequest
    ): ApiResponse<Boolean>
    
    /**
     * Uses CommonLoggedInRequest, a body type that no other method in this interface takes.
     */
    @POST
    suspend fun getLockedDepositRewards(
        @Url url: String,
        @Body request: CommonLoggedInRequest
    ): ApiResponse<LockedDepositReward>

    /**
     * Each Tongits endpoint here has its own request class, so their bodies cannot be swapped at
     * compile time.
     */
    @POST
    suspend fun getTongitsMyRank(
        @Url url: String,
        @Body request: TongitsMyRankRequest
    ): ApiResponse<MyRankBean>

    /**
     * The configuration comes back as a list of RankingConfigBean.
     */
    @POST
    suspend fun getTongitsRankingConfig(
        @Url url: String,
        @Body request: TongitsRankingConfigRequest
    ): ApiResponse<List<RankingConfigBean>>

    /**
     * The ranking entries come back as a list of RankingListBean.
     */
    @POST
    suspend fun getTongitsRankingList(
        @Url url: String,
        @Body request: TongitsRankingListRequest
    ): ApiResponse<List<RankingListBean>>
    
    /**
     * The matches come back as a list of TongitsMatchBean.
     */
    @POST
    suspend fun getTongitsMatchList(
        @Url url: String,
        @Body request: TongitsMatchListRequest
    ): ApiResponse<List<TongitsMatchBean>>
    
    /**
     * The tags come back as a list of TongitsTypeTag.
     */
    @POST
    suspend fun getTongitsTagList(
        @Url url: String,
        @Body request: TongitsTagListRequest
    ): ApiResponse<List<TongitsTypeTag>>

    /**
     * Shares the GameRequest body type and the List<Int> result with getFavorites. The caller must
     * interpret the integers.
     */
    @POST
    suspend fun getRecentGames(
        @Url url: String,
        @Body request: GameRequest
    ): ApiResponse<List<Int>>

    /**
     * Has the same signature shape as getRecentGames, so only the url argument separates the two
     * requests.
     */
    @POST
    suspend fun getFavorites(
        @Url url: String,
        @Body request: GameRequest
    ): ApiResponse<List<Int>>
    
    
    // Game listing with balance
    @POST
    suspend fun listAndBalance (
        @Url url: String,
        @Body request: ListAndBalanceRequest
    ): ApiResponse<ListAndBalanceData>
    

    // Refresh balance
    @POST
    suspend fun refreshBalance(
        @Url url: String,
        @Body request: BalanceV2Request
    ): ApiResponse<RefreshBalanceData>

    /**
     * InGameRequest is decoded into InGameData.
     */
    @POST
    suspend fun getInGame(
        @Url url: String,
        @Body request: InGameRequest
    ): ApiResponse<InGameData>

    /**
     * WithdrawRequest is decoded into WithdrawSwitchData.
     */
    @POST
    suspend fun withdrawSwitchV2(
        @Url url: String,
        @Body request: WithdrawRequest
    ): ApiResponse<WithdrawSwitchData>

    /**
     * The Boolean result carries no created record, so the caller cannot read any withdrawal
     * details from this call.
     */
    @POST
    suspend fun createWithdrawRequest(
        @Url url: String,
        @Body request: CreateWithdrawRequest
    ): ApiResponse<Boolean>
    
    /**
     * The payload type is DepositProgresResp, spelled as it stands in its package.
     */
    @POST
    suspend fun depositProgress(
        @Url url: String,
        @Body request: DepositProgressRequest
    ): ApiResponse<DepositProgresResp>
    
    /**
     * The result is decoded into CheckDepositBean.
     */
    @POST
    suspend fun checkDepositTransV2(
        @Url url: String,
        @Body request: CheckDepositTransRequest
    ): ApiResponse<CheckDepositBean>

    
    /**
     * Only a Boolean comes back, so no code or token is returned to the caller.
     */
    @POST
    suspend fun sendOTP(
        @Url url: String,
        @Body request: SendOTPRequest
    ): ApiResponse<Boolean>
    
    
    /**
     * BillDetailRequest is decoded into a single BillDetail.
     */
    @POST
    suspend fun getBillDetail(
        @Url url: String,
        @Body request: BillDetailRequest
    ): ApiResponse<BillDetail>

    /**
     * Shares CommonLoginCustomerNameRequest with fetchStakeList, so the same request object can be
     * sent to both.
     */
    @POST
    suspend fun fetchStakeBalance(
        @Url url: String,
        @Body request: CommonLoginCustomerNameRequest
    ): ApiResponse<StakeBalanceData>

    /**
     * The same body type as fetchStakeBalance gives StakeListData instead.
     */
    @POST
    suspend fun fetchStakeList(
        @Url url: String,
        @Body request: CommonLoginCustomerNameRequest
    ): ApiResponse<StakeListData>

    /**
     * DepositRequest is decoded into DepositData.
     */
    @POST
    suspend fun createOnlineOrder(
        @Url url: String,
        @Body request: DepositRequest
    ): ApiResponse<DepositData>

    /**
     * Takes CommonRequest, the most general request type imported here.
     */
    @POST
    suspend fun getGameProviders(
        @Url url: String,
        @Body request: CommonRequest
    ): ApiResponse<List<GameProvider>>

    /**
     * Returns a Boolean only, so the new nickname is not echoed back.
     */
    @POST
    suspend fun updateNickname(
        @Url url: String,
        @Body request: NicknameRequest
    ): ApiResponse<Boolean>

    /**
     * Shares LikeGameRequest with unlikeGame. The url argument alone decides whether the call
     * likes or unlikes.
     */
    @POST
    suspend fun likeGame(
        @Url url: String,
        @Body request: LikeGameRequest
    ): ApiResponse<Boolean>

    /**
     * The check comes back as a Boolean inside ApiResponse.
     */
    @POST
    suspend fun validateWalletPassword(
        @Url url: String,
        @Body request: ValidatePasswordRequest
    ): ApiResponse<Boolean>

    /**
     * Only a Boolean comes back, so no code reaches the caller through this call.
     */
    @POST
    suspend fun getSmsCode(
        @Url url: String,
        @Body request: SendSmsCodeRequest
    ): ApiResponse<Boolean>

    /**
     * Takes ActivityRequest and returns SpinActivityData.
     */
    @POST
    suspend fun getSpinActivity(
        @Url url: String,
        @Body request: ActivityRequest
    ): ApiResponse<SpinActivityData>

    /**
     * Shares SpinRequest with spinWheel but returns SpinProgressData.
     */
    @POST
    suspend fun spinProgressList(
        @Url url: String,
        @Body request: SpinRequest
    ): ApiResponse<SpinProgressData>

    /**
     * The same SpinRequest body type as spinProgressList, decoded into SpinWheelData.
     */
    @POST
    suspend fun spinWheel(
        @Url url: String,
        @Body request: SpinRequest
    ): ApiResponse<SpinWheelData>

    /**
     * StatisticsRequest is decoded into StatisticsData.
     */
    @POST
    suspend fun statistics(
        @Url url: String,
        @Body request: StatisticsRequest
    ): ApiResponse<StatisticsData>

    /**
     * The details come back as a list of StatisticDetailsData.
     */
    @POST
    suspend fun fetchStatsDetails(
        @Url url: String,
        @Body request: StatsDetailsRequest
    ): ApiResponse<List<StatisticDetailsData>>

    /**
     * Takes ActivityRequest and returns only a Boolean, so the caller must make a separate call to
     * see any updated state.
     */
    @POST
    suspend fun claimDepositReward(
        @Url url: String,
        @Body request: ActivityRequest
    ): ApiResponse<Boolean>

    /**
     * A GET with no body, decoded straight into AllGamesData without the ApiResponse envelope. A
     * reply that does not match this shape makes the call throw.
     */
    @GET
    suspend fun getGameBaseAll(
        @Url url: String,
    ): AllGamesData

    /**
     * Also unwrapped: the body must be a list of GPBannerData.
     */
    @GET
    suspend fun getGPBanner(
        @Url url: String,
    ): List<GPBannerData>
    
    
    
    /**
     * Decoded directly into a list of GameBlockData, with no envelope to carry an error status.
     */
    @GET
    suspend fun getGameBlock(
        @Url url: String,
    ): List<GameBlockData>
    
    /**
     * Decoded directly into a list of GPEntryRecommendGameData.
     */
    @GET
    suspend fun getEntryRecommendGame(
        @Url url: String,
    ): List<GPEntryRecommendGameData>
    
    /**
     * Takes ActivityRequest and returns DepositActivityData.
     */
    @POST
    suspend fun getDepositActivity(
        @Url url: String,
        @Body request: ActivityRequest
    ): ApiResponse<DepositActivityData>

    /**
     * The payload is a plain String rather than a structured object.
     */
    @POST
    suspend fun modifyAvatar(
        @Url url: String,
        @Body request: ModifyAvatarRequest
    ): ApiResponse<String>

    /**
     * QueryPayRequest is decoded into QueryPayWayData.
     */
    @POST
    suspend fun queryPayWays(
        @Url url: String,
        @Body request: QueryPayRequest
    ): ApiResponse<QueryPayWayData>

    /**
     * Only a Boolean comes back, so no submission record is returned.
     */
    @POST
    suspend fun submitKYC(
        @Url url: String,
        @Body request: SubmitKYCRequest
    ): ApiResponse<Boolean>

    /**
     * KYCRealIDConfigRequest is decoded into KYCRealIDConfig.
     */
    @POST
    suspend fun requestKYCRealIDConfig(
        @Url url: String,
        @Body request: KYCRealIDConfigRequest
    ): ApiResponse<KYCRealIDConfig>

    /**
     * H5FaceCaptureRequest is decoded into H5FaceCaptureData.
     */
    @POST
    suspend fun h5FaceCaptureInit(
        @Url url: String,
        @Body request: H5FaceCaptureRequest
    ): ApiResponse<H5FaceCaptureData>

    /**
     * Returns WebTokenData, the same payload type as getWebToken.
     */
    @POST
    suspend fun logoutV2(
        @Url url: String,
        @Body request: LogoutRequest
    ): ApiResponse<WebTokenData>

    /**
     * GetByIdRequest is decoded into IdData.
     */
    @POST
    suspend fun getById(
        @Url url: String,
        @Body request: GetByIdRequest
    ): ApiResponse<IdData>

    /**
     * The reply is decoded into LinkGmailResponseBody inside ApiResponse.
     */
    @POST
    suspend fun linkGmail(
        @Url url: String,
        @Body request: LinkGmailRequest
    ): ApiResponse<LinkGmailResponseBody>

    /**
     * Has its own ForgetPwdV2 response type, separate from the other password endpoints.
     */
    @POST
    suspend fun modifyPwdForgetPwdV2(
        @Url url: String,
        @Body request: ModifyPwdForgetPwdV2Request
    ): ApiResponse<ModifyPwdForgetPwdV2ResponseBody>

    /**
     * Only a Boolean comes back inside ApiResponse.
     */
    @POST
    suspend fun otpCaptchaForForgetPwdV2(
        @Url url: String,
        @Body request: OtpCaptchaForForgetPwdV2Request
    ): ApiResponse<Boolean>

    /**
     * ReadRequest returns a Boolean, so no message content is included.
     */
    @POST
    suspend fun readMessage(
        @Url url: String,
        @Body request: ReadRequest
    ): ApiResponse<Boolean>

    /**
     * The generic name says nothing about what is received. Only the url argument and
     * ReceiveRequest define it.
     */
    @POST
    suspend fun receive(
        @Url url: String,
        @Body request: ReceiveRequest
    ): ApiResponse<Boolean>

    /**
     * The payload is a plain Int.
     */
    @POST
    suspend fun redeemVoucherCode(
        @Url url: String,
        @Body request: RedeemVoucherRequest
    ): ApiResponse<Int>

    /**
     * Only a Boolean comes back, so the saved number is not echoed back.
     */
    @POST
    suspend fun saveNewPhoneNumber(
        @Url url: String,
        @Body request: SaveNewPhoneNumberRequest
    ): ApiResponse<Boolean>

    /**
     * Shares the ChangePhoneNumberOTP result type with sendChangePhoneNumberOTP2, though the
     * request classes differ.
     */
    @POST
    suspend fun sendChangePhoneNumberOTP(
        @Url url: String,
        @Body request: SendChangePhoneNumberOTPRequest
    ): ApiResponse<ChangePhoneNumberOTP>

    /**
     * Same result type as sendChangePhoneNumberOTP, built from SendChangePhoneNumberOTPRequest2
     * instead.
     */
    @POST
    suspend fun sendChangePhoneNumberOTP2(
        @Url url: String,
        @Body request: SendChangePhoneNumberOTPRequest2
    ): ApiResponse<ChangePhoneNumberOTP>

    /**
     * Returns SendCodeByForgetPwdV2ResponseBody rather than a Boolean, unlike sendOTP and
     * getSmsCode.
     */
    @POST
    suspend fun sendCodeByForgetPwdV2(
        @Url url: String,
        @Body request: SendCodeByForgetPwdV2Request
    ): ApiResponse<SendCodeByForgetPwdV2ResponseBody>

    /**
     * The payload type is Any. The data is untyped, so callers can check the envelope or cast the
     * data themselves.
     */
    @POST
    suspend fun tongitsSignCancel(
        @Url url: String,
        @Body request: TongitsSignCancelRequest
    ): ApiResponse<Any>

    /**
     * TongitsSignListRequest is decoded into SignListBean.
     */
    @POST
    suspend fun tongitsSignList(
        @Url url: String,
        @Body request: TongitsSignListRequest
    ): ApiResponse<SignListBean>

    /**
     * Also typed as ApiResponse<Any>, like tongitsSignCancel, so no structured data is decoded.
     */
    @POST
    suspend fun tongitsSignUp(
        @Url url: String,
        @Body request: TongitsSignUpRequest
    ): ApiResponse<Any>

    /**
     * Shares LikeGameRequest with likeGame, so the same request object can be sent to either
     * endpoint.
     */
    @POST
    suspend fun unlikeGame(
        @Url url: String,
        @Body request: LikeGameRequest
    ): ApiResponse<Boolean>

    /**
     * Only a Boolean comes back inside ApiResponse.
     */
    @POST
    suspend fun verifyChangePasswordOTP(
        @Url url: String,
        @Body request: VerifyChangePasswordOTPRequest
    ): ApiResponse<Boolean>

    /**
     * The result is decoded into VerifyChangePhoneNumberOTP.
     */
    @POST
    suspend fun verifyChangePhoneNumberOTP(
        @Url url: String,
        @Body request: VerifyChangePhoneNumberOTPRequest
    ): ApiResponse<VerifyChangePhoneNumberOTP>

    /**
     * Returns LoginRegisterV4Data, the same payload as verifyAuth, so both calls can feed the same
     * handling of that data.
     */
    @POST
    suspend fun verifyPassword(
        @Url url: String,
        @Body request: SignInPasswordRequest
    ): ApiResponse<LoginRegisterV4Data>
}
