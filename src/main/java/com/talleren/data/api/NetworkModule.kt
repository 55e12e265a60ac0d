/*
 * Registers the network stack and data layer with Koin as singletons: an OkHttp client with three
 * interceptors, a Retrofit instance built on it, the ApiService it generates, and the sources and
 * repositories built from those. Each definition is created on first lookup and then reused, so
 * all repositories share one client.
 */
package com.talleren.data.api

import com.google.gson.Gson
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AccountRepositoryImpl
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.AuthRepositoryImpl
import com.talleren.data.repository.GameRepository
import com.talleren.data.repository.GameRepositoryImpl
import com.talleren.data.repository.HistoryRepository
import com.talleren.data.repository.HistoryRepositoryImpl
import com.talleren.data.repository.HomeRepository
import com.talleren.data.repository.HomeRepositoryImpl
import com.talleren.data.repository.LocalRepository
import com.talleren.data.repository.LocalRepositoryImpl
import com.talleren.data.repository.NoticeRepository
import com.talleren.data.repository.NoticeRepositoryImpl
import com.talleren.data.repository.NotificationRepository
import com.talleren.data.repository.NotificationRepositoryImpl
import com.talleren.data.repository.RewardsRepository
import com.talleren.data.repository.RewardsRepositoryImpl
import com.talleren.data.repository.TongitsRepository
import com.talleren.data.repository.TongitsRepositoryImpl
import com.talleren.data.repository.WalletRepository
import com.talleren.data.repository.WalletRepositoryImpl
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.LocalDataSourceImpl
import com.talleren.data.source.RemoteSource
import com.talleren.data.source.RemoteSourceImpl
import interceptors.ClientInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule: Module = module {
    // A single instance is kept so the OkHttp definition below receives this same object through
    // get().
    single { UploadHeaderInterceptor("tfascertyjy", "_sxwrd") }

    single<OkHttpClient> {
        val builder = OkHttpClient.Builder()
        // Fails early when no Android context is registered with Koin
        androidContext()
        // OkHttp runs application interceptors in the order they are added, so requests pass
        // ClientInterceptor, then the upload header interceptor, then errorInterceptor, and
        // responses return in reverse.
        builder.addInterceptor(ClientInterceptor(2))
        builder.addInterceptor(get<UploadHeaderInterceptor>())
        builder.addInterceptor(errorInterceptor)
        builder.build()
    }

    // Retrofit throws on build unless the base URL ends with a slash; AppBizEnvi.baseURL is read
    // once, when this singleton is first created.
    single<Retrofit> {
        Retrofit.Builder()
            .baseUrl(AppBizEnvi.baseURL)
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    // Retrofit returns a proxy that turns each ApiService method into an HTTP call on the shared
    // client.
    single<ApiService> { get<Retrofit>().create(ApiService::class.java) }

    // singleOf fills each constructor parameter from the container, and bind also registers the
    // instance under its interface, so lookups by interface return this same object.
    singleOf(::RemoteSourceImpl) { bind<RemoteSource>() }
    singleOf(::LocalDataSourceImpl) { bind<LocalDataSource>() }
    singleOf(::LocalRepositoryImpl) { bind<LocalRepository>() }
    singleOf(::AuthRepositoryImpl) { bind<AuthRepository>() }
    singleOf(::WalletRepositoryImpl) { bind<WalletRepository>() }
    singleOf(::HomeRepositoryImpl) { bind<HomeRepository>() }
    singleOf(::GameRepositoryImpl) { bind<GameRepository>() }
    singleOf(::NoticeRepositoryImpl) { bind<NoticeRepository>() }
    singleOf(::AccountRepositoryImpl) { bind<AccountRepository>() }
    singleOf(::RewardsRepositoryImpl) { bind<RewardsRepository>() }
    singleOf(::TongitsRepositoryImpl) { bind<TongitsRepository>() }
    singleOf(::HistoryRepositoryImpl) { bind<HistoryRepository>() }
    singleOf(::NotificationRepositoryImpl) { bind<NotificationRepository>() }
}
