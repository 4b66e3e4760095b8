/*
 * Builds a PreachListViewModel for Koin from a PreachListParams passed by the caller and three
 * dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListParams
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachListViewModelDefinition : (Scope, ParametersHolder) -> PreachListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachListViewModel(
            parameters.elementAt(0, PreachListParams::class),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
