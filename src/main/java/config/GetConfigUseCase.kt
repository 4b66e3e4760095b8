package config

import app.data.remote.ConfigSource

/**
 * Built by its Koin definition (GetConfigUseCaseFactory) over the config repository; no screen calls
 * it, so it holds only its source.
 */
class GetConfigUseCase(private val repository: ConfigSource)
