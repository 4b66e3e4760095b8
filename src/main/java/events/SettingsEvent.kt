package events

/**
 * The splash asks for the app's settings to be loaded (posted at startup).
 */
class SettingsEvent
