package br.com.velrerix.di

import api.ApiClient
import app.data.remote.ConfigSource
import br.com.velrerix.data.di.PendingPaymentRepositoryFactory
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
 * made by [ApiClient] (base URL from the setting api.ApiSettings reads; the session header from the
 * stored preferences). The application starts Koin with this module among the app's modules.
 */
val startModule = module {
    single<PendingPaymentService> { ApiClient.createService(PendingPaymentService::class.java) }
    factory { PendingPaymentMapper() }
    factory<ConfigSource> { params -> PendingPaymentRepositoryFactory(this, params) }
    factory { GetPendingPaymentStatusUseCase(get()) }
    viewModel { BaseSplashViewModel(get()) }
}
