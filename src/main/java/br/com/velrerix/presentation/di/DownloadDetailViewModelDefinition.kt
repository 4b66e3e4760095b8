/*
 * Builds a DownloadDetailViewModel for Koin from an Int and a DownloadDetailParams passed by the
 * caller, plus three dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.download.pages.download_detail.DownloadDetailModelListener as DownloadDetailParams
import br.com.velrerix.presentation.download.pages.download_detail.DownloadDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadDetailViewModelDefinition : (Scope, ParametersHolder) -> DownloadDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DownloadDetailViewModel(
            parameters.elementAt(0, Int::class),
            parameters.elementAt(1, DownloadDetailParams::class),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
