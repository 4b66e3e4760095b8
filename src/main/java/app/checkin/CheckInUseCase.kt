package app.checkin

import accept.jesus.AcceptJesus
import app.data.remote.DataSyncSource

class CheckInUseCase(
    private val repository: DataSyncSource,
) {
    /**
     * Check-in is performed by sending the AcceptJesus data through the remote source.
     */
    suspend operator fun invoke(acceptJesus: AcceptJesus) = repository.sendAcceptJesus(acceptJesus)
}
