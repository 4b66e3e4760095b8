package event

/**
 * Posted on the EventBus when downloading the Bible failed.
 */
class BibleDownloadErrorEvent
