/*
 * Maps every backend endpoint the app calls to a URL path, and optionally to a full URL. Each
 * constant holds a raw route, and the `path` getter adds one of three prefixes depending on which
 * companion list the constant belongs to. The `fronts` list is checked first, then `staticJSs`,
 * then `activities`, and any other constant falls back to the glaxy prefix. The five static-JS
 * constants carry no route of their own; their paths are built at call time from the current
 * `AppBizEnvi.siteInfo`, so they stay null until that info is available. `fullPath` adds
 * `AppBizEnvi.baseURL` in front of whatever `path` returns.
 */
package com.talleren.data.api

/**
 * Outside code reaches rawValue only through `path`, which decides the prefix, so it must not be
 * treated as a complete route on its own.
 */
enum class API(private val rawValue: String) {

    /**
     * REAL_ID is in none of the companion lists, so `path` reaches the default branch and gives
     * "/_glaxy_c66_/customer/h5RealIdInit".
     */
    REAL_ID("/customer/h5RealIdInit"),
    SUBMIT_KYC("/customer/modifyEkycRequest"),
    HEALTH("/appHealth"),
    WEB_TOKEN("/webToken"),
    SITE_INFO("/front/siteinfo"),
    GET_GAME_KEY("/h5game/getGameKey"),
    DYNAMIC("/dynamic/query"),
    KYC_VERIFY_SWITCH("/constant/query"),
    KYC_PROMPT("/customer/queryKycStatus"),
    QUERY_GAME_KINDS("/queryGameKindsV2"),
    MARQUEE("/marquee"),
    MARQUEE_V2("/marqueeV2"),
    GET_BINGO_INFOS("/h5game/getBingoInfo"),
    GET_BINGO_INFO_V2("/game/getBingoInfoV3"),
    GET_HOME_GAME_DATA("/getHomeGameData"),
    GET_HOT_SPORT_CONTENT("/sports/queryHotSportContent"),
    INIT_SPORT("/sports/newInitSport"),
    GET_NEWS("/randNews/list"),
    GET_TARGET_USER("/randNews/getDetailByTargetUser"),
    BINGO_CHAT_CONTENT("/bingoChatContent"),
    IN_GAME_REPORT("/inGameReport"),
    QUERY_BINGO_CARD_LIST("/integral/queryBingoCardList"),

    QUERY_GAMES_BY_PLATFORM_AND_GAME_KIND("/game/queryGamesByPlatformAndGameKind"),
    QUERY_PLATFORMS_FOR_SLOT_CHANNEL("/game/queryPlatformsForSlotChannel"),
    QUERY_PLATFORMS_V2("/game/queryPlatformsV2"),
    FIND_IS_SHOW_BY_LOGIN_NAME("/gd/findIsShowByLoginName"),
    QUERY_TALA_LIVES("/talaLive/queryTalaLives"),
    JACKPOT_PRIZE("/game/jackpotPrize"),
    GAME_PROVIDER("/gameProviders"),
    CARNIVAL_LIST("/carnival/list"),
    STATISTICS("/customerTask/deposit/bounds/statistics"),
    LIST_BALANCE("/stake/listAndBalance"),
    RECEIVE("/customerTask/deposit/bounds/receive"),
    CARNIVAL_RECEIVE("/carnival/receive"),
    CARNIVAL_SIGN_IN("/carnival/signIn"),
    CHECK_DEPOSIT_TRANS("/deposit/checkDepositTransV2"),

    /**
     * NEW_STATIC_JS_PATH is not in `staticJSs`, so despite its route it takes the default branch
     * and resolves to "/_glaxy_c66_/staticJs".
     */
    NEW_STATIC_JS_PATH("/staticJs"),
    LOGIN_JOIN_SEND_SMS_CODE("/userAuth/loginAndRegisterSendSmsCode"),
    LOGIN_AND_REGISTER_V4("/userAuth/loginAndRegisterV4"),

    VERIFY_PHONE_MASK("/userAuth/verifyPhoneMask"),
    CHECK_PHONE_EMAIL_EXIST("/userAuth/chekPhoneOrEmail"),
    VISITOR_LOGIN_AND_JOIN("/userAuth/visitorRegisterAndLogin"),
    VALID_CHECK("/valid/check"),
    CHECK_LOGIN_NAME("/customer/checkLoginName"),
    VALIDATE_CUSTOMER("/customer/validateCustomer"),
    REGISTER_SEND_SMS_CODE("/userAuth/registerSendSmsCode"),
    FULLJOIN_SEND_SMS_CODE("/customer/registerSendSmsCode"),
    UPLOAD_IMG_FILE("/customer/uploadImgFile"),
    FACE_RECOGNITION("/customer/faceRecognition"),
    REGISTER_V2("/userAuth/registerV2"),
    REGISTER_C68("/customer/registerC68"),
    KYC_PRE_REGISTER("/customer/kyc/preRegister"),
    VALIDATE_REGISTER_SEND_SMS_CODE("/userAuth/validateRegisterSendSmsCode"),
    GET_RANDOM_ACCOUNT("/userAuth/getRandomAccount"),
    UPDATE_CUSTOMER_BIRTHDAY("/customer/updateCustomerBirthday"),
    GET_PROMOTION_STATUS("/customer/getCustomerPromotionStatus"),
    GET_PROMOTION_STATUS_BP("/customer/getBpCustomerPromotionStatus"),
    QUERY_CUSTOMER_ASSIGNED_BRANCH("/customer/queryCustomerAssignedBranch"),
    GET_SPECIAL_BRANCH("/customer/getSpecialBranch"),
    UPDATE_CUSTOMER_BRANCH("/customer/updateCustomerBranch"),

    LOGIN_SEND_SMS_CODE("/userAuth/loginSendSmsCode"),
    LOGIN_BY_PHONE_V4("/userAuth/loginByPhoneV4"),
    LOGIN_BY_PHONE_NO("/customer/loginByMobileNo"),
    OTP_CAPTCHA("/userAuth/otpCaptcha"),
    OTP_CAPTCHA_FOR_FORGET("/userAuth/otpCaptchaForForgetPwdV2"),
    SEND_VERIFICATION_CODE("/customer/sendVerificationCode"),
    LOGOUT("/customer/logoutV2"),
    CONSTANT_LIST("/userAuth/constantList"),
    CHECK_BIND_V4("/auth/checkBindV4"),
    CREATE_BIND("/auth/createBind"),
    CHECK_BIND_OR_REGISTER("/auth/checkBindOrRegister"),
    UPDATE_USER_INFO("/userAuth/updateUserInfo"),
    SEND_CODE_BY_FORGET_PWD("/userAuth/sendCodeByForgetPwdV2"),
    DIFF_GLIFE_AND_BINGO_PHONE_4_FORGOT_PWD("/userAuth/diffGlifeAndBingoPhone4ForgotPwd"),
    GET_TEMP_TOKEN("/open/api/customer/getTicket"),
    VERIFY_BLACK_PHONE_NUMBER("/userAuth/verifyBlackPhoneNumber"),
    COOLING_DOWN_PERIOD("/userAuth/coolingDownPeriod"),
    MODIFY_PWD("/customer/modifyPwd"),
    MODIFY_FORGET_PWD("/userAuth/modifyPwdForgetPwdV2"),
    MODIFY_USR_INFO("/customer/modify"),
    IMPROVE_USER_PROFILE("/customer/improveUserProfile"),
    MODIFY_NICK_NAME("/userAuth/modifyNickName"),
    AVATAR_LIST("/customer/avatarList"),
    UPLOAD_AVATAR_IMG("/customer/uploadImgFilePublic"),
    REMOVE_AVATAR("/customer/removeAvatar"),
    GET_BALANCE_V2("/customer/getBalanceV2"),
    REFRESH_BALANCE("/customer/refreshBalance"),
    BALANCE("/stake/balance"),
    QUERY_CUSTOMER_POINTS("/integral/queryCustomerPoints"),
    GET_BY_LOGIN_NAME("/customer/getByLoginName"),
    GET_BY_ID("/customer/getById"),
    QUERY_ADDRESS("/integral/queryCustomerAddress"),
    GET_HEAD_IMAGES("/customer/getHeadImages"),
    QUERY_PADDING_COUNT("/credit/queryPaddingCount"),
    STAKE_LIST("/stake/list"),
    STATISTICS_DETAILS("/customerTask/deposit/bounds/statistics/details"),

    QUERY_CITIES("/queryCities"),
    QUERY_BANKS("/account/queryBanks"),
    CREATE_BANK_ACCOUNT("/account/createBankAccount"),
    UPDATE_BANK_ACCOUNT("/account/updateBankAccount"),
    DELETE_BANK_ACCOUNT("/account/v2/deleteBankAccount"),
    DEFAULT_BANK_ACCOUNT("/account/defaultBankAccount"),
    QUERY_BANK_ACCOUNTS("/account/queryBankAccounts"),
    CREATE_ACCOUNT("/account/create"),

    DEPOSIT_POINT_CARD("/deposit/pointCardPayment"),
    CANCEL_DEPOSIT("/deposit/cancelDeposit"),
    QUERY_PAY_WAYS("/deposit/queryPayWays"),
    QUERY_DEPOSIT_BANK_INFOS("/deposit/queryDepositBankInfos"),
    CHECK_DEPOSIT_REQUEST("/deposit/checkDepositRequest"),
    CREATE_DEPOSIT("/deposit/createDeposit"),
    CREATE_ONLINE_ORDER("/deposit/createOnlineOrder"),
    UPLOAD_DEPOSIT_RECEIPT("/deposit/uploadDepositReceipt"),
    DEPOSIT_SWITCH("/deposit/depositSwitch"),
    DEPOSIT_BY_AGENT("/deposit/depositByAgent"),
    DEPOSIT_BY_VOUCHER("/deposit/depositByVoucher"),
    USER_MESSAGE_INIT("/userMessage/init"),
    DEPOSIT_CONFIG("/deposit/configV2"),
    DEPOSIT_USER_INFO("/deposit/userInfo"),
    CLAIM_DEPOSIT_REWARDS("/deposit/claim"),
    SPIN_CONFIG("/spin/config"),
    SPIN_PROGRESS("/spin/progressConfig"),
    SPIN_WHEEL("/spin/spin"),
    VOUCHER_REDEEM("/voucher/exchangeCdk"),
    TONGITS_SIGNUP("/tiptopMatch/signUp"),
    TONGITS_SIGNCANCEL("/tiptopMatch/signUpCancel"),
    TONGITS_TONGITS_SIGN_LIST("/tiptopMatch/signList"),
    TONGITS_RANKING_CONFIG("/ranking/getRankingConfig"),
    TONGITS_RANKING_LIST("/ranking/getRankingList"),
    TONGITS_RANKING_RANKS("/ranking/getPersonalRanking"),
    DEPOSIT_PROGRESS("/deposit/progress"),
    QUERY("/message/query"),
    DELETE_ALL("/message/deleteAll"),
    /**
     * MESSAGE_UNREAD is listed in both `fronts` and `activities`, and because `path` tests
     * `fronts` first it resolves to "/_front_api_/message/unread", not the activity prefix.
     */
    MESSAGE_UNREAD("/message/unread"),
    INBOX_UNREAD("/notice/unread"),
    INBOX_READ("/notice/read"),
    GET_INBOX("/notice/inbox"),
    MESSAGE_READ("/message/read"),
    TONGITS_TAG_LIST("/tiptopMatch/tagList"),
    TONGITS_MATCH_LIST("/tiptopMatch/matchListV2"),
    H5_FACE_CAPTURE("/customer/h5FaceCaptureInit"),

    CANCEL_WITHDRAW("/withdraw/cancelRequest"),
    CREATE_WITHDRAW_REQUEST("/withdraw/createWithdrawalRequest"),
    WITHDRAW_BANK("/withdraw/bank"),
    ACCOUNT_QUERY("/account/query"),
    QUERY_MAYA_WITHDRAWAL_URL("/withdraw/queryMayaWithdrawalUrl"),
    CREATE_BP_MAYA_WITHDRAWAL_REQUEST("/withdraw/v2/createBpMayaWithdrawalRequest"),
    VALIDATE_PWD("/customer/validatePwd"),
    VALIDATE_WITHDRAWAL_PWD("/customer/validateWithdrawalPwd"),

    WITHDRAW_SWITCH("/withdraw/withdrawSwitch"),
    WITHDRAW_SWITCH_V2("/withdraw/withdrawSwitchV2"),
    WITHDRAW_BY_AGENT("/withdraw/withdrawByAgent"),
    DEPOSIT_PAGE("/customerTask/deposit/depositPage/page"),

    LOCKED_DEPOSIT_REWARDS("/deposit/rewards"),

    LETTER_QUERY("/letter/query"),
    LETTER_COUNT_UNREAD("/letter/countUnread"),
    GENERATE_CAPTCHA("/captcha/generateCaptcha"),
    VALIDATE_CAPTCHA("/captcha/validateCaptcha"),
    CAPTCHA_GET("/hCaptcha/hGenerateCaptchaV2"),
    CAPTCHA_CHECK("/hCaptcha/validateHCaptcha"),

    SEND_CODE_PHONE("/phone/sendCode"),
    SEND_CODE_BY_LOGIN_NAME("/phone/sendCodeByLoginName"),
    VERIFY_SMS_CODE("/phone/verifySmsCode"),
    MODIFY_PWD_BY_CODE("/customer/modifyPwdByCode"),
    QUERY_BIND_INFO("/customer/queryBindInfo"),
    BIND_PHONE("/phone/bind"),
    UPDATE_PHONE_BIND("/phone/updateBind"),
    UNBIND_PHONE("/phone/unbind"),
    BIND_EMAIL("/email/bind"),
    UPDATE_EMAIL_BIND("/email/updateBind"),
    SEND_CODE_EMAIL("/email/sendCode"),
    E_MAIL_CODE_BY_LOGIN_NAME("/email/sendCodeByLoginName"),
    VERIFY_SMS_CODE_E("/email/verifySmsCode"),

    UPGRADE("/upgrade"),
    SYSTEM_TIME("/SystemTimeV2"),

    IN_GAME("/game/v2/inGame"),
    QUERY_GAME_LIST("/h5game/queryGameList"),
    QUERY_PLATFORMS("/game/queryPlatforms"),
    GAME_LIKE_LIST("/game/v2/likeList"),
    QUERY_USER_GAME_INFO_V2("/queryUserGameInfoV2"),
    QUERY_USER_GAME_INFO_AUTO_FILL("/queryUserGameInfoAutoFill"),
    GET_OLD_NEW_CUSTOMER("/customer/getOldNewCustomer"),
    QUERY_GAME_RANKING("/queryGameRanking"),
    QUERY_USER_GAME_ALSO_LIKE("/h5game/queryUserGameAlsoLike"),
    QUERY_RECENTLY_JACKPOTS("/recentlyJackpotsV2"),
    /**
     * The raw value already contains a query string, so with the front prefix the path becomes
     * "/_front_api_/recentlyJackpotsV2?gameName=MEGA".
     */
    QUERY_RECENTLY_JACKPOTS_MEGA("/recentlyJackpotsV2?gameName=MEGA"),
    QUERY_RECENTLY_JACKPOTS_RUSH("/recentlyJackpotsV2?gameName=RUSH"),

    LIKE_GAME("/game/v2/like"),
    UNLIKE_GAME("/game/v2/cancleLike"),
    CANCEL_LIKE_GAME("/cancelLikeGame"),
    GET_COLOR_GAME_STATISTICS("/game/getColorGameStatistics"),
    SITE_MAINTENANCE("/siteMaintenance"),
    NOTICE_INFO("/noticeInfo"),
    REPORT_GAME_HISTORY("/game/v2/history"),
    HISTORY_LIST("/game/v2/historyList"),

    QUERY_ADDRESS_BY_PARENT_ID("/integral/queryAddressByParentId"),
    UPDATE_CUSTOMER_ADDRESS("/integral/updateCustomerAddress"),
    QUERY_PROMO("/promo/queryPromoPreRequest"),
    APPROVE_PROMO("/promo/approve/prePromotion"),
    COUPON("/wallet/coupon"),
    QUERY_CREDIT("/credit/query"),
    QUERY_WITHDRAW("/withdraw/queryRequest"),
    QUERY_CUST_BILL("/transactionRecord/queryCustBill"),
    BILL_DETAIL("/transactionRecord/billDetail"),
    QUERY_WITHDRAW_FAIL_REASON("/transactionRecord/queryWithdrawFailReason"),
    QUERY_REWARD_COLLECTION("/activity/queryRewardCollectionInfo"),
    ACTIVATE_REWARD("/customer/onlineBetting"),
    COLLECT_REWARD("/activity/collectReward"),

    QUERY_SIGN_IN_CONDITIONS("/integral/querySignInConditions"),
    USER_CHECK_IN("/integral/userSignIn"),
    QUERY_CHECK_IN_SET("/integral/queryCheckInSet"),
    GET_EXTEND_JSON("/integral/getExtendJson"),
    GET_PARTICIPATION_TIME("/integral/campaign/getParticipationTime"),
    WITHDRAW_VOUCHER("/voucher/withdrawVoucher"),
    RECEIVE_RIGHTS("/voucher/receiveRights"),
    QUERY_USER_RIGHTS_LIST_2C("/voucher/queryUserRightsList2C"),
    GET_USER_REWARDS_BALANCE("/voucher/getUserRewardsBalance"),

    TRANSACTION_RECORD("/transactionRecord/queryRequest"),


    QUERY_BET_LIST("/transactionRecord/queryBetList"),
    PROMO_LIST("/promos/list"),
    ROTATING_BANNER("/rotatingBanner/showList"),
    DIFF_GLIFE_OR_BINGO_PHONE("/userAuth/diffGlifeOrBingoPhone"),
    MINI_PROGRAM_METHOD_SWITCH("/miniProgramMethod/queryMiniProgramMethodSwitch"),
    SHARE_WIDGET("/shareWidget/optional"),
    IS_BINDING_PHONE_NUM_AND_WITHDREW_PWD("/customer/isBindingPhoneNumAndWithdrewPwd"),
    GET_PLAYER_OPPORTUNITY("/jackpot/getPlayerOpportunity"),
    GET_PLAYER_OPPORTUNITY_SWITCH("/jackpot/getPlayerOpportunitySwitch"),
    GET_VOUCHER_BALANCE("/jackpot/getVoucherBalance"),
    GET_SUPER_JACKPOT_SKIN("/jackpot/getSuperJackpotSkin"),

    /**
     * These five constants have empty raw values; `path` sends them to `staticJSPath`, so their
     * route comes entirely from site info and rawValue is never read for them.
     */
    GAME_BASE_ALL(""),
    GP_ENTRY_RECOMMEND_GAME(""),
    BLOCK_GAME(""),
    BANNER(""),
    PROMOTION_BANNER(""),
    ;

    // 生成拼接的路径
    private val staticJSPath: String?
        get() {
            // The result is null when `siteInfo` is null or the matching field is null, because
            // the safe call and `let` then yield nothing. `path` calls this only for members of
            // `staticJSs`, and each of those five has its own branch here.
            return when (this) {
                GAME_BASE_ALL -> {
                    // The field value is placed into the file name with a string template; for a
                    // GAME_JSON value X the result is "/staticJs/gpgame/game_base_all_X.js". No
                    // route prefix is added, unlike the other branches of `path`.
                    AppBizEnvi.siteInfo?.GAME_JSON?.let {
                        "/staticJs/gpgame/game_base_all_${it}.js"
                    }
                }

                // For a BANNER_JSON value X this yields "/staticJs/gpbanner/AndroidX.js", with no
                // separator between "Android" and the value.
                BANNER -> {
                    AppBizEnvi.siteInfo?.BANNER_JSON?.let {
                        "/staticJs/gpbanner/Android${it}.js"
                    }
                }

                PROMOTION_BANNER -> {
                    AppBizEnvi.siteInfo?.PROMOTION_JSON?.let {
                        "/staticJs/gpstorewebsite/H5${it}.js"
                    }
                }

                BLOCK_GAME -> {
                    AppBizEnvi.siteInfo?.BLOCK_CONFIG_JSON?.let {
                        "/staticJs/gpgame/GP_ANDROID_block_game_all_${it}.js"
                    }
                }

                // Here the field value alone is the file name, so a value X becomes
                // "/staticJs/gpgame/X.js".
                GP_ENTRY_RECOMMEND_GAME -> {
                    AppBizEnvi.siteInfo?.ENTRY_CONFIG_JSON?.let {
                        "/staticJs/gpgame/${it}.js"
                    }
                }

                else -> null
            }
        }

    // 判断字段是否在 activities 列表中
    private val isActivity: Boolean
        get() {
            // This is a linear scan of a List. `path` tests it only after `fronts` and `staticJSs`
            // have not matched, so a constant that is also in `fronts` never gets the activity
            // prefix.
            return activities.contains(this)
        }

    private val isStaticJS: Boolean
        get() {
            // Membership is checked against a Set, and this decides whether the path is built from
            // site info instead of from rawValue.
            return staticJSs.contains(this)
        }

    // 获取完整的路径
    val fullPath: String?
        get() {
            // The local copy shadows the property so that the `path` getter runs only once.
            // Reading it twice could give a null check and a result taken from different
            // `siteInfo` states for the static-JS constants.
            val path = path
            return if (path != null) {
                // No separator is added here; every non-null path built above begins with "/".
                AppBizEnvi.baseURL + path
            } else {
                // This is reached only for a static-JS constant whose site-info field, or site
                // info itself, is null; every other constant always produces a path.
                null
            }
        }

    // 获取路径
     val path: String?
        get() {
            // The branches are tested in order, so earlier lists win. For example, SITE_INFO gives
            // "/_front_api_/front/siteinfo", SPIN_WHEEL gives "/_activity_api_/spin/spin", and
            // LOGOUT falls through to "/_glaxy_c66_/customer/logoutV2".
            return when {
                fronts.contains(this) -> PREFIX_FRONT + rawValue

                isStaticJS -> staticJSPath

                isActivity -> PREFIX_ACTIVITY + rawValue
                else -> {
                    // Any constant not named in the three companion collections lands here, so a
                    // newly added entry gets this prefix unless it is also added to one of the
                    // lists.
                    PREFIX_GLAXY + rawValue
                }

            }
        }

    companion object {
        /**
         * The three prefixes are placed directly before the raw value, which already starts with
         * "/".
         */
        private const val PREFIX_FRONT = "/_front_api_"
        private const val PREFIX_ACTIVITY = "/_activity_api_"
        private const val PREFIX_GLAXY = "/_glaxy_c66_"

        /**
         * Constants listed here take the front prefix, and this check overrides membership in
         * `activities`.
         */
        private val fronts: List<API> = listOf(
            BINGO_CHAT_CONTENT,
            IN_GAME_REPORT,
            QUERY_USER_GAME_INFO_V2,
            SITE_INFO,
            GET_BINGO_INFOS,
            GET_BINGO_INFO_V2,
            GET_HOME_GAME_DATA,
            GET_COLOR_GAME_STATISTICS,
            SITE_MAINTENANCE,
            NOTICE_INFO,
            QUERY_GAME_RANKING,
            QUERY_USER_GAME_INFO_AUTO_FILL,
            QUERY_RECENTLY_JACKPOTS,
            QUERY_RECENTLY_JACKPOTS_MEGA,
            QUERY_RECENTLY_JACKPOTS_RUSH,
            GAME_PROVIDER,
            MARQUEE,
            MARQUEE_V2,
            QUERY,
            DELETE_ALL,
            TONGITS_TAG_LIST,
            TONGITS_MATCH_LIST,
            MESSAGE_UNREAD,
            MESSAGE_READ
        )

        /**
         * These are exactly the constants that have a branch in `staticJSPath`; a constant added
         * here without a matching branch would get a null path.
         */
        private val staticJSs: Set<API> = setOf(
            GAME_BASE_ALL, GP_ENTRY_RECOMMEND_GAME, BLOCK_GAME, BANNER, PROMOTION_BANNER
        )


        /**
         * `contains` only tests membership, so entries that appear more than once here have no
         * effect on the result. MESSAGE_UNREAD is shadowed by `fronts` and never takes this
         * prefix.
         */
        private val activities: List<API> = listOf(
            DEPOSIT_CONFIG,
            DEPOSIT_USER_INFO,
            CLAIM_DEPOSIT_REWARDS, SPIN_PROGRESS, SPIN_WHEEL, VOUCHER_REDEEM, SPIN_CONFIG,
            TONGITS_SIGNUP, TONGITS_SIGNCANCEL, TONGITS_TONGITS_SIGN_LIST, TONGITS_RANKING_CONFIG, TONGITS_RANKING_LIST,
            TONGITS_RANKING_RANKS, DEPOSIT_PROGRESS, TONGITS_RANKING_CONFIG, TONGITS_RANKING_LIST,
            TONGITS_RANKING_RANKS, MESSAGE_UNREAD, INBOX_UNREAD, INBOX_READ, GET_INBOX,
            LOCKED_DEPOSIT_REWARDS
        )
    }
}
