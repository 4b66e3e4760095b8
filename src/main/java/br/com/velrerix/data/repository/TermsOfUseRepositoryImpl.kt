package br.com.velrerix.data.repository

import app.data.remote.FlowFilterSource
import br.com.velrerix.data.data_sources.termsofuse.TermsOfUseDataSourceImpl
import br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
import br.com.velrerix.data.network.util.unsafeApiCall
import br.com.velrerix.models.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The terms of use of the signed-in member. observeFlag checks them: a Message whose success says
 * they are accepted, or whose error carries the failure's message (a failure is emitted, never
 * thrown); without forceRequest, terms this repository already saw accepted are not asked again.
 * filterBy accepts the terms with the given ids. Both run on [scope].
 */
class TermsOfUseRepositoryImpl(
    private val termsOfUseDataSource: TermsOfUseDataSourceImpl,
    private val scope: CoroutineDispatcher,
) : FlowFilterSource {

    @Volatile
    private var accepted = false

    override fun observeFlag(paramBoolean: Boolean): Flow<Message> = flow {
        if (!paramBoolean && accepted) {
            emit(Message(true, null))
            return@flow
        }
        val answer = try {
            val terms = unsafeApiCall { termsOfUseDataSource.getTermsOfUse() } as TermsOfUseResponse
            accepted = terms.accepted
            Message(terms.accepted, null)
        } catch (t: Throwable) {
            Message(false, Message.Error(t.message))
        }
        emit(answer)
    }.flowOn(scope)

    override fun filterBy(paramList: List<*>): Flow<Message> = flow {
        for (id in paramList) {
            val answer = unsafeApiCall { termsOfUseDataSource.accept((id as Number).toInt()) } as Message
            if (answer.isSuccess) accepted = true
            emit(answer)
        }
    }.flowOn(scope)
}
