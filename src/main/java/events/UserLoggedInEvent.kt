package events

/**
 * A member has just signed in (posted by the login screen).
 */
class UserLoggedInEvent
