package br.com.velrerix.presentation.paymentnew.model

/**
 * Whether a credit card payment is made once or repeated every month.
 */
enum class Recurrence {
    UNIQUE,
    /**
     * Repeats every month, on the day a RecurrenceDay names.
     */
    MONTHLY,
}
