/*
 * Combines a synchronous item cache, filled by cacheItems and read by getCachedItems, with Flows
 * over filters, preaches, series, categories and a wide search, plus a suspend call that reports
 * one play.
 */
package app.data.remote;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import member.MemberItemUpdate;

public interface MemberRemote {
    void cacheItems(List items);

    List getCachedItems();

    Flow observeFilters();

    Flow observePreach(int id);

    Flow observeSeriesById(int id);

    /**
     * Every parameter here is a reference type: two Integers, many positional Boolean flags, two
     * id Lists, a search String and two Dates, so any of them can be null. Because the flags carry
     * no descriptive names, arguments bind only by position.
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

    /**
     * The limit, offset, series id and highlighted flag are all boxed here and can be null, and
     * limit comes before offset.
     */
    Flow observePreaches(Integer limit, Integer offset, Integer seriesId, String orderBy, Boolean highlighted);

    /**
     * Offset comes before limit here, the reverse of observePreaches, and both are primitive, so
     * they cannot be null.
     */
    Flow observeCategories(int offset, int limit, Boolean swap, Boolean active);

    /**
     * The category id is boxed and nullable, while the series id, limit and offset are primitive ints.
     */
    Flow observeRelatedPreaches(int seriesId, int limit, int offset, Integer categoryId);

    /**
     * Suspending report of one play for a user id.
     */
    Object reportPlay(int userId, MemberItemUpdate update, Continuation $completion);
}
