/*
 * Builds the deposit rewards card. It shows a title, a row of locked reward tickets that snaps
 * when flung, a divider image, a verification message and one button. `isKYCVerified` picks the
 * message text, the button label and what a click does. `populateRewardsRow` fills the row from
 * `DepositRewardsData`. A click goes through `onVerifyClick`, which either calls the caller's
 * `onVerify` or hands `IdData` to `jumpKyc`. `jumpKyc` picks one of two web KYC routes and, on one
 * of them, first sets header flags on `MainViewModel`.
 */
package com.talleren.ui.screen.rewards.section

import androidx.navigation.NavController
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.DepositRewardsData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.data.TicketDatas
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.ticket.LockedTicket
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.R
import org.koin.androidx.compose.koinViewModel

/**
 * `model` comes from Koin and `data` defaults to a fresh `IdData()`, so `data` is null only when a
 * caller passes null. In that case the unverified button does nothing.
 */
@Composable
fun ClaimingDepositRewardSection(
    navController: NavController,
    model: MainViewModel = koinViewModel(),
    data: IdData? = IdData(),
    depositRewardsData: DepositRewardsData,
    isKYCVerified: Boolean = false,
    onVerify: () -> Unit = {},
) {
    Column {
        GZWordCommonText(
            text = "Deposit Rewards",
            modifier = Modifier.padding(start = 14.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            fontFamily = openSansBoldFont
        )

        Spacer(modifier = Modifier.height(10.dp))
        // The card is capped at 234dp tall. `clip` comes after `background` and `border`, so it
        // only bounds what the children draw, and the rounded shape is repeated in all three.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 234.dp)
                .background(Color(0xFF302E34), RoundedCornerShape(12.dp))
                .border(1.dp, Color_3B3741, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
        ) {
            Column {
                LazyRow(
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    flingBehavior = rememberSnapFlingBehavior(rememberLazyListState())
                ) {
                    // Passes this `LazyRow`'s `LazyListScope` so the helper can add the items
                    // directly.
                    populateRewardsRow(depositRewardsData, isKYCVerified, this)
                }

                Spacer(modifier = Modifier.height(12.dp))
                // The divider image is loaded from the current `AppBizEnvi.baseURL`, so it follows
                // whichever environment that points to.
                FrescoImage(
                    url = "${AppBizEnvi.baseURL}/assets/bg-line-DNsTm-oY.png",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .padding(start = 12.dp, end = 12.dp)
                )

                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // `verify_now_desc_2` is shown once verified and `verify_now_desc` before. The
                    // text is limited to 60dp tall.
                    GZWordCommonText(
                        text = stringResource(id = if (isKYCVerified) R.string.verify_now_desc_2 else R.string.verify_now_desc),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .heightIn(max = 60.dp),
                        style = TextStyle(
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                            fontSize = 14.sp,
                            color = Color_7D7888
                        )
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The button is always enabled. Its label and action both depend on
                    // `isKYCVerified`, and the action is chosen in `onVerifyClick`.
                    GZBasicButton(
                        modifier = Modifier
                            .width(264.dp)
                            .height(36.dp),
                        text = if (isKYCVerified) "Claim Now" else "Verify Now",
                        enabled = true,
                        primary = true,
                        onClick = {
                            onVerifyClick(isKYCVerified, data, navController, model, onVerify)
                        })
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Verified users get the caller's `onVerify` callback. Otherwise navigation needs `IdData`, so a
 * null `data` makes the click do nothing.
 */
private fun onVerifyClick(
    isKYCVerified: Boolean,
    data: IdData?,
    navController: NavController,
    model: MainViewModel,
    onVerify: () -> Unit
) {
    if (isKYCVerified) {
        onVerify.invoke()
    } else {
        data?.let {
            jumpKyc(it, navController, model)
        }
    }
}

/**
 * Adds items in a fixed order: bonus credit, wager rewards, gift box, then one ticket per list
 * entry. Each of the first three appears only when its value is not exactly zero, so negative or
 * tiny values still show. For example, bonus 0.0, wager 5.0, gift box 2 and two tickets give five
 * items: wager, gift box, ticket, ticket and a trailing spacer.
 */
private fun populateRewardsRow(
    depositRewardsData: DepositRewardsData,
    isKYCVerified: Boolean,
    scope: LazyListScope
) {
    if (depositRewardsData.bonusCredit != 0.0) {
        scope.item {
            LockedTicket(
                titleSt = "BONUS CREDIT",
                amountValue = depositRewardsData.bonusCredit,
                isLevel5 = isKYCVerified
            )
        }
    }

    if (depositRewardsData.wagerRewards != 0.0) {
        scope.item {
            LockedTicket(
                titleSt = "WAGER REWARDS",
                amountValue = depositRewardsData.wagerRewards,
                isLevel5 = isKYCVerified
            )
        }
    }

    // The gift box is an integer count, sent as `depositCount` with `isZeroCredit` set instead of
    // an amount.
    if (depositRewardsData.giftBox != 0) {
        scope.item {
            LockedTicket(
                titleSt = "GIFT BOX",
                isZeroCredit = true,
                depositCount = depositRewardsData.giftBox,
                isLevel5 = isKYCVerified
            )
        }
    }

    // 使用 items 遍历 ticketDataList
    if (depositRewardsData.ticketDataList.isNotEmpty()) {
        val items: List<TicketDatas> = depositRewardsData.ticketDataList
        // A null `ticketCost` shows as 0.0 and a null `count` as 0, so incomplete entries still
        // render.
        scope.items(items) { item ->
            LockedTicket(
                titleSt = "TICKETS",
                amountValue = item.ticketCost?.toDouble() ?: 0.0,
                isDepositTime = true,
                depositCount = item.count ?: 0,
                isLevel5 = isKYCVerified
            )
        }
        // The 24dp end gap is added only when tickets exist, because the row itself has start
        // padding but no end padding.
        scope.item {
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

/**
 * An `ekycStatus` of 1 means no navigation happens. Otherwise the KYC flow page opens only when
 * `canKycTime` is positive and the status is neither 0 nor 4. For example, status 2 with
 * `canKycTime` 3 opens the flow, while status 0 or `canKycTime` 0 opens the status page.
 */
private fun jumpKyc(
    idData: IdData,
    navController: NavController,
    model: MainViewModel
) {
    if (idData.ekycStatus == 1) {
        // 不需要跳转
    } else {
        if (idData.canKycTime > 0 && idData.ekycStatus != 0 && idData.ekycStatus != 4) { //跳转ekyc流程 (跳转H5)
            // `Uri.encode` escapes the slashes, colon, `?` and `=` of the whole URL, so it travels
            // as one segment after `web/kyc/` in the route.
            val encodedUrl = Uri.encode(AppBizEnvi.baseURL + "/account/kyc?pacorLoginEkyc=1")
            // The header flags are set before navigating so the web screen opens with them. The
            // status-page branch leaves them as they were.
            model.setKYCHeader(
                showBar = false,
                showKycHeader = true
            )
            navController.navigate("web/kyc/" + encodedUrl)
        } else {  //跳转ekyc的状态页 (跳转H5)
            val encodedUrl =
                Uri.encode(AppBizEnvi.baseURL + "/account/kyc/status?pacorLoginEkyc=1")
            navController.navigate("web/kyc/" + encodedUrl)
        }
    }
}
