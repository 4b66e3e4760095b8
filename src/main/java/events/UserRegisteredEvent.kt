package events

/** Posted by VelreRixApp.markUserRegistered once the registration flag is stored. */
class UserRegisteredEvent
