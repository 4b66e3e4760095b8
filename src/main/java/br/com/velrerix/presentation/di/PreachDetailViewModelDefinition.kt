/*
 * Builds a PreachDetailViewModel for Koin from an Int passed by the caller and four dependencies
 * resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachDetailViewModelDefinition : (Scope, ParametersHolder) -> PreachDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachDetailViewModel(
            parameters.elementAt(0, Int::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
