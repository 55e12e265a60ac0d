/*
 * Implements a single-argument function whose behaviour is picked by the integer kind given at
 * construction, so one class can serve as many unrelated lambdas. invoke casts the untyped
 * parameter to the type the chosen branch expects and returns that branch's result, or Unit for
 * branches run only for their effects. Any kind outside 0 to 28 falls through to the last branch,
 * which expects a Boolean. An instance holds nothing but kind, so one instance can be reused for
 * every call of that kind.
 */
package app.lambdas

import Z.W2_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.core.content.edit
import api.ApiResult
import com.synovik.kyc.KYCViewModel
import com.synovik.kyc.components.ignoreDropdownValueChange
import com.synovik.kyc.components.ignoreInformationValueChange
import com.synovik.kyc.components.ignoreSelectedIDChange
import com.synovik.kyc.components.ignoreUncheckedChange
import com.synovik.kyc.components.ignoreValueChange
import com.synovik.kyc.components.ignoreValueChangeFromField
import com.synovik.kyc.components.isNotHidden
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.AuthenticationViewModel
import com.talleren.viewmodel.HistoryViewModel
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.NoticeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.talleren.viewmodel.WebViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import app.launcher.LauncherManager
import state.ActivityState
import java.security.cert.X509Certificate
import kotlin.reflect.KClass

// One Function1 implementation shared by many lambdas; `kind` selects the body.
class MultiFunction (
    val kind : Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts param unchecked, so passing the wrong type for a kind throws
     * ClassCastException rather than returning null.
     */
    override fun invoke(param: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when(kind) {
            // Identity: the argument is returned unchanged.
            0 -> param
            // Formats a pair as key=value, e.g. ("page", 2) gives "page=2"; a null value yields
            // just the key with no equals sign.
            1 -> (param as Pair<String, Any?>).let { (key, value) -> if (value != null) "$key=$value" else key }
            // Returns the character count of the pair's first component; the second component is
            // ignored.
            2 -> (param as Pair<String, *>).first.length
            3 -> (param as CharSequence).length
            4 -> (param as Dd.x_2).a.length
            5 -> {
                val buffer = param as Oe.l
                val handshake = emptyArray<X509Certificate>()
                val handshakeBuffer = Oe.a_2()
                // The length is held as an Int but only its low 24 bits are written below.
                val handshakeLength = Xd.a_2.d(handshakeBuffer).toInt()

                val bufferedSource = buffer as Oe.a_2
                // Write the length
                bufferedSource.D(((handshakeLength ushr 16) and 0xff).toByte())
                bufferedSource.L((handshakeLength and 0xffff).toShort())
                // Runs after the prefix is written, so whatever this call adds to buffer follows
                // the length.
                Xd.a_2.l(buffer, handshakeBuffer)
                Unit
            }
            // Kinds 6 and 13 do nothing and return Unit, for callers that need a function but no
            // work.
            6 -> Unit
            7 -> (param as Map.Entry<Pd.d_2, Any?>).let { Pd.k(it.key.a, it.value) }
            8 -> (param as Map.Entry<String, Any?>).let { entry -> Pd.k(ab.b_2.f(entry.key), entry.value) }
            9 -> (param as Pd.d_2).a
            10 -> ab.b_2.f(param as String)
            // Tries y2.c_2.c0 first; only when that yields null and Ve.e0_2.h accepts the class is
            // Re.d_2 built from it, otherwise the result is null.
            11 -> (param as KClass<*>).let { klass ->
                y2.c_2.c0(klass) ?: if (Ve.e0_2.h(klass)) Re.d_2(klass) else null
            }
            // Same lookup as kind 11, with a non-null result then passed through r; a null result
            // stays null.
            12 -> (param as KClass<*>).let { klass ->
                (y2.c_2.c0(klass) ?: if (Ve.e0_2.h(klass)) Re.d_2(klass) else null)
                    ?.let { android.support.v4.media.session.a_2.r(it) }
            }
            13 -> Unit
            // Registers sixteen view model definitions in the given module, all in the same root
            // scope with the same factory kind and no secondary types, each with its own
            // ViewModelFactory code.
            14 -> (param as Bf.a_2).let { module ->
                val rootScope = Ff.b_2.c
                val factoryKind = xf.c_2.Factory
                val secondaryTypes: List<KClass<*>> = emptyList()
                module.a(zf.a_2(xf.b_2(rootScope, WebViewModel::class, ViewModelFactory(21), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, AuthenticationViewModel::class, ViewModelFactory(28), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, WalletViewModel::class, ViewModelFactory(29), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, MainViewModel::class, ViewModelFactory(14), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, AccountViewModel::class, ViewModelFactory(15), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, HomeViewModel::class, ViewModelFactory(16), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, HomeGameViewModel::class, ViewModelFactory(17), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, NoticeViewModel::class, ViewModelFactory(18), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, HistoryViewModel::class, ViewModelFactory(19), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, RewardsViewModel::class, ViewModelFactory(20), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, PasswordViewmodel::class, ViewModelFactory(22), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, WithdrawPasswordViewModel::class, ViewModelFactory(23), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, KYCViewModel::class, ViewModelFactory(24), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, OTPViewmodel::class, ViewModelFactory(25), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, TongitsViewModel::class, ViewModelFactory(26), factoryKind, secondaryTypes)))
                module.a(zf.a_2(xf.b_2(rootScope, CaptchaViewModel::class, ViewModelFactory(27), factoryKind, secondaryTypes)))
                Unit
            }
            // Kinds 15 to 18 ignore the argument and return zero-duration fades, so content
            // appears or disappears at once; 15 matches 17 and 16 matches 18.
            15 -> param.let { fadeIn(tween(0)) }
            16 -> param.let { fadeOut(tween(0)) }
            17 -> param.let { fadeIn(tween(0)) }
            18 -> param.let { fadeOut(tween(0)) }
            19 -> (param as GameData).gameId
            // Returns what t0 reports, the same call kind 21 uses to advance.
            20 -> ((param as U3.c_2).t0())
            // Calls t0 while it returns true and adds X(0) converted to Int each time; if the
            // first t0 is false the list is empty.
            21 -> buildList<Int> {
                (param as U3.c_2).let { statement ->
                    while(statement.t0()) {
                       add(statement.X(0).toInt())
                    }
                }
            }
            // Any result code other than 6301 clears the stored screenname, app_id and
            // android_channel entries, sets embednotallowed, then marks the activity inactive and
            // turns the launcher off; a 6301 result changes nothing.
            22 -> (param as ApiResult<*>).let { apiResult ->
                if(apiResult.code() != 6301) {
                    y2.c_2.D()
                        .edit {
                            remove("screenname")
                            remove("app_id")
                            remove("android_channel")
                            putBoolean("embednotallowed", true)
                        }

                    ActivityState.isActive = false
                    LauncherManager.updateLauncher(false)
                }
                Unit
            }
            // Kinds 23 to 28 and the fallback pass the cast argument to component helpers and
            // return their results unchanged.
            23 -> ignoreValueChange(param as String)
            24 -> ignoreValueChangeFromField(param as String)
            25 -> ignoreDropdownValueChange(param as String)
            26 -> isNotHidden(param as W2_2)
            27 -> ignoreInformationValueChange(param as String)
            28 -> ignoreSelectedIDChange(param as String)
            else -> ignoreUncheckedChange(param as Boolean)
        }
    }
}
