package events

/**
 * The splash asks for the app's data to be synchronised (posted at startup).
 */
class SyncEvent
