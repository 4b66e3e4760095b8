package br.com.velrerix.domain.model.featureflag

/**
 * The features the server can switch on or off for the menus.
 */
enum class FeatureFlagKey {
    /**
     * A key the server leaves out reads as off, as FeatureFlags.isEnabled shows.
     */
    JOURNEY,
    KIDS
}
