/*
 * A single two-argument function whose invoke picks its behaviour from the kind fixed at
 * construction, so one class stands in for many small lambdas. Kinds 0 to 13 do equality, Composer
 * rendering, counting, folding ThreadStateElement entries into a count or a ThreadStateHolder,
 * character lookups, and type lookups through ChatGlobals. Kinds 14 to 28 each build one view
 * model from dependencies resolved out of a ParametersHolder. Any other kind falls to the else
 * branch, which builds WalletViewModel. Arguments are cast without checks, so passing the wrong
 * types for the chosen kind throws at the cast.
 */
package app.lambdas

import android.app.Application
import android.support.v4.media.session.NullableHelpers
import app.chat.ChatGlobals
import app.coroutines.ThreadStateElement
import app.di.ParametersHolder
import app.registry.TypeRegistry
import app.resolvers.TypesCallback
import app.tasks.ScreenContainer
import app.threading.ThreadStateHolder
import app.types.KClass
import app.ui.Composer
import app.ui.ComposerHelper
import app.websocket.WebSocketConfig
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.GameRepository
import com.talleren.data.repository.HistoryRepository
import com.talleren.data.repository.HomeRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.repository.NoticeRepository
import com.talleren.data.repository.RewardsRepository
import com.talleren.data.repository.TongitsRepository
import com.talleren.data.repository.WalletRepository
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.AuthenticationViewModel
import com.talleren.viewmodel.HistoryViewModel
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.NoticeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.talleren.viewmodel.WebViewModel
import com.talleren.wallet.viewmodel.WalletViewModel

/** Two-argument function whose behaviour is selected by [kind]. */
class ViewModelFactory(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    // The first argument is ignored.
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * Every branch casts p1 (and p2 where used) to the type that kind expects, and most ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Uses equals, so two nulls compare equal.
        0 -> p1 == p2
        1 -> {
            // Both rendering kinds pass changedFlags(1) as the second argument and then return
            // Unit explicitly, since the function's result type is Any?.
            ChatGlobals.render(p1 as Composer, ComposerHelper.changedFlags(1))
            Unit
        }
        2 -> {
            ScreenContainer.render(p1 as Composer, ComposerHelper.changedFlags(1))
            Unit
        }
        // Adds one to an Int counter, for example 4 gives 5.
        3 -> (p1 as Int) + 1
        // When p2 is a ThreadStateElement, a non-Int accumulator counts as 1 and the count grows
        // by one (p1 = 2 gives 3, p1 = "x" gives 2). A zero count returns p2 itself instead. A p2
        // of any other type returns p1 unchanged.
        4 -> when (p2) {
            is ThreadStateElement<*> ->
                (if (p1 is Int) p1 else 1).let { if (it == 0) p2 else it + 1 }
            else -> p1
        }
        // Keeps the first element found: a non-null p1 wins, otherwise p2 if it is an element,
        // otherwise null. A non-null p1 of another type throws.
        5 -> (p1 as ThreadStateElement<*>?) ?: (p2 as? ThreadStateElement<*>)
        // Returns the same holder, so it can serve as a fold step that only changes the holder's
        // contents.
        6 -> (p1 as ThreadStateHolder).also {
            if (p2 is ThreadStateElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val element = p2 as ThreadStateElement<Any?>
                // The value and the element share one slot, and slot is read before index is
                // advanced, so both land at the same position. Both arrays must have room at that
                // slot, or the write throws.
                val value = element.updateThreadState(it.context)
                val slot = it.index
                it.values[slot] = value
                it.index = slot + 1
                it.elements[slot] = element
            }
        }
        // Indexes the String held in the pair's first component with the Int in p2.
        7 -> (p1 as Pair<*, *>).let { (p1.first as String)[p2 as Int] }
        // Still casts p1 to Char, then always answers false.
        8 -> (p1 as Char).let { false }
        // Matches only the space character, not other whitespace.
        9 -> (p1 as Char).let { it == ' ' }
        10 -> (p1 as CharSequence)[p2 as Int]
        // For kinds 10 and 11, an index outside the text throws.
        11 -> (p1 as WebSocketConfig).let { it.text[p2 as Int] }
        // Kinds 12 and 13 build the same type set from list p2, and the !! throws if collectTypes
        // returns null. The two kinds differ only in the 0 or 1 given to TypesCallback.
        12 -> ChatGlobals.findFor(
            p1 as KClass<*>,
            ChatGlobals.collectTypes(TypeRegistry.instance, (p2 as List<*>), true)!!,
            TypesCallback((p2 as List<*>), 0)
        )
        // A null lookup result passes through as null. Any other result is wrapped by
        // NullableHelpers.nullable.
        13 -> (p1 as KClass<*>).let {
            ChatGlobals.findFor(
                it,
                ChatGlobals.collectTypes(TypeRegistry.instance, (p2 as List<*>), true)!!,
                TypesCallback((p2 as List<*>), 1)
            )?.let { found -> NullableHelpers.nullable(found) }
        }
        // Each view-model kind resolves each dependency by class with a null qualifier, casts it,
        // and passes it in constructor order.
        14 -> (p1 as ParametersHolder).let { holder -> MainViewModel(holder.resolve(AuthRepository::class, null) as AuthRepository, holder.resolve(WalletRepository::class, null) as WalletRepository) }
        15 -> (p1 as ParametersHolder).let { holder -> AccountViewModel(holder.resolve(AccountRepository::class, null) as AccountRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        16 -> (p1 as ParametersHolder).let { holder -> HomeViewModel(holder.resolve(HomeRepository::class, null) as HomeRepository, holder.resolve(AuthRepository::class, null) as AuthRepository, holder.resolve(WalletRepository::class, null) as WalletRepository, holder.resolve(LocalRepository::class, null) as LocalRepository) }
        17 -> (p1 as ParametersHolder).let { holder -> HomeGameViewModel(holder.resolve(GameRepository::class, null) as GameRepository, holder.resolve(AuthRepository::class, null) as AuthRepository, holder.resolve(HomeRepository::class, null) as HomeRepository) }
        18 -> (p1 as ParametersHolder).let { holder -> NoticeViewModel(holder.resolve(AuthRepository::class, null) as AuthRepository, holder.resolve(NoticeRepository::class, null) as NoticeRepository) }
        19 -> (p1 as ParametersHolder).let { holder -> HistoryViewModel(holder.resolve(HistoryRepository::class, null) as HistoryRepository) }
        20 -> (p1 as ParametersHolder).let { holder -> RewardsViewModel(holder.resolve(RewardsRepository::class, null) as RewardsRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        // The only kind that resolves the Application rather than a repository.
        21 -> (p1 as ParametersHolder).let { holder -> WebViewModel(holder.resolve(Application::class, null) as Application) }
        22 -> (p1 as ParametersHolder).let { holder -> PasswordViewmodel(holder.resolve(AccountRepository::class, null) as AccountRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        23 -> (p1 as ParametersHolder).let { holder -> WithdrawPasswordViewModel(holder.resolve(AccountRepository::class, null) as AccountRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        24 -> (p1 as ParametersHolder).let { holder -> KYCViewModel(holder.resolve(AccountRepository::class, null) as AccountRepository, holder.resolve(AuthRepository::class, null) as AuthRepository, holder.resolve(WalletRepository::class, null) as WalletRepository) }
        25 -> (p1 as ParametersHolder).let { holder -> OTPViewmodel(holder.resolve(AccountRepository::class, null) as AccountRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        26 -> (p1 as ParametersHolder).let { holder -> TongitsViewModel(holder.resolve(TongitsRepository::class, null) as TongitsRepository, holder.resolve(AuthRepository::class, null) as AuthRepository) }
        27 -> (p1 as ParametersHolder).let { holder -> CaptchaViewModel(holder.resolve(AuthRepository::class, null) as AuthRepository) }
        28 -> (p1 as ParametersHolder).let { holder -> AuthenticationViewModel(holder.resolve(AuthRepository::class, null) as AuthRepository) }
        else -> (p1 as ParametersHolder).let { holder ->
            val walletRepository = holder.resolve(WalletRepository::class, null) as WalletRepository
            // Wallet is resolved first, but the constructor takes the auth repository first.
            val authRepository = holder.resolve(AuthRepository::class, null) as AuthRepository
            WalletViewModel(authRepository, walletRepository)
        }
    }
}
