/*
 * Builds a PreachTextViewModel for Koin from a Preach passed by the caller and one dependency
 * resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.preach.pages.preach_detail.preach_text.PreachTextViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachTextViewModelDefinition : (Scope, ParametersHolder) -> PreachTextViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachTextViewModel(
            parameters.elementAt(0, Preach::class),
            scope.get(),
        )
}
