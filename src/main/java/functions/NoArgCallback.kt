package functions

/**
 * A callback with no arguments; implementations may return a value.
 */
interface NoArgCallback : () -> Any?
