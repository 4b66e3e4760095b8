/*
 * Builds a PreachDetailAudioViewModel for Koin from a Preach passed by the caller and two
 * dependencies resolved from the scope.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreachDetailAudioViewModelDefinition : (Scope, ParametersHolder) -> PreachDetailAudioViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreachDetailAudioViewModel(
            parameters.elementAt(0, Preach::class),
            scope.get(),
            scope.get(),
        )
}
