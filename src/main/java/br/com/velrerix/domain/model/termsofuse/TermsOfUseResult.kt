package br.com.velrerix.domain.model.termsofuse

/**
 * What the terms-of-use check (PreachFlagUseCase.observe) emits: success holds the answer when the
 * check went through (true while the member still has a term to accept), error the failure
 * otherwise. VelreRixApp posts it on the EventBus for the subscribers.
 */
data class TermsOfUseResult(
    val success: Boolean? = null,
    val error: Throwable? = null,
)
