/*
 * Passes a clicked item, cast to a nullable String, to the unlock use case.
 */
package br.com.velrerix.presentation.donation.options

import functions.OnItemClickListener
import usecase.UnlockUserComponentUseCase

class UnlockUserComponentCallback(
    private val receiver: UnlockUserComponentUseCase,
) : OnItemClickListener {
    override fun invoke(p0: Any?) {
        // A null argument passes through, but any non-String value makes the cast throw.
        receiver.execute(p0 as String?)
    }
}
