package br.com.velrerix.di

import api.ApiSettings
import app.data.remote.ConfigSource
import br.com.velrerix.data.di.PendingPaymentRepositoryFactory
import br.com.velrerix.data.network.service.ApiServiceFactory
import br.com.velrerix.data.network.service.PendingPaymentService
import br.com.velrerix.presentation.base.activity.BaseSplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pendingpayment.PendingPaymentMapper
import usecase.GetPendingPaymentStatusUseCase

/**
 * What the start (the splash) resolves: its view model and the pending-payment check behind it,
 * GetPendingPaymentStatusUseCase → PendingPaymentRepositoryImpl (built by
 * [PendingPaymentRepositoryFactory]) → PendingPaymentRemoteDataSourceImpl → PendingPaymentService,
 * made by an [ApiServiceFactory] on the base URL of the one setting [ApiSettings] reads, read when
 * Koin starts (the session header comes from the stored preferences). The application starts Koin
 * with this module among the app's modules.
 */
val startModule = module {
    single { ApiServiceFactory(ApiSettings.baseUrl()) }
    single { get<ApiServiceFactory>().createService(PendingPaymentService::class.java) }
    factory { PendingPaymentMapper() }
    factory<ConfigSource> { params -> PendingPaymentRepositoryFactory(this, params) }
    factory { GetPendingPaymentStatusUseCase(get()) }
    viewModel { BaseSplashViewModel(get()) }
}
