/*
 * A Koin definition that builds a fresh EventRepositoryImpl on every call, together with its own
 * data source and a whole tree of new mapper instances. Only EventService comes from the scope.
 * The private extensions below fit mappers to the slot types the constructors want. orNull lets a
 * mapper take a missing value, wholeList maps a list in one call, and the two erased casts drop
 * the type parameters. A few mapper instances fill more than one slot, so any state they hold is
 * shared.
 */
package br.com.velrerix.data.di

import app.core.CellMembersMapper
import app.data.remote.EventRemote
import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.data_sources.event.EventRemoteDataSourceImpl
import br.com.velrerix.data.network.service.EventService
import br.com.velrerix.data.repository.EventRepositoryImpl
import mapper.CellMemberListMapper
import mapper.EventAttractionMapper
import mapper.EventCategoryMapper
import mapper.EventDetailModelMapper
import mapper.EventImageMapper
import mapper.EventMapper
import mapper.EventScheduleMapper
import mapper.EventTicketEventLocationMapper
import mapper.EventTicketEventMapper
import mapper.EventTicketInfoFieldChoiceMapper
import mapper.EventTicketInfoFieldFileMapper
import mapper.EventTicketInfoFieldFileRequestMapper
import mapper.EventTicketInfoFieldMapper
import mapper.EventTicketInfoFieldQuestionMapper
import mapper.EventTicketMapper
import mapper.EventTicketTransactionMapper
import mapper.EventTicketTypeMapper
import mapper.EventTicketUserMapper
import mapper.EventTransactionRequestMapper
import mapper.EventTransactionRequestResponseMapper
import mapper.EventTransactionResponseMapper
import mapper.ListMapper
import mapper.PaymentDataRequestMapper
import mapper.PaymentOptionMapper
import mapper.TicketAdditionalInfoRequestMapper
import mapper.TransactionTicketRequestMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the event remote from an EventRemoteDataSourceImpl over the scope's EventService, with
 * the event mappers built here (one value mapper wrapped for a missing value or for a list where
 * the mapper it feeds asks for one); no parameters are read.
 */
internal object EventRepositoryDefinition : (Scope, ParametersHolder) -> EventRemote {
    override fun invoke(scope: Scope, params: ParametersHolder): EventRemote {
        // This one instance serves three places: the event's ticket-type list, the detail model
        // mapper and, wrapped in orNull, each ticket of a transaction.
        val ticketTypeMapper = EventTicketTypeMapper()
        // Built once and used twice below: inside each transaction ticket and directly for the
        // transaction's event, each time behind its own orNull. Its location mapper is wrapped
        // too, so an absent location maps to null and never reaches that mapper.
        val eventTicketEventMapper = EventTicketEventMapper(EventTicketEventLocationMapper().orNull())
        return EventRepositoryImpl(
            eventRemoteSource = EventRemoteDataSourceImpl(
                eventService = scope.get<EventService>(),
            ),
            eventResponseToEntityMapper = EventMapper(
                ListMapper(EventAttractionMapper()),
                ListMapper(EventScheduleMapper()),
                ListMapper(ticketTypeMapper),
                ListMapper(EventImageMapper()),
                PaymentOptionMapper().orNull(),
                ListMapper(
                    EventTicketInfoFieldMapper(
                        EventTicketInfoFieldQuestionMapper(ListMapper(EventTicketInfoFieldChoiceMapper())).orNull(),
                    )
                ),
            ),
            eventResponseToModelMapper = EventDetailModelMapper(ticketTypeMapper),
            eventCategoryResponseToEntityMapper = EventCategoryMapper(),
            ticketInfoFieldFileRequestMapper = EventTicketInfoFieldFileRequestMapper(),
            ticketInfoFieldFileResponseToEntityMapper = EventTicketInfoFieldFileMapper(),
            registrationRequestMapper = EventTransactionRequestMapper(
                TransactionTicketRequestMapper(TicketAdditionalInfoRequestMapper().wholeList()).wholeList(),
                PaymentDataRequestMapper(),
            ),
            transactionRequestResponseToEntityMapper = EventTransactionRequestResponseMapper(),
            transactionResponseToEntityMapper = EventTransactionResponseMapper(
                ListMapper(
                    EventTicketMapper(
                        EventTicketUserMapper().orNull(),
                        ticketTypeMapper.orNull(),
                        eventTicketEventMapper.orNull(),
                        EventTicketTransactionMapper().orNull(),
                    )
                ).erased(),
                eventTicketEventMapper.orNull().erased(),
            ),
        )
    }
}

/** null gives null; any other value goes to this mapper. */
private fun <I, O> Mapper<I, O>.orNull(): EntityMapper<I, O> = object : EntityMapper<I, O> {
    // this@orNull is needed because a bare map inside the object would call this adapter again and
    // recurse. A null input returns null without calling the wrapped mapper.
    override fun map(input: I?): O? = input?.let { this@orNull.map(it) }
}

/** The whole list (a List) at once, each item through this mapper. */
private fun Mapper<Any?, Any?>.wholeList(): CellMemberListMapper<Any?, Any?> = object : CellMemberListMapper<Any?, Any?> {
    // The input must be a non-null List; anything else fails the cast and throws. Item order is
    // kept, so a two-item list gives two results at the same positions. this@wholeList again
    // points at the wrapped mapper, not at the adapter.
    override fun map(input: Any?): Any? = (input as List<*>).map { this@wholeList.map(it) }
}

/**
 * Generic types are erased at runtime, so this cast never fails here. An input of the wrong type
 * fails only later, when the wrapped mapper uses it.
 */
@Suppress("UNCHECKED_CAST")
private fun <I, O> EntityMapper<I, O>.erased(): EntityMapper<Any?, Any?> = this as EntityMapper<Any?, Any?>

/**
 * The same cast for CellMembersMapper. Which erased applies is picked at compile time from the
 * receiver's static type.
 */
@Suppress("UNCHECKED_CAST")
private fun <I, O> CellMembersMapper<I, O>.erased(): CellMembersMapper<Any?, Any?> = this as CellMembersMapper<Any?, Any?>
