/*
 * Fetches the pending-payment status from the service, handing back only the parsed body.
 */
package br.com.velrerix.data.data_sources.pendingpayment

import br.com.velrerix.data.network.service.PendingPaymentService
import retrofit2.HttpException

class PendingPaymentRemoteDataSourceImpl(val service: PendingPaymentService) : PendingPaymentRemoteDataSource {

    override suspend fun getPendingPaymentStatus() = service.getPendingPaymentStatus().run {
        // Any non-2xx status is rethrown as HttpException carrying the response; a null body on
        // success fails at !!.
        if (isSuccessful) body()!! else throw HttpException(this)
    }
}
