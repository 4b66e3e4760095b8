/*
 * Builds a TermsOfUseViewModel for Koin from two dependencies resolved from the scope, and ignores
 * any caller parameters.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.termsofuse.TermsOfUseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermsOfUseViewModelDefinition : (Scope, ParametersHolder) -> TermsOfUseViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsOfUseViewModel =
        TermsOfUseViewModel(
            scope.get(),
            scope.get(),
        )
}
