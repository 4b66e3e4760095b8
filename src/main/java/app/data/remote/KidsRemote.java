package app.data.remote;

import br.com.velrerix.domain.model.kids.Guardian;
import br.com.velrerix.domain.model.kids.Kid;
import checkin.CheckInInput;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Every call returns a Flow, so nothing runs until it is collected.
 */
public interface KidsRemote {
    Flow addGuardian(Guardian guardian, int kidId);

    Flow checkIn(CheckInInput input);

    /**
     * The id is a boxed Integer and may be null.
     */
    Flow getKidDetail(Integer id);

    Flow cancelReservations(List reservationIds);

    Flow linkGuardian(Guardian guardian, int kidId);

    Flow createKid(Kid kid);

    Flow getAvailableClassrooms(String date);

    Flow getConfig();

    Flow getKids(int limit, int offset);

    /**
     * Argument order is limit, offset, then the date as a String.
     */
    Flow getCheckouts(int limit, int offset, String date);

    Flow removeGuardian(Guardian guardian);

    Flow checkOut(List sources);

    Flow createReservations(List reservations);

    /**
     * The order is limit, offset, then the date as a String, as in getCheckouts.
     */
    Flow getReservations(int limit, int offset, String date);

    Flow updateGuardian(Guardian guardian, int kidId);

    Flow updateKid(Kid kid);
}
