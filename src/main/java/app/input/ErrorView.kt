package app.input

/**
 * What [InputSourceState] offers its readers: the input source in force (touch or keyboard).
 */
interface ErrorView {
    /**
     * Non-null by type, so readers need not handle a missing source.
     */
    fun getSource(): InputSource
}
