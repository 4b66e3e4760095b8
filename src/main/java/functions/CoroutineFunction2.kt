package functions

/**
 * A function of two arguments, such as a Koin definition taking the scope and its parameters.
 */
interface CoroutineFunction2<in P1, in P2, out R> : (P1, P2) -> R
