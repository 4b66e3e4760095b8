/*
 * Passes a clicked item, cast to a nullable String, to the retry variant of the unlock use case.
 */
package br.com.velrerix.presentation.donation.options

import functions.OnItemClickListener
import usecase.UnlockUserComponentRetryUseCase

class UnlockUserComponentRetryCallback(
    private val receiver: UnlockUserComponentRetryUseCase,
) : OnItemClickListener {
    override fun invoke(p0: Any?) {
        // A null argument passes through, but any non-String value makes the cast throw.
        receiver.execute(p0 as String?)
    }
}
