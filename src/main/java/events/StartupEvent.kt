package events

/**
 * The app is starting: the splash posts it when it opens.
 */
class StartupEvent
