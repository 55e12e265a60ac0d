/*
 * Holds fixed sample wallet data built from the response model classes: preset deposit amounts,
 * payment channels, a pay-way query result, withdrawal switch settings and a balance split across
 * several platforms. Nothing here computes or changes state. Each value is a top-level val,
 * created once when the file's facade class is first loaded, so every caller shares the same
 * instances. The two deposit channels appear twice, once as their own list and once nested in the
 * pay-way result, as separate objects built from the same arguments.
 */
package com.talleren.ui.model.mock

import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.Channels
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.PayType
import com.talleren.data.model.response.PlatformBalance
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.data.model.response.WithdrawSwitch
import com.talleren.data.model.response.WithdrawSwitchData

/**
 * Amounts are strings, so they must be parsed before any arithmetic. The same five values reappear
 * as the first string list of the GCash channel in queryPayWayData, so changing one without the
 * other lets the two sources disagree.
 */
val depositList = listOf("100", "800", "900", "1000", "5000")

/**
 * Both channels are built with positional arguments, so values must follow the PayChannel
 * constructor order exactly. Swapping two values of the same type, such as the image strings or
 * the integers 11 and 20, still compiles. The same two entries are repeated inside
 * queryPayWayData, so edits belong in both places.
 */
val paymentMethodList = listOf(
    PayChannel(
        "GCash",
        "GCash",
        "https://s3.uat-images.example/cf5e7314cc2e4690b8db5ca241d00098.png",
        "https://s3.uat-images.example/770e9f17d9764d6f88e0093577a78a68.png",
        11,
        1,
        "GCash",
        "pay",
        "",
        0,
        20,
        1,
        "GP",
        null,
        null
    ),
    PayChannel(
        "lc",
        "LC",
        "https://s3.uat-images.example/746700050b354a3687016d846a077989.png",
        "https://s3.uat-images.example/94a57cb6a6b047bebe12ebc9a59d2a67.png",
        10,
        1,
        "lc",
        "pay",
        "",
        0,
        24,
        2,
        "GP",
        null,
        null
    )
)
/**
 * There are eight PayType entries. Seven carry one Channels each, and the last passes null for its
 * channel list, so readers must handle a missing list. Three entries share the first argument "5",
 * so it does not identify an entry; the second integers (15, 56, 79, 84, 69, 64, 70, 800) are all
 * distinct. Two entries use " 1" with a leading space where the others use "1". The literal
 * 999999999999 exceeds Int's 2147483647, so that Channels parameter has to be a Long.
 */
val queryPayWayData = QueryPayWayData(
    listOf(
        PayType(
            "1", 15, listOf(
                Channels(
                    50, 99999, 10, 1, listOf("100", "800", "900", "1000", "5000"),
                    "", 15, 0, listOf("200", "300", "500", "800", "1000", "5000"),
                    "GCASH支付", "", 101438, 999999,
                    "gcashPay"
                )
            ), "1", "GCash"
        ),
        PayType(
            "2", 56, listOf(
                Channels(
                    0, 999999, 1, 2, listOf("300", "500", "1000", "80000"),
                    "paymaya", 56, 0, listOf("200", "500", "1000", "2000", "9000"),
                    "paymaya", "", 101538, 999999999998,
                    "paymaya"
                )
            ), " 1", "PayMaya"
        ),
        PayType(
            "4", 79, listOf(
                Channels(
                    1, 999999999999, 1, 2, listOf("100", "200", "300", "500", "800"),
                    "", 79, 0, listOf("200", "300", "500", "800", "1000"),
                    "LoadCentralCh01", "", 101582, 999999999999,
                    "LoadCentral"
                )
            ), "1", "LC"
        ),
        PayType(
            "3", 84, listOf(
                Channels(
                    1, 999999, 1, 3, listOf("10", "20", "30", "50", "100"),
                    "", 84, 0, listOf("20", "30", "50", "100", "200"),
                    "grabPay", "", 101598, 99999,
                    "grabPay"
                )
            ), "1", "GrabPay"
        ),
        PayType(
            "5", 69, listOf(
                Channels(
                    50, 999999, 10, 5, listOf("100", "200", "500", "1000", "2000", "5000"),
                    "sm", 69, 0, listOf("200", "500", "1000", "2000", "5000", "100000"),
                    "paynamics", "", 101871, 990000000000,
                    "paynamics"
                )
            ), " 1", "Sm"
        ),
        PayType(
            "5", 64, listOf(
                Channels(
                    100, 1000, 1, 5, listOf("100", "200", "500", "1000", "2000", "5000"),
                    "sbcobp", 64, 0, listOf("200", "500", "1000", "2000", "5000", "100000"),
                    "paynamics", "", 101760, 50000,
                    "paynamics"
                )
            ), "1", "Security Bank"
        ),
        PayType(
            "5", 70, listOf(
                Channels(
                    200, 99999999, 100, 5, listOf("100", "200", "500", "1000", "2000", "5000"),
                    "ml", 70, 0, listOf("200", "500", "1000", "2000", "5000", "100000"),
                    "paynamics", "", 101940, 999999999,
                    "paynamics"
                )
            ), "1", "Mlhuillier"
        ),
        PayType(
            "6", 800, null, "1", "VOUCHER"
        )
    ), listOf(
        PayChannel(
            "GCash",
            "GCash",
            "https://s3.uat-images.example/cf5e7314cc2e4690b8db5ca241d00098.png",
            "https://s3.uat-images.example/770e9f17d9764d6f88e0093577a78a68.png",
            11,
            1,
            "GCash",
            "pay",
            "",
            0,
            20,
            1,
            "GP",
            null,
            null
        ),
        PayChannel(
            "lc",
            "LC",
            "https://s3.uat-images.example/746700050b354a3687016d846a077989.png",
            "https://s3.uat-images.example/94a57cb6a6b047bebe12ebc9a59d2a67.png",
            10,
            1,
            "lc",
            "pay",
            "",
            0,
            24,
            2,
            "GP",
            null,
            null
        )
    ), "success", 0
)

/**
 * Holds one WithdrawSwitch and one PayChannel; the channel has "withdrawal" where the deposit
 * channels have "pay". The presets are a single comma-separated string rather than a list.
 * Splitting on commas gives six amounts followed by the non-numeric token "custom", so parsing
 * must handle that last token.
 */
val withdrawData = WithdrawSwitchData(
    listOf(
        WithdrawSwitch(
        "gcash",
        "100978",
        "0",
        "0",
        "1",
        "gcash",
        "100978",
        "0",
        "0",
        0,
        0,
        "C66",
        "gcash取款-启用停用状态",
        "0"
    )
    ),listOf(
        PayChannel(
        "gcash",
        "gcash",
        "https://s3.uat-images.example/aa4b88804ec94a33befce676f792f431.png",
        "https://s3.uat-images.example/34b47f3a64d040e99d9eb25b9cf98f37.png",
        112,
        1,
        "gcash",
        "withdrawal",
        "",
        0,
        40,
        1,
        "GP",
        null,
        null
    )
    ),"500,1000,2000,3000,4000,5000,custom"
)


/**
 * Amounts are decimal strings, mostly with six fractional digits, while localBalance is a Double.
 * The first platform uses a plain "0", so display code should not assume a fixed digit count.
 * Every platform has sortNo 0, so ordering by it leaves all three tied.
 */
val mockBalanceV2Data = BalanceV2Data(
    balance = "0.000000",
    balanceFlag = 1,
    localBalance = 0.0,
    platformBalances = listOf(
        PlatformBalance(
            balance = "0",
            balanceStr = "0",
            platformName = "C66_OSM",
            sortNo = 0
        ),
        PlatformBalance(
            balance = "0.000000",
            balanceStr = "0.000000",
            platformName = "C66_AGG",
            sortNo = 0
        ),
        PlatformBalance(
            balance = "0.000000",
            balanceStr = "0.000000",
            platformName = "C66_JILISW",
            sortNo = 0
        ),
    ),
    withdrawBal = "0.000000"
)
