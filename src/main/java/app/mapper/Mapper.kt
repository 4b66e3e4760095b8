package app.mapper

/**
 * Turns one value into another (a network response into a domain model, a model into a request).
 */
interface Mapper<I, O> {
    /**
     * The input is non-null; use EntityMapper when it may be missing.
     */
    fun map(input: I): O
}
