package br.com.velrerix.domain.model.settings

/**
 * Colours a settings menu icon can take.
 */
enum class SettingsMenuIconColorEnum {
    /**
     * Values hold no colour data themselves; only the constant's name identifies each one.
     */
    PRIMARY,
    SECONDARY,
    DANGER
}
