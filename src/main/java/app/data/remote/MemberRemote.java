package app.data.remote;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import member.MemberItemUpdate;

/**
 * Mixes a local item cache, Flows and a suspending update.
 */
public interface MemberRemote {
    /**
     * Stores items so getCachedItems can return them synchronously.
     */
    void cacheItems(List member);

    List getCachedItems();

    Flow observeAll();

    Flow observeById(int id);

    Flow observeItem(int id);

    /**
     * Long positional list of nullable filters; the neighbouring Booleans, the two Dates and the
     * two Lists have the same types, so a swap still compiles and order must match exactly.
     */
    Flow observeSearchResults(
            Integer status, 
            Integer genderId, 
            Boolean unary0, 
            List ids, 
            Boolean unary1, 
            Boolean unary2, 
            Boolean unary3, 
            String search, 
            Boolean unary4, 
            List otherIds, 
            Boolean unary5, 
            Boolean unary6, 
            Boolean unary7, 
            Boolean unary8, 
            Date date, 
            Date date1, 
            Boolean unary9, 
            Boolean unary10
    );

    Flow observeFilteredItems(Integer type, Integer category, Integer parent, String user, Boolean active);

    Flow observeFlags(int id, int limit, Boolean swap, Boolean active);

    /**
     * Gender is boxed and nullable, while the other counts are primitive ints.
     */
    Flow observeCountBy(int status, int type, int maritalStatusId, Integer gender);

    /**
     * Suspending update of one item for a user id.
     */
    Object updateItem(int userId, MemberItemUpdate group, Continuation $completion);
}
