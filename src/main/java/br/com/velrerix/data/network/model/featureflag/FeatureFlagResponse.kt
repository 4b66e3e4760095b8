package br.com.velrerix.data.network.model.featureflag

/**
 * A feature of the app and whether the church has it on.
 */
data class FeatureFlagResponse(
    val key: String,
    val enabled: Boolean
)
