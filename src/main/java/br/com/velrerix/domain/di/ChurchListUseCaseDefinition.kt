/*
 * Koin definition for ChurchListUseCase, written as an expression body, that supplies one
 * scope-resolved constructor argument.
 */
package br.com.velrerix.domain.di

import kotlin.jvm.internal.Lambda
import memberusecases.ChurchListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChurchListUseCaseDefinition :
    Lambda<ChurchListUseCase>(2),
    Function2<Scope, ParametersHolder, ChurchListUseCase> {
    /**
     * Koin supplies both arguments when it runs this definition; only the scope is used.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChurchListUseCase = ChurchListUseCase(scope.get())
}
