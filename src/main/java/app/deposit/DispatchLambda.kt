/*
 * Packs many small actions into one no-argument function object. Kind picks the branch, and target
 * and argument are cast to whatever that branch needs, so a mismatched pairing fails with a
 * ClassCastException only when invoke runs. Branches call callbacks, cut a path out of a URL
 * string, build a descriptor, drive KYC, OTP and account view models and then navigate, delegate
 * to feature helpers, remove a key from target.f, or decode an image drawable. Side-effect
 * branches return Unit; the others return the computed value or the helper's result.
 */
package app.deposit

import Dd.S_2
import D3.U
import V6.T_2
import Ve.A_2
import Ve.b0_2
import Ve.g0_2
import Ve.z_2
import account.AccountAction
import activitytype.PrimaryActivity
import android.app.Activity
import android.graphics.ImageDecoder
import android.util.Log
import c0.r1_2
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.synovik.kyc.components.invokeItemSelected
import com.synovik.kyc.model.IDType
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.quarevex.rewards.sections.invokeWithSceneAndVoucher
import com.quarevex.rewards.sections.openBonusCreditsList
import com.quarevex.rewards.sections.refreshExclusiveRewards
import com.quarevex.tongits.sections.tounament.filterGamesByName
import com.talleren.common.CompletedKYC
import com.talleren.common.KYCRoute
import com.talleren.common.SuccessScreenRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.Statistics
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.designsystem.states.KYCState
import com.talleren.designsystem.states.OTPState
import com.talleren.feature.authentication.logInWithEmailAndProfile
import com.talleren.feature.transaction.ui.component.selectDate
import com.talleren.ui.component.cards.invokeIfSecondCardHasImage
import com.talleren.ui.screen.rewards.navigateHomeAndSelectFirstTab
import com.talleren.viewmodel.AccountViewModel
import kf.I_2
import kotlin.jvm.internal.Ref
import l4.B_2
import l4.C_2
import l4.E_2
import l4.s_2
import l4.t_2

class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val entry = argument as DepositActivityCache
                val action = target as (String, Boolean) -> Any?
                val isWithdraw = entry.activityType == PrimaryActivity.activityType
                action(entry.subTitle ?: "", isWithdraw)
                Unit
            }
            // Calls the same two-argument callback shape with argument as the String and the flag
            // always true.
            1 -> {
                (target as (String, Boolean) -> Any?)(argument as String, true)
                Unit
            }
            2 -> {
                // Path part of the URL, without query or fragment
                var path = ""
                // An empty target list skips all parsing and yields an empty path.
                if (!(target as ArrayList<*>).isEmpty()) {
                    val url = argument as S_2
                    val pathStart = url.f.indexOf('/', url.i.a.length + 3)
                    // If no slash follows that point, the path stays empty.
                    if (pathStart != -1) {
                        val full = url.f
                        // The path stops at the first '?' or '#' after the slash, so the example
                        // gives "/a/b"; with neither, everything from the slash to the end is
                        // kept.
                        val pathEnd = full.indexOfAny(charArrayOf('?', '#'), pathStart)
                        path = if (pathEnd == -1) {
                            full.substring(pathStart)
                        } else {
                            full.substring(pathStart, pathEnd)
                        }
                    }
                }
                path
            }
            3 -> com.facebook.imagepipeline.nativecode.b_2.h(
                target as String,
                Te.c_2.d,
                arrayOf<Te.g_2>(),
                Re.e_2(argument as Re.f_2, 0),
            )
            4 -> {
                // The descriptor is sized to the entry count of serializer.a, then each entry's
                // name is added in array order.
                val serializer = target as A_2
                val values = serializer.a
                val descriptor: g0_2 = z_2(argument as String, values.size)
                for (value in values) {
                    descriptor.i(value.name)
                }
                descriptor
            }
            5 -> com.facebook.imagepipeline.nativecode.b_2.h(
                target as String,
                Te.l.f,
                arrayOf<Te.g_2>(),
                Ld.w_2(argument as b0_2, 4),
            )
            6 -> {
                // Logs the current KYCState, then resets the ID selection before reloading KYC
                // data, in that order.
                Log.d("MainViewModel23", "oneKYCClicked: " + ((argument as c0.g0_2<*>).value as KYCState))
                val model = target as KYCViewModel
                model.processIntent(KYCIntent.ResetKYCIDSelection)
                model.processIntent(KYCIntent.LoadKYCData)
                Unit
            }
            // Resets the ID selection before navigating to KYCRoute.
            7 -> {
                (target as KYCViewModel).processIntent(KYCIntent.ResetKYCIDSelection)
                D3.A_2.o(argument as U, KYCRoute, null, 6)
                Unit
            }
            8 -> {
                // OTP and phone number are both read from the state's current value and sent in
                // one ValidateOtp with 5 as its first argument.
                val otpState: r1_2<*> = argument as c0.g0_2<*>
                val otp = (otpState.value as OTPState).otp
                val phoneNumber = (otpState.value as OTPState).phoneNumber
                (target as OTPViewmodel).otpIntent(OTPIntent.ValidateOtp(5, otp, phoneNumber))
                Unit
            }
            // Sends COMPLETE to the account model before navigating to SuccessScreenRoute.
            9 -> {
                (target as AccountViewModel).onAction(AccountAction.COMPLETE)
                D3.A_2.o(argument as U, SuccessScreenRoute, null, 6)
                Unit
            }
            10 -> {
                val idLength = ((argument as c0.g0_2<*>).value as KYCState).idNo.length
                val navController = target as U
                // Any non-empty idNo leads to CompletedKYC; an empty one, length 0, leads to
                // KYCRoute.
                if (idLength > 0) {
                    D3.A_2.o(navController, CompletedKYC, null, 6)
                } else {
                    D3.A_2.o(navController, KYCRoute, null, 6)
                }
                Unit
            }
            // Kinds 11 to 19 only cast target and argument and return whatever the named helper
            // returns.
            11 -> invokeItemSelected(target as (IDType) -> Unit, argument as IDType)
            12 -> openBonusCreditsList(target as D3.A_2, argument as c0.g0_2<*>)
            13 -> refreshExclusiveRewards(target as MainViewModel, argument as RewardsViewModel)
            14 -> {
                val statistics = argument as Statistics
                invokeWithSceneAndVoucher(target as Function2<*, *, *>, statistics)
            }
            15 -> filterGamesByName(target as List<TongitsMatchBean>, argument as TongitsMatchBean)
            16 -> logInWithEmailAndProfile(target as T_2, argument as Activity)
            17 -> selectDate(target as He.x_2, argument as c0.g0_2<*>)
            18 -> invokeIfSecondCardHasImage(target as () -> Any?, argument as c0.g0_2<*>)
            19 -> {
                val model = argument as MainViewModel
                navigateHomeAndSelectFirstTab(target as D3.A_2, model)
            }
            // Removes the argument key from target.f and returns Unit whatever the removal found.
            20 -> {
                (target as io.ktor.client.engine.cio.e_2).f.remove(argument as String)
                Unit
            }
            else -> {
                // Every kind not matched above, including negative values and anything over 20,
                // decodes an image from target's source and returns the drawable.
                val flag = argument as Ref.BooleanRef
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val decoder = target as l4.A_2
                var source: B_2 = decoder.a
                val buffer: kf.k = source.i()
                // Rewrap the source when its header matches either marker
                if (buffer.R(0L, t_2.b) || buffer.R(0L, t_2.a)) {
                    // A match replaces source with an E_2 built from source.i() through s_2 and
                    // c_2.i, plus a C_2 over decoder.b.a.
                    val buffered: I_2 = com.facebook.imagepipeline.nativecode.c_2.i(s_2(source.i()))
                    val context = decoder.b.a
                    source = E_2(buffered, C_2(context, 1), null)
                }
                try {
                    ImageDecoder.decodeDrawable(decoder.b(source), l4.x_2(decoderRef, decoder, flag))
                } finally {
                    decoderRef.element?.close()
                    source.close()
                }
            }
        }
}
