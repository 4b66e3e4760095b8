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
    Flow addGuardian(Guardian guardian, int code);

    Flow applyFilter(CheckInInput kid);

    /**
     * The id is a boxed Integer and may be null.
     */
    Flow deleteKid(Integer id);

    Flow deleteKids(List parentId);

    Flow linkGuardian(Guardian parentId, int code);

    Flow observeKid(Kid code);

    Flow observeKidByCode(String code);

    Flow observeKids();

    Flow observeRange(int limit, int offset);

    /**
     * Argument order is pageSize, parentId, then page as a String.
     */
    Flow queryGuardians(int pageSize, int parentId, String page);

    Flow removeGuardian(Guardian parentId);

    Flow saveGuardians(List code);

    Flow saveKids(List kids);

    /**
     * Here the order is pageSize, page, then parentId as a String, unlike queryGuardians.
     */
    Flow searchKids(int pageSize, int page, String parentId);

    Flow updateGuardian(Guardian parentId, int code);

    Flow updateKid(Kid kid);
}
