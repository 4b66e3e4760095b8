package br.com.velrerix.data.repository

import app.data.remote.FetchSource
import app.mapper.EntityMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.event.EventRemoteDataSourceImpl
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionChoiceResponse
import br.com.velrerix.data.network.util.safeApiCall
import entity.EventTicketInfoFieldChoiceEntity
import mapper.EventTicketBuyerInfoMapper
import mapper.EventTicketInfoFieldChoiceMapper

/**
 * The answers a ticket's buyer gave to the event's info fields (EventTicketBuyerInfoEntity list),
 * by the ticket's id. There is no list of every ticket's answers: fetchAllNow answers an error.
 */
class EventTicketBuyerInfoRepositoryImpl(
    private val eventRemoteSource: EventRemoteDataSourceImpl,
) : FetchSource {

    private val choiceMapper = EventTicketInfoFieldChoiceMapper()
    /**
     * The buyer info mapper takes a nullable-input choice mapper; this adapter maps a null choice
     * to null and the rest through choiceMapper.
     */
    private val buyerInfoMapper = EventTicketBuyerInfoMapper(object :
        EntityMapper<EventTicketInfoFieldQuestionChoiceResponse, EventTicketInfoFieldChoiceEntity> {
        override fun map(input: EventTicketInfoFieldQuestionChoiceResponse?) = input?.let(choiceMapper::map)
    })

    /**
     * Not wrapped in safeApiCall, since it never calls the server and always answers this error.
     */
    override suspend fun fetchAllNow(): Any? =
        Result.Error(Result.Error.Type.GENERIC, message = "The buyer info is asked ticket by ticket.")

    override suspend fun fetchByIdNow(id: Int): Any? = safeApiCall {
        // getBuyerInfo answers a list, mapped entry by entry.
        Result.Success(eventRemoteSource.getBuyerInfo(id).map(buyerInfoMapper::map))
    }
}
