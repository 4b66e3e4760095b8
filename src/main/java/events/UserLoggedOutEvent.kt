package events

/**
 * Posted by VelreRixApp once the member's session is cleared; churchInactive tells a logout forced
 * by the church no longer being active in the app from one the member asked for.
 */
data class UserLoggedOutEvent(val churchInactive: Boolean)
