/*
 * Suspend calls that fetch every item, or a single item by its int id.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

public interface FetchSource {
    Object fetchAllNow(Continuation $completion);

    Object fetchByIdNow(int id, Continuation $completion);
}
