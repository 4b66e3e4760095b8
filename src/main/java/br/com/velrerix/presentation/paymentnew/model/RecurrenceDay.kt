package br.com.velrerix.presentation.paymentnew.model

/**
 * The day of the month a monthly payment is charged on; value is the day sent to the server.
 */
enum class RecurrenceDay(val value: Int) {
    /**
     * Names give the order of choice; value is the day: FIRST charges on day 5.
     */
    FIRST(5),
    SECOND(10),
    THIRD(20),
    FOURTH(25),
}
