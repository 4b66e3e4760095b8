/*
 * Builds a PreachSeriesListViewModel for Koin from a PreachSeriesListParams passed by the caller
 * and three dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListParams
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachSeriesListViewModelDefinition : (Scope, ParametersHolder) -> PreachSeriesListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachSeriesListViewModel(
            parameters.elementAt(0, PreachSeriesListParams::class),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
