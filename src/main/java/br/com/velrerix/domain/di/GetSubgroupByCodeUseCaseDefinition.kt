/*
 * Koin definition that creates a GetSubgroupByCodeUseCase, giving its constructor one dependency
 * resolved from the scope by its declared type.
 */
package br.com.velrerix.domain.di

import br.com.velrerix.domain.usecase.subgroup.GetSubgroupByCodeUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSubgroupByCodeUseCaseDefinition : Lambda<GetSubgroupByCodeUseCase>(2), Function2<Scope, ParametersHolder, GetSubgroupByCodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubgroupByCodeUseCase {
        // A missing definition for that type makes this creation fail.
        return GetSubgroupByCodeUseCase(scope.get())
    }
}
