/*
 * Each event call suspends through a trailing Continuation: fetching or getting one event by id,
 * listing categories and paged transactions, buying tickets with a registration, uploading a field
 * file, cancelling a registration by id, and a wide filtered search.
 */
package app.data.remote;

import java.util.Date;
import java.util.List;

import entity.EventDetails;
import entity.EventRegistration;
import kotlin.coroutines.Continuation;
import br.com.velrerix.domain.model.base.Duration;

public interface EventRemote {
    Object fetchEventById(int id, Continuation $completion);

    Object uploadTicketInfoFieldFile(EventDetails fieldFile, Continuation $completion);

    Object buyTickets(EventRegistration registration, Continuation $completion);

    /**
     * Every filter after duration is a boxed Boolean, a Date, a List or a String, so each can be
     * passed as null. The flags have only positional names, so each argument must line up by
     * position with the implementation, and start and end dates each take their own from and until
     * bounds.
     */
    Object searchEvents(
            Duration duration, 
            Boolean agendaEnabled, 
            Boolean unary1, 
            Boolean unary2, 
            Date startFrom, 
            Date startUntil, 
            Date endFrom, 
            Date endUntil, 
            Boolean unary3, 
            Boolean unary4, 
            List categoryIds, 
            Boolean unary5, 
            Boolean unary6, 
            Boolean unary7, 
            Date date4, 
            Boolean unary8, 
            Boolean unary9, 
            Boolean unary10, 
            String search, 
            Continuation $completion
    );

    Object getCategoryList(Continuation $completion);

    Object getEvent(int id, Continuation $completion);

    Object getEventTransactionList(int page, int pageSize, Continuation $completion);

    Object postCancelEventTransaction(int registrationId, Continuation $completion);
}
