package br.com.velrerix.domain.model.featureflag

/**
 * The feature flags the server sent; a flag it did not send reads as off.
 */
data class FeatureFlags(
    val flags: Map<FeatureFlagKey, Boolean>
) {
    /**
     * The value is compared with true, so a key that is missing (null) counts as off.
     */
    fun isEnabled(key: FeatureFlagKey): Boolean = flags[key] == true
}
