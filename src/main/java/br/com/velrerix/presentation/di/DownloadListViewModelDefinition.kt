/*
 * Builds a DownloadListViewModel for Koin from a DownloadListParams passed by the caller, four
 * dependencies resolved from the scope, and a DownloadHomeFlowUseCase created inline.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.download.fragments.download_list.DownloadListParams
import br.com.velrerix.presentation.download.fragments.download_list.DownloadListViewModel
import br.com.velrerix.domain.usecase.download.DownloadHomeFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadListViewModelDefinition : (Scope, ParametersHolder) -> DownloadListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DownloadListViewModel(
            parameters.elementAt(0, DownloadListParams::class),
            scope.get(),
            scope.get(),
            scope.get(),
            DownloadHomeFlowUseCase(
                scope.get(),
            ),
            scope.get(),
        )
}
