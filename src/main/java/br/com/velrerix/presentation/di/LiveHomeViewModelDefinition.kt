/*
 * Builds a LiveHomeViewModel for Koin from three dependencies resolved from the scope and two
 * LiveMapper chains assembled here. Both chains end in a LiveTransmissionUIMapper that reads the
 * Android resources.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.live.home.LiveHomeViewModel
import live.mapper.LiveChannelUIMapper
import live.mapper.LiveTransmissionUIMapper
import mapper.LiveMapper
import mapper.TransmissionMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveHomeViewModelDefinition : (Scope, ParametersHolder) -> LiveHomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveHomeViewModel =
        LiveHomeViewModel(
            scope.get(),
            scope.get(),
            LiveMapper(
                LiveChannelUIMapper(
                    TransmissionMapper(
                        LiveTransmissionUIMapper(scope.androidContext().resources)
                    )
                )
            ),
            LiveMapper(
                LiveTransmissionUIMapper(scope.androidContext().resources)
            ),
            scope.get(),
        )
}
