/*
 * Exposes the pending-payment status as a cold Flow. Each collection makes one remote request,
 * maps the response and emits it once, with the upstream work moved to Dispatchers.IO by flowOn.
 */
package br.com.velrerix.data.repository

import br.com.velrerix.data.data_sources.pendingpayment.PendingPaymentRemoteDataSource
import br.com.velrerix.data.network.util.unsafeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.mapper.Mapper
import payment.PendingPaymentStatus
import app.data.remote.ConfigSource

class PendingPaymentRepositoryImpl(
    private val pendingPaymentRemoteDataSource: PendingPaymentRemoteDataSource,
    private val pendingPaymentResponseToEntityMapper: Mapper<Any?, Any?>
) : ConfigSource {

    override fun observeConfig(): Flow<PendingPaymentStatus> {
        return flow {
            unsafeApiCall {
                // emit is called inside the unsafeApiCall block, so a value is emitted only if the
                // request and the mapping finish without throwing.
                emit(pendingPaymentResponseToEntityMapper.map(pendingPaymentRemoteDataSource.getPendingPaymentStatus()) as PendingPaymentStatus)
            }
        }.flowOn(Dispatchers.IO)
    }
}
