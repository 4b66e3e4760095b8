/*
 * Builds a DownloadHomeViewModel for Koin around a DownloadHomeFlowUseCase that is created here,
 * with the use case's one dependency taken from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.download.fragments.download_home.DownloadHomeViewModel
import br.com.velrerix.domain.usecase.download.DownloadHomeFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadHomeViewModelDefinition : (Scope, ParametersHolder) -> DownloadHomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DownloadHomeViewModel(
            DownloadHomeFlowUseCase(
                scope.get(),
            ),
        )
}
