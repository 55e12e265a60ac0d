package di

import com.synovik.kyc.KYCViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The ViewModels the screens get with koinViewModel(), each built from the repositories of
 * networkModule.
 */
object AppModules {
    val viewModelModule: Module = module {
        viewModelOf(::KYCViewModel)
    }
}
