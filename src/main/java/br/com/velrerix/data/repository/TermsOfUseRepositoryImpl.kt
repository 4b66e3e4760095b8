package br.com.velrerix.data.repository

import app.data.remote.FlowFilterSource
import app.util.AppPreferences
import br.com.velrerix.data.data_sources.termsofuse.TermsOfUseDataSourceImpl
import br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
import br.com.velrerix.data.network.util.unsafeApiCall
import br.com.velrerix.models.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import subscribers.PreachFlagEvent

/**
 * The terms of use of the signed-in member. checkTerms checks them: a Message whose success says
 * they are accepted, or whose error carries the failure's message (a failure is emitted, never
 * thrown); without forceRequest, terms this repository already saw accepted are not asked again.
 * The server's answer also sets the pending-term flag the splash reads (set while the terms are
 * not accepted).
 * acceptTerms accepts the terms with the given ids. Both run on [scope].
 */
class TermsOfUseRepositoryImpl(
    private val termsOfUseDataSource: TermsOfUseDataSourceImpl,
    private val scope: CoroutineDispatcher,
) : FlowFilterSource {

    @Volatile
    private var accepted = false

    override fun checkTerms(forceRequest: Boolean): Flow<Message> = flow {
        // The server is asked only when the check is forced or no acceptance has been seen yet.
        if (!forceRequest && accepted) {
            emit(Message(true, null))
            return@flow
        }
        val answer = try {
            val terms = unsafeApiCall { termsOfUseDataSource.getTermsOfUse() } as TermsOfUseResponse
            // The stored flag follows the latest answer, so a server reporting the terms not
            // accepted clears an earlier acceptance.
            accepted = terms.accepted
            // Terms still to accept hold the splash and open the terms screen (SplashActivity).
            AppPreferences.getInstance().setBoolean(PreachFlagEvent.PENDING_TERM_KEY, !terms.accepted)
            Message(terms.accepted, null)
        } catch (t: Throwable) {
            // The message carries only t.message, which may be null. The failure's type is not
            // kept.
            Message(false, Message.Error(t.message))
        }
        emit(answer)
    }.flowOn(scope)

    override fun acceptTerms(termIds: List<*>): Flow<Message> = flow {
        // There is one call and one emitted Message per id, in list order. An id that is not a
        // Number throws ClassCastException and ends the flow, leaving the later ids unsent.
        for (id in termIds) {
            val answer = unsafeApiCall { termsOfUseDataSource.accept((id as Number).toInt()) } as Message
            // One successful id is enough to mark the terms accepted, whatever the other ids
            // answer.
            if (answer.isSuccess) accepted = true
            emit(answer)
        }
    }.flowOn(scope)
}
