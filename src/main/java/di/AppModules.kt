/*
 * Registers each screen ViewModel in one Koin module with viewModelOf. Koin builds the class
 * through the given constructor reference and resolves every constructor parameter from the loaded
 * definitions. A ViewModel therefore gets its dependencies only if another loaded module declares
 * each parameter's type.
 */
package di

import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.AuthenticationViewModel
import com.talleren.viewmodel.HistoryViewModel
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.NoticeViewModel
import com.talleren.viewmodel.TongitsViewModel
import com.talleren.viewmodel.WebViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The ViewModels the screens get with koinViewModel(), each built from the repositories of
 * networkModule.
 */
object AppModules {
    /**
     * This module must be started together with modules that provide the constructor parameters;
     * otherwise Koin fails when the first screen requests the ViewModel, not at startup.
     */
    val viewModelModule: Module = module {
        viewModelOf(::KYCViewModel)
        viewModelOf(::MainViewModel)
        viewModelOf(::HomeViewModel)
        viewModelOf(::HomeGameViewModel)
        viewModelOf(::AuthenticationViewModel)
        viewModelOf(::CaptchaViewModel)
        viewModelOf(::NoticeViewModel)
        viewModelOf(::HistoryViewModel)
        viewModelOf(::RewardsViewModel)
        viewModelOf(::TongitsViewModel)
        // WalletViewModel's constructor takes AuthRepository and WalletRepository, so both types
        // must be declared in a loaded module.
        viewModelOf(::WalletViewModel)
        viewModelOf(::WebViewModel)
        viewModelOf(::AccountViewModel)
        viewModelOf(::OTPViewmodel)
        viewModelOf(::PasswordViewmodel)
        // viewModelOf ties each instance to its ViewModelStoreOwner, so screens sharing an owner
        // share one instance.
        viewModelOf(::WithdrawPasswordViewModel)
    }
}
