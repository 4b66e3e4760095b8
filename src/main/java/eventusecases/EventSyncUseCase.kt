package eventusecases

import br.com.velrerix.domain.model.event.EventDetailModel

/**
 * Hands the event whose tickets are being bought from its detail to the purchase screen (the
 * purchase view model reads it as it starts): [pass] keeps it, [execute] answers it (null when
 * none was passed).
 */
class EventSyncUseCase {

    fun execute(): EventDetailModel? = passed

    fun pass(event: EventDetailModel) {
        passed = event
    }

    /**
     * Kept in the companion, so every instance shares the one passed event.
     */
    private companion object {
        /**
         * Volatile, so a pass on one thread is seen by a read on another.
         */
        @Volatile
        var passed: EventDetailModel? = null
    }
}
