package events

/**
 * Posted right after UserRegisteredEvent: the member's stored data should be brought up to date
 * with the server.
 */
class UserRegisteredSyncEvent
