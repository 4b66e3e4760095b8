package event

/**
 * Posted on the EventBus to ask for the Bible to be downloaded (or reloaded); the result comes
 * back as BibleSelectedEvent or BibleDownloadErrorEvent.
 */
class BibleReloadEvent
