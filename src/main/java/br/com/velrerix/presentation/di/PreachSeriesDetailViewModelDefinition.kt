/*
 * Builds a PreachSeriesDetailViewModel for Koin from an Int passed by the caller and two
 * dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.pages.preach_series_detail.PreachSeriesDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachSeriesDetailViewModelDefinition : (Scope, ParametersHolder) -> PreachSeriesDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachSeriesDetailViewModel(
            parameters.elementAt(0, Int::class),
            scope.get(),
            scope.get(),
        )
}
