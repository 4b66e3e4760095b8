/*
 * Fetches one page by offset, limit and query text as a suspend call.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

public interface PagedQuerySource {
    Object fetchPage(int offset, int limit, String query, Continuation $completion);
}
