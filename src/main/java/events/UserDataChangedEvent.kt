package events

/**
 * The stored member or its session changed (posted after a sign-in stores them).
 */
class UserDataChangedEvent
