/*
 * Builds a PreachSeriesHighlightedListViewModel for Koin from two dependencies resolved from the
 * scope, and does not read any caller parameters.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list.PreachSeriesHighlightedListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its function type has the shape of a Koin definition, so the object can be passed wherever such
 * a lambda is expected.
 */
object PreachSeriesHighlightedListViewModelDefinition : (Scope, ParametersHolder) -> PreachSeriesHighlightedListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachSeriesHighlightedListViewModel(
            scope.get(),
            scope.get(),
        )
}
