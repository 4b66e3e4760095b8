/*
 * Builds a PreachHomeViewModel for Koin from a PreachHomeParams passed by the caller and two
 * dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeParams
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachHomeViewModelDefinition : (Scope, ParametersHolder) -> PreachHomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachHomeViewModel(
            parameters.elementAt(0, PreachHomeParams::class),
            scope.get(),
            scope.get(),
        )
}
